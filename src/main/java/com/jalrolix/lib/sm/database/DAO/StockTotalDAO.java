/*
 * Reads and changes stock data through a caller-supplied Hibernate Session. It loads StockTotal
 * rows by their owner, type, model and state key. It also works on serial-numbered goods tables
 * whose names are concatenated into native SQL. For those tables it moves a serial range to a new
 * owner and status, finds a single serial, and counts serials in a range. The range operations
 * compare to_number(serial), so a serial column holding non-numeric text makes the database raise
 * an error.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.database.BO.StockTotal;
import com.jalrolix.lib.sm.database.BO.StockTotalId;
import com.jalrolix.lib.sm.database.client.bean.Result;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class StockTotalDAO  {
	

	public StockTotal getStockTotal(Session session ,Long ownerType, Long ownerId,Long modelId,Long stateId) throws Exception {
		// A null in any key part returns null without querying.
		if(ownerType==null||ownerId==null||modelId==null||stateId==null)return null;
		try {
			  
			String queryString = "from StockTotal as model where model.id.ownerType=? and model.id.ownerId =? and model.id.stockModelId = ? and model.id.stateId = ? " ;	 
           
			
			Query queryObject = session.createQuery(queryString);
			queryObject.setParameter(0, ownerType);
			queryObject.setParameter(1, ownerId);
			queryObject.setParameter(2, modelId);
			queryObject.setParameter(3, stateId);
			List<StockTotal>listStockTotal =queryObject.list();
			// Only a single match counts; no row or several rows both return null.
			if (listStockTotal == null || listStockTotal.size()!=1){
				return null;
			}
			return listStockTotal.get(0);
		} catch (Exception re) {
			
			throw re;
		} 
	}

	/**
	 * Moves every in-stock row of the model, state, old owner and old status with a serial between
	 * fromSerial and toSerial to the new owner and status. The changed rows are not reverted here
	 * when the count differs from quantity; the caller decides whether to roll back.
	 */
	public Result updateSerial(Session session,
			String tableName, Long stockModelId, Long stateId,
			String fromSerial, String toSerial, Long oldOwnerId,
			Long oldOwnerType, Long oldStatus, Long newOwnerId,
			Long newOwnerType, Long newStatus, Long quantity) throws Exception {
		try {
			Result result = new Result();
			System.out.println("updateSerial.parameter:" +
	                	"tableName=" + tableName + ";" +
	                	"stockModelId=" + stockModelId + ";" +
	                	"stateId=" + stateId + ";" +
	                	"fromSerial=" + fromSerial + ";" +
	                	"toSerial=" + toSerial + ";" +
	                	"oldOwnerId=" + oldOwnerId + ";" +
	                	"oldOwnerType=" + oldOwnerType + ";" +
	                	"oldStatus=" + oldStatus + ";" +
	                	"newOwnerId=" + newOwnerId + ";" +
	                	"newOwnerType=" + newOwnerType + ";" +
	                	"newStatus=" + newStatus + ";" +
	                	"quantity=" + quantity
	                	);
	        // Bound values follow the SQL order: the three SET values first, then the WHERE
	        // filters.
	        String sqlUpdate = new StringBuilder("update ")
									.append(tableName)
									.append(" set status = ?, owner_type = ?, owner_id = ? where stock_model_id = ? ")
									.append(" and owner_type =? and owner_id = ? and  to_number(serial) >= ? and to_number(serial) <= ? and status = ? and state_id = ? ")
									.toString();
					Query query = session.createSQLQuery(sqlUpdate);
					query.setParameter(0, newStatus);
					query.setParameter(1, newOwnerType);
					query.setParameter(2, newOwnerId);
					query.setParameter(3, stockModelId);
					query.setParameter(4, oldOwnerType);
					query.setParameter(5, oldOwnerId);
					query.setParameter(6, fromSerial);
					query.setParameter(7, toSerial);
					query.setParameter(8, oldStatus);					
					query.setParameter(9, stateId);
					int count = query.executeUpdate();
					System.out.println("updateSerial.count=" + count);
					// The range must match exactly: for 1000 to 1009 with quantity 10, ten rows
					// must change. A null quantity throws NullPointerException.
					if (count!=quantity.intValue()) {
						System.out.println("updateSerial.result=LIB.200021");
						result.setCode("LIB.200021");
						result.setDescription("Lỗi. Số lượng serial không đúng với số lượng mặt hàng!");
						return result;
					}
										
			System.out.println("updateSerial.result=0");
			return result;
		} catch (Exception re) {			
			throw re;
		}
	}
	
	/**
	 * Tries an exact numeric match first and then a suffix match. For "123", a row whose serial
	 * equals 123 as a number wins; otherwise any serial ending in "123" is used.
	 */
	public String getSerial(Session session, String tableName, Long ownerId, Long ownerType,
			Long stockModelId, String serial) {
		String serialResult = getSerial (session, tableName, ownerId, ownerType, stockModelId, serial, true);
		if (serialResult == null || serialResult.trim().equals("")) {
			serialResult = getSerial (session, tableName, ownerId, ownerType, stockModelId, serial, false);
		}
		
		return serialResult;
	}
	
	/**
	 * Both search modes are limited to goods that are in stock and in the new state.
	 */
	private String getSerial(Session session, String tableName, Long ownerId, Long ownerType,
			Long stockModelId, String serial, boolean searchExactly) {
		String sqlString = "select serial from " + tableName 
		+ " where owner_id = ? and owner_type = ? and stock_Model_Id = ? and to_number(serial) = ? and status = ? and state_id = ? ";
		if (!searchExactly) {
			sqlString = "select serial from " + tableName 
			+ " where owner_id = ? and owner_type = ? and stock_Model_Id = ? and serial like ? and status = ? and state_id = ? ";
		}
		Query query = session.createSQLQuery(sqlString);
		query.setParameter(0, ownerId);
		query.setParameter(1, ownerType);
		query.setParameter(2, stockModelId);
		query.setParameter(3, serial);
		if (!searchExactly) {
			// Replaces the value at position 3 with a trailing-match LIKE pattern.
			query.setParameter(3, "%" + serial);
		}
		query.setParameter(4, Constant.GOODS_STATUS_IN_STOCK);
		query.setParameter(5, Constant.STATE_NEW);
		List serials = query.list();
		if (serials != null && !serials.isEmpty()) 
		{
			// With several matches, the first row the database returns is used, in no set order.
			return serials.get(0).toString();
		}
		return null;		
	}
	
	/**
	 * True only when the number of in-stock, new-state rows in the serial range equals quantity
	 * exactly; a null quantity throws NullPointerException at the comparison.
	 */
	public boolean checkQuantityOfSerial(Session session, String tableName, Long ownerId, Long ownerType,
			Long stockModelId, Long quantity, String fromSerial, String toSerial) {
		String sqlString = "select count('x') from " + tableName 
		+ " where owner_id = ? and owner_type = ? and stock_Model_Id = ? and to_number(serial) >= ? and to_number(serial) <= ? and status = ? and state_id = ? ";
		Query query = session.createSQLQuery(sqlString);
		query.setParameter(0, ownerId);
		query.setParameter(1, ownerType);
		query.setParameter(2, stockModelId);
		query.setParameter(3, fromSerial);
		query.setParameter(4, toSerial);
		query.setParameter(5, Constant.GOODS_STATUS_IN_STOCK);
		query.setParameter(6, Constant.STATE_NEW);
		List counts = query.list();
		if (counts != null && !counts.isEmpty()) 
		{
			String quantityResult = counts.get(0).toString();
			if (quantityResult != null && !quantityResult.trim().equals("") && Long.valueOf(quantityResult).compareTo(quantity) == 0) {
				return true;
			}
		}
		return false;		
	}

	public StockTotal findById( Session session, StockTotalId id) {
	    	try {
	    		// Loads by composite key and returns null when no row exists.
	    		return (StockTotal) session.get("com.jalrolix.lib.sm.database.BO.StockTotal", id);
	    	} catch (RuntimeException re) {
			 
	    		throw re;
	    	} 
	    }
	
	
	 
}
