/*
 * Sells and reports the TCDT stock model, which a staff member holds as stock, in four ways:
 * balance lookup, period report, top-up of a subscriber, and postpaid bill payment. Lookups run
 * native SQL on the SM session against stock_total and sale_trans. Top-up and bill payment share
 * one path: validate the receiving subscriber in CM, check the amount against the retail limits,
 * confirm stock, deduct it through WebServiceDAO.saveSaleTrans, then call the provisioning
 * recharge or the payment procedure. Sale-to-agent is delegated to SaleAnyPayToAgentOrStaffDAO.
 * Results travel back in Result or AnypayResult, with extra values in lstParams.
 */
package com.jalrolix.lib.anypay.database.DAO;

import com.jalrolix.lib.anypay.common.Constant;
import com.jalrolix.lib.anypay.database.BO.TransReload;
import com.jalrolix.lib.cmpre.database.client.bean.SubMbInfo;
import com.jalrolix.lib.database.DAO.BaseDAO;
import com.jalrolix.lib.database.DAO.CommonDAO;
import com.jalrolix.lib.database.DAO.WebServiceCmDAO;
import com.jalrolix.lib.database.DAO.WebServiceDAO;
import com.jalrolix.lib.database.DAO.WebServiceProvisioningDAO;
import com.jalrolix.lib.database.config.ConfigParam;
import com.jalrolix.lib.provisioning.database.client.bean.ResultRechargeAnypay;
import com.jalrolix.lib.sm.common.util.DataUtil;
import com.jalrolix.lib.sm.common.util.DateTimeUtils;
import com.jalrolix.lib.sm.common.util.NumberUtils;
import com.jalrolix.lib.sm.database.BO.SaleTrans;
import com.jalrolix.lib.sm.database.BO.Staff;
import com.jalrolix.lib.sm.database.BO.StockModel;
import com.jalrolix.lib.sm.database.BO.StockTotal;
import com.jalrolix.lib.sm.database.BO.StockTotalId;
import com.jalrolix.lib.sm.database.DAO.StockCommonDAO;
import com.jalrolix.lib.sm.database.DAO.StockModelDAO;
import com.jalrolix.lib.sm.database.DAO.StockTotalDAO;
import com.jalrolix.lib.sm.database.client.bean.AnypayResult;
import com.jalrolix.lib.sm.database.client.bean.Result;
import com.jalrolix.lib.sm.database.client.bean.StockModelBean;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Extends BaseDAO for getSequence and getSysdate and declares no instance fields, so each method
 * works only through the sessions and arguments passed to it.
 */
public class SaleAnypayDAO extends BaseDAO {
	public static final int PAYMENT_FEE = 0;
	/**
	 * PAYMENT_CURRTYPE, PAYMENT_STAFF_ID, PAYMENT_INVOICE_TYPE, PAYMENT_INVOICE,
	 * PAYMENT_CLIENT_ID, PAYMENT_CONNECTION, PAYMENT_COLLECTION_GROUP_ID and
	 * PAYMENT_COLLECTION_STAFF_CODE are bound as fixed IN parameters of vcpayment_anypay in
	 * ePayByManager.
	 */
	public static final String PAYMENT_CURRTYPE = "9";
	public static final String ANYPAY_NUMBER = "911";
	public static final int PAYMENT_STAFF_ID = 73550;
	public static final int PAYMENT_COLLECTION_GROUP_ID = 40001850;
	public static final String PAYMENT_COLLECTION_STAFF_CODE = "H004030300020001";
	public static final int PAYMENT_CLIENT_ID = 0;
	public static final String PAYMENT_INVOICE_TYPE = "2";
	public static final String PAYMENT_INVOICE = "ATM";
	public static final int PAYMENT_CONNECTION = 0;
    /*
    Thoi gian delay de cho phep chay lai
     */
	public static int DELAY_TIME_TO_RE_RUN = 1;
	
    /**
     * Tra cuu so luong anypay ton kho cua nhan vien
     * 
     * @return ket qua, lstParams chua so luong ton
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public Result balanceByManager(Session smSession, Long staffId)
                                                                           throws Exception {
        // isSuccess is set only after the try block, and any exception is rethrown, so a caller
        // gets either a successful result or the exception, never the fail code set in the catch.
        Result result = new Result();
        try {

            // tcdt
            StockModelDAO stockModelDAO = new StockModelDAO();
            // The on-hand quantity lives in stock_total, keyed by the id of the TCDT stock model;
            // a missing model makes getStockModelId throw, which ends in the catch.
            StockModel stockModel = stockModelDAO.getStockModelByStockModelCode(smSession,
                                                                                Constant.STOCK_MODEL_CODE_TCDT);
            Long stockModelId = stockModel.getStockModelId();
			StringBuffer strQuantityIssueQuery = new StringBuffer("");
			strQuantityIssueQuery.append("select quantity_issue quantityIssue from stock_total ");
			// No owner_type or state_id filter is applied, so several rows may match; only the
			// first row returned is read.
			strQuantityIssueQuery.append(" where stock_model_id = ? and owner_id = ?");
			Query quantityIssueQuery = smSession.createSQLQuery(strQuantityIssueQuery.toString())
                                                .addScalar("quantityIssue", Hibernate.LONG);
			quantityIssueQuery.setParameter(0, stockModelId);
			quantityIssueQuery.setParameter(1, staffId);
			System.out.println("stockModelId : "+ stockModelId);
			// With no stock_total row the balance reported is 0 rather than an error.
			Long countQuantityIssue = 0l;
			List listQuantityIssue = quantityIssueQuery.list();
			if (listQuantityIssue != null && listQuantityIssue.size() > 0) {
				countQuantityIssue = (Long) listQuantityIssue.get(0);
			}
			// lstParams holds exactly one element on success: the quantity_issue value as a Long.
			List listParams = new ArrayList();
			listParams.add(countQuantityIssue);
			result.setCode("find.anypay.balance.success");
			result.setDescription("tra cứu tài khoản anypay thành công");
			result.setLstParams(listParams);
            
        } catch (Exception e) {
            e.printStackTrace();
			result.setCode("find.anypay.balance.fail");
			result.setDescription("tra cứu tài khoản anypay thất bại!" + e.toString());
            throw e;
        }
        result.setIsSuccess(true);
        return result;
    }
    
    @SuppressWarnings("unchecked")
	public Result reportByManager(Session smSession, Date fromDate, Date toDate, Long staffId)
                                                                           throws Exception {
        // On success lstParams holds three elements in fixed order: formatted reload total,
        // formatted transfer total, then the raw on-hand quantity as a Long.
        Result result = new Result();
        try {
        	// reLoad
        	List listParams = new ArrayList();
			StringBuffer strReloadQuery = new StringBuffer("");
			// nvl turns an empty sum into 0, so the aggregate always yields one row and the list
			// check is a guard only.
			strReloadQuery.append(" select nvl(sum(amount_tax), 0) reload from sale_trans ");
			strReloadQuery.append(" where sale_trans_type = ? ");
            strReloadQuery.append(" and sale_trans_date >= to_date(?, 'dd/MM/yyyy') ");
            // The window covers whole days: fromDate 01/03 and toDate 05/03 match rows from 01/03
            // 00:00 up to, but not including, 06/03 00:00; this relies on convertDateTimeToString
            // producing a dd/MM/yyyy string.
            strReloadQuery.append(" and sale_trans_date < to_date(?, 'dd/MM/yyyy') + 1 ");
			strReloadQuery.append(" and staff_id = ? ");
			Query reloadQuery = smSession.createSQLQuery(strReloadQuery.toString())
                                         .addScalar("reload", Hibernate.DOUBLE);
            // i counts the positional parameters and is reset to 0 before each later query.
            int i = 0;
            reloadQuery.setParameter(i++, Constant.SALE_TRANS_TYPE_RELOAD_ANYPAY_STK);
            reloadQuery.setParameter(i++, DateTimeUtils.convertDateTimeToString(fromDate));
            reloadQuery.setParameter(i++, DateTimeUtils.convertDateTimeToString(toDate));
            reloadQuery.setParameter(i++, staffId);
			Double countReLoad = 0d;
			List listReload = reloadQuery.list();
			if (listReload != null && listReload.size() > 0) {
				countReLoad = (Double) listReload.get(0);
			}
			// Totals are added as formatted output of roundAndFormatNumber, not as numbers.
			listParams.add(NumberUtils.roundAndFormatNumber(countReLoad));
			
			// ban
			StringBuffer strTransferQuery = new StringBuffer("");
			// Same window and staff filter as the reload query, but summed over the transfer
			// sale_trans_type.
			strTransferQuery.append(" select nvl(sum(amount_tax), 0) transfer from sale_trans ");
			strTransferQuery.append(" where sale_trans_type = ? ");
            strTransferQuery.append(" and sale_trans_date >= to_date(?, 'dd/MM/yyyy') ");
            strTransferQuery.append(" and sale_trans_date < to_date(?, 'dd/MM/yyyy') + 1 ");
			strTransferQuery.append(" and staff_id = ? ");
            Query transferQuery = smSession.createSQLQuery(strTransferQuery.toString())
                                           .addScalar("transfer", Hibernate.DOUBLE);
            i = 0;
            transferQuery.setParameter(i++, Constant.SALE_TRANS_TYPE_TRANSFER_ANYPAY_STK);
            transferQuery.setParameter(i++, DateTimeUtils.convertDateTimeToString(fromDate));
            transferQuery.setParameter(i++, DateTimeUtils.convertDateTimeToString(toDate));
            transferQuery.setParameter(i++, staffId);
			Double countTransfer = 0d;
			List listTransfer = transferQuery.list();
			if (listTransfer != null && listTransfer.size() > 0) {
				countTransfer = (Double) listTransfer.get(0);
			}
			listParams.add(NumberUtils.roundAndFormatNumber(countTransfer));
			
			// ton kho
			StockModelDAO stockModelDAO = new StockModelDAO();
            // Repeats the balanceByManager lookup so the report carries the current stock
            // alongside the period totals.
            StockModel stockModel = stockModelDAO.getStockModelByStockModelCode(smSession,
                                                                                Constant.STOCK_MODEL_CODE_TCDT);
            Long stockModelId = stockModel.getStockModelId();
			StringBuffer strQuantityIssueQuery = new StringBuffer("");
			strQuantityIssueQuery.append(" select quantity_issue quantityIssue from stock_total ");
			strQuantityIssueQuery.append(" where stock_model_id = ? and owner_id = ? ");
			Query quantityIssueQuery = smSession.createSQLQuery(strQuantityIssueQuery.toString())
                                                .addScalar("quantityIssue", Hibernate.LONG);
            i = 0;
            quantityIssueQuery.setParameter(i++, stockModelId);
            quantityIssueQuery.setParameter(i++, staffId);
			Long countQuantityIssue = 0l;
			List listQuantityIssue = quantityIssueQuery.list();
			if (listQuantityIssue != null && listQuantityIssue.size() > 0) {
				countQuantityIssue = (Long) listQuantityIssue.get(0);
			}
			listParams.add(countQuantityIssue);
			result.setCode("report.manager.success");
			result.setDescription("Lập báo cáo thành công");
			result.setLstParams(listParams);
        } catch (Exception e) {
            e.printStackTrace();
			// This code differs from the report.manager.success prefix; it is set only just before
			// the rethrow.
			result.setCode("report.rechsold.fail");
			result.setDescription("Lập báo cáo thất bại!" + e.toString());
            throw e;
        }
        result.setIsSuccess(true);
        return result;
    }

    /**
     * Nap tien anypay tu kho cua nhan vien cho thue bao nhan
     * 
     * @return ket qua, lstParams chua so luong ton con lai
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public Result reloadByManager(Session smSession, Session cmPreSession, Session cmPosSession,
			Session anypaySession, Staff staff, String isdn, String toIsdn, Long amount) throws Exception {
		// Order of steps: find the receiver in CM, check the amount limits, check stock, deduct
		// stock through a sale transaction, recharge the receiver, record trans_reload, then
		// report. Each validation failure returns early with a code and isSuccess left unset.
		AnypayResult result = new AnypayResult();
		// kiem tra msisdn
		// tra cuu thong tin1
		WebServiceCmDAO ws = new WebServiceCmDAO();
		// The receiver is looked up in the prepaid CM first and only then in the postpaid CM; not
		// found in either gives ERROR.TOISDN.NOTFOUND.ON.CM.
		SubMbInfo subMbCusInfo = ws.getSubMbInfoByIsdn(cmPreSession, toIsdn);
		if (subMbCusInfo == null) {
			// tra cuu TB tren CM_POS
			subMbCusInfo = ws.getSubMbPosInfoByIsdn(cmPosSession, toIsdn);
			if (subMbCusInfo == null) {
				result.setCode("ERROR.TOISDN.NOTFOUND.ON.CM");
				result.setDescription("Lỗi. Thuê bao nhận không tồn tại trên hệ thống CM hoặc đã bị huỷ!");
				return result;
			}
		}
		// Only an active CM status passes; the subscriber name read next becomes the sale's
		// customer name.
		if (!subMbCusInfo.getStatus().equals(com.jalrolix.lib.sm.common.Constant.CM_STATUS_SUB_ACTIVE)) {
			result.setCode("error.toisdn.inactive.on.cm");
			result.setDescription("Loi, thue bao nhan khong o trang thai hoat dong tren he thong Customer Management.");
			return result;
		}
		String cusName = subMbCusInfo.getSubName();
		// kiem tra muc anypay
		String MaxMoney = Constant.Max_Anypay_To_Retail;
		if (MaxMoney != null) {
			// Long.valueOf throws NumberFormatException for a non-numeric limit, which propagates
			// out of the method.
			Long MaxMoneyToSale = Long.valueOf(MaxMoney);
			if (MaxMoneyToSale.compareTo(amount) < 0) {
				System.out.println("reloadByManager.result=E.200049");
				result.setCode("E.200049");
				result.setDescription("Loi so tien khong duoc vuot qua {" + MaxMoney + "}");
				return result;
			}
		}
		String MinMoney = Constant.Min_Anypay_To_Retail;
		if (MinMoney != null) {
			Long MinMoneyToSale = Long.valueOf(MinMoney);
			// Amount below the minimum returns E.200050; amount equal to it passes.
			if (MinMoneyToSale.compareTo(amount) > 0) {
				System.out.println("reloadByManager.result=E.200050");
				result.setCode("E.200050");
				result.setDescription("Loi. So tien khong duoc it hon {" + MinMoney + "}");
				return result;
			}
		}
        
            // check ton kho : so luong can ban > so luong ton kho
            StockModelDAO stockModelDAO = new StockModelDAO();
            StockModel stockModel = stockModelDAO.getStockModelByStockModelCode(smSession,
                                                                                Constant.STOCK_MODEL_CODE_TCDT);
            // Checks that the staff's new-state stock of the TCDT model covers amount before
            // anything is written.
            boolean check = StockCommonDAO.checkStockGoods(smSession, staff.getStaffId(),
                                                           Constant.OWNER_TYPE_STAFF,
                                                           stockModel.getStockModelId(),
                                                           Constant.STATE_NEW,
                                                           amount,
                                                           com.jalrolix.lib.sm.common.Constant.UN_CHECK_DIAL);
            if (!check) {
				System.out.println("reloadByManager.result=saleColl.warn.saleQuantity");
				result.setCode("saleColl.warn.saleQuantity");
				result.setDescription("Lỗi. Số lượng bán lớn hơn số lượng có trong kho!");
                return result;
            }

            StockTotalId stockTotalId = new StockTotalId();
            stockTotalId.setOwnerId(staff.getStaffId()); // Id_user chuyen kho
            stockTotalId.setOwnerType(Constant.OWNER_TYPE_STAFF);
            stockTotalId.setStockModelId(stockModel.getStockModelId());
            stockTotalId.setStateId(Constant.STATE_NEW);
            StockTotalDAO stockTotalDAO = new StockTotalDAO();
            // The stock_total row is read again by its full key (owner, owner type, model, state)
            // to capture the pre-sale quantity; a missing row is reported with the same
            // stock-shortage code.
            StockTotal stockTotal = stockTotalDAO.findById(smSession, stockTotalId);
			if (stockTotal == null) {
				System.out.println("reloadByManager.result=saleColl.warn.saleQuantity");
				result.setCode("saleColl.warn.saleQuantity");
				result.setDescription("Lỗi. Số lượng bán lớn hơn số lượng có trong kho!");
                return result;
            }

            // Taken before the deduction, so it is used both as the source balance in trans_reload
            // and as the base for the remaining quantity.
            Long quantityIssue = stockTotal.getQuantityIssue();

            // Tru kho nguyen tu
            WebServiceDAO webServiceDAO = new WebServiceDAO();
            // Two ids link the systems: the SM sale id becomes SM_TRANS_ID in trans_reload, and
            // the anypay id becomes the sale's in_trans_id and the trans_reload TRANS_ID.
            Long saleTransId = getSequence(smSession, "SALE_TRANS_SEQ");
            Long anypayTransId = getSequence(anypaySession, "trans_seq");
            SaleTrans saleTrans = new SaleTrans();
            saleTrans.setSaleTransId(saleTransId);
            saleTrans.setShopId(staff.getShopId()); // id shop
            saleTrans.setStaffId(staff.getStaffId()); // id nhan vien phat sinh
            saleTrans.setInTransId(anypayTransId.toString()); // in_trans_id
            saleTrans.setIsdn(isdn);
            // The RELOAD type is what reportByManager sums as the reload total.
            saleTrans.setSaleTransType(com.jalrolix.lib.sm.common.Constant.SALE_TRANS_TYPE_RELOAD_ANYPAY_STK.toString()); // loai(sale_trans_type)
            saleTrans.setCustName(cusName);
            saleTrans.setSaleTransCode(CommonDAO.formatTransCode(saleTransId)); // Tao ma giao dich
            List<StockModelBean> lstStockModelBean = new ArrayList<StockModelBean>();
            StockModelBean stockModelBean = new StockModelBean();
            stockModelBean.setStockModelCode(Constant.STOCK_MODEL_CODE_TCDT); // mat hang (DVT)
            stockModelBean.setQuantity(amount); // (quantity)

            lstStockModelBean.add(stockModelBean);
            saleTrans.setLstStockModelBean(lstStockModelBean);
            // tru kho
            Result saleResult = webServiceDAO.saveSaleTrans(smSession, saleTrans);
            if (saleResult.getCode() != null && !saleResult.getCode().equals("")) {
                result.setCode(saleResult.getCode());
                result.setDescription(saleResult.getDescription());
                return result;
            }

            // nap tien anypay cho thue bao nhan
            WebServiceProvisioningDAO webServiceProvisioningDAO = new WebServiceProvisioningDAO();
            // Recharge runs after the deduction, with a null session argument and the amount as a
            // double.
            ResultRechargeAnypay resultRechargeAnypay = webServiceProvisioningDAO.rechargeAnypay(null, toIsdn,
                    amount.doubleValue());

            TransReload tr = new TransReload();
            tr.setTransId(anypayTransId);
            tr.setSourceAccountId(staff.getStaffId());
            // Source balance is the quantity before this sale, and the target balance is fixed at
            // 0.0.
            tr.setSourceCurrBalance(quantityIssue.doubleValue());
            tr.setTargetMsisdn(toIsdn);
            tr.setTargetAccountId(subMbCusInfo.getSubId());
            tr.setTargetCurrBalance(0.0);
            tr.setStockSmId(staff.getStaffId());
            tr.setSmTransId(saleTransId);
            // Recorded amount is amount times AMOUNT_ANYPAY_RATE; with amount 50 and a rate of 2
            // it would be 100.0.
            tr.setTransAmount(amount.doubleValue() * Constant.AMOUNT_ANYPAY_RATE);
            tr.setSourceMsisdn(isdn);

            // luu mot ban ghi vao trans_reload
            saveTransReload(anypaySession, tr);

            // A null error code or "0" counts as success; any other code is returned with the
            // provisioning error description.
            if (resultRechargeAnypay.getErrorCode() != null && !resultRechargeAnypay.getErrorCode().equals("0")) {
                result.setCode(resultRechargeAnypay.getErrorCode());
                result.setDescription(resultRechargeAnypay.getErrorDesc());
                return result;
            }

            // thong tin con lai
            List listParams = new ArrayList();
            // Remaining stock is added only when stock exceeds amount: stock 1000 and amount 300
            // give [700], while stock 300 and amount 300 leave lstParams empty.
            if (quantityIssue > amount) {
                long remainingQuantity = quantityIssue - amount;
                listParams.add(remainingQuantity);
            }
            // add code/des/isSuccess
            result.setLstParams(listParams);
            result.setIsSuccess(true);
			// The formatted sale code and SM sale id let the caller trace the sale_trans row.
			result.setTransactionCode(saleTrans.getSaleTransCode());
			result.setTransId(saleTransId);
		return result;
	}
	
    /**
     * Ban anypay cho dai ly hoac nhan vien
     * 
     * @return ket qua ban
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public Result transferByManager(Session smSession, Session anypaySession, Staff staff,
                                    Long toOwnerId, Long toOwnerType, String toIsdn,
									Long amount, Long saleChannel) throws Exception {
      try {
          // All validation, stock and ledger work for sales to agents or staff happen inside
          // saleToAccountAnyPay; this method only logs and rethrows.
          SaleAnyPayToAgentOrStaffDAO  saleAnypay = new SaleAnyPayToAgentOrStaffDAO();
          // The cast assumes saleToAccountAnyPay returns an AnypayResult; another Result subtype
          // would throw ClassCastException.
          return (AnypayResult) saleAnypay.saleToAccountAnyPay(smSession, anypaySession, staff, toOwnerId, toOwnerType, toIsdn, amount, saleChannel);
      } catch (Exception e) {
    	  e.printStackTrace();
    	  throw e;
      }
    }
    
    // Thanh toan tra sau
    public Result ePayByManager(Session smSession, Session cmPreSession, Session cmPosSession,
			Session paymentSession, Staff staff, String isdn, String toIsdn, Long amount, Long contractId) throws Exception {
		// Same validation and stock deduction as reloadByManager, but the money goes to a postpaid
		// contract through the vcpayment_anypay procedure on the payment session instead of a
		// recharge, and no trans_reload row is written.
		AnypayResult result = new AnypayResult();

		// kiem tra msisdn
		// tra cuu thong tin
		WebServiceCmDAO ws = new WebServiceCmDAO();
		// Lấy thuê bao người bán trả trước
		SubMbInfo subMbInfo = ws.getSubMbInfoByIsdn(cmPreSession, isdn);
	
		if (subMbInfo == null) {
			result.setCode("E.200047");
            result.setDescription("Lỗi. Thuê bao không tồn tại trên hệ thống CM hoặc đã bị huỷ!");
			return result;
		} 
		
		// kiem tra msisdn 
		// tra cuu thong tin1
		SubMbInfo subMbCusInfo = ws.getSubMbPosInfoByIsdn(cmPosSession, toIsdn);
		if (subMbCusInfo == null) {
			result.setCode("ERROR.TOISDN.NOTFOUND.ON.CM");
			result.setDescription("Lỗi. Thuê bao nhận không tồn tại trên hệ thống CM hoặc đã bị huỷ!");
			return result;
		} 
		
		if (!subMbCusInfo.getStatus().equals(com.jalrolix.lib.sm.common.Constant.CM_STATUS_SUB_ACTIVE)) {
			result.setCode("error.toisdn.inactive.on.cm");
			result.setDescription("Loi, thue bao nhan khong o trang thai hoat dong tren he thong Customer Management.");
			return result;
		}
		
		
        String cusName = subMbCusInfo.getSubName();

        // kiem tra muc anypay
        String MaxMoney = Constant.Max_Anypay_To_Retail;
        if (MaxMoney != null) {
            Long MaxMoneyToSale = Long.valueOf(MaxMoney);
            if (MaxMoneyToSale.compareTo(amount) < 0) {
				System.out.println("reloadByManager.result=E.200049");
				result.setCode("E.200049");
                result.setDescription("Loi so tien khong duoc vuot qua {"+ MaxMoney+"}");
                return result;
            }
        }

        String MinMoney = Constant.Min_Anypay_To_Retail;
        if (MinMoney != null) {
            Long MinMoneyToSale = Long.valueOf(MinMoney);
            if (MinMoneyToSale.compareTo(amount) > 0) {
				System.out.println("reloadByManager.result=E.200050");
				result.setCode("E.200050");
                result.setDescription("Loi. So tien khong duoc it hon {"+ MinMoney+"}");
                return result;
            }
        }

        // check ton kho : so luong can ban > so luong ton kho
        StockModelDAO stockModelDAO = new StockModelDAO();
        StockModel stockModel = stockModelDAO.getStockModelByStockModelCode(smSession,
                                                                            Constant.STOCK_MODEL_CODE_TCDT);
        // Stock is checked against amount, so one unit of TCDT stock is consumed per unit of
        // amount paid.
        boolean check = StockCommonDAO.checkStockGoods(smSession, staff.getStaffId(),
                                                       Constant.OWNER_TYPE_STAFF, stockModel.getStockModelId(),
                                                       Constant.STATE_NEW, amount,
                                                       com.jalrolix.lib.sm.common.Constant.UN_CHECK_DIAL);
        if (!check) {
            System.out.println("reloadByManager.result=saleColl.warn.saleQuantity");
            result.setCode("saleColl.warn.saleQuantity");
            result.setDescription("Lỗi. Số lượng bán lớn hơn số lượng có trong kho!");
            return result;
        }

        StockTotalId stockTotalId = new StockTotalId();
        stockTotalId.setOwnerId(staff.getStaffId()); // Id nhan vien xuat kho
        stockTotalId.setOwnerType(Constant.OWNER_TYPE_STAFF);
        stockTotalId.setStockModelId(stockModel.getStockModelId());
        stockTotalId.setStateId(Constant.STATE_NEW);
        StockTotalDAO stockTotalDAO = new StockTotalDAO();
        StockTotal stockTotal = stockTotalDAO.findById(smSession, stockTotalId);
        if (stockTotal == null) {
            System.out.println("reloadByManager.result=saleColl.warn.saleQuantity");
	        result.setCode("saleColl.warn.saleQuantity");
	        result.setDescription("Lỗi. Số lượng bán lớn hơn số lượng có trong kho!");
            return result;
        }

        Long quantityIssue = stockTotal.getQuantityIssue();

        // Tru kho nguyen tu
        WebServiceDAO webServiceDAO = new WebServiceDAO();
        // Only the SM sequence is drawn; the sale carries no in_trans_id because no anypay record
        // is created.
        Long saleTransId = getSequence(smSession, "SALE_TRANS_SEQ");
        SaleTrans saleTrans = new SaleTrans();
        saleTrans.setSaleTransId(saleTransId);
        saleTrans.setShopId(staff.getShopId()); // id shop
        saleTrans.setStaffId(staff.getStaffId()); // id nhan vien phat sinh
        saleTrans.setIsdn(isdn);
        // The EPAY sale type keeps these sales out of both reportByManager totals.
        saleTrans.setSaleTransType(com.jalrolix.lib.sm.common.Constant.SALE_TRANS_TYPE_EPAY_ANYPAY_STK.toString()); // loai(sale_trans_type)
		saleTrans.setCustName(cusName);
		saleTrans.setSaleTransCode(CommonDAO.formatTransCode(saleTransId)); // Tao ma giao dich
		List<StockModelBean> lstStockModelBean = new ArrayList<StockModelBean>();
        StockModelBean stockModelBean = new StockModelBean();
        stockModelBean.setStockModelCode(Constant.STOCK_MODEL_CODE_TCDT); // mat hang(DVT)
        stockModelBean.setQuantity(amount); // (quantity)
	        lstStockModelBean.add(stockModelBean);
	        saleTrans.setLstStockModelBean(lstStockModelBean);
            // tru kho
            Result saleResult = webServiceDAO.saveSaleTrans(smSession, saleTrans);
            if(saleResult.getCode()!=null && !saleResult.getCode().equals("")){
                result.setCode(saleResult.getCode());
                result.setDescription(saleResult.getDescription());
                return result;
            }

           // Stays 0 if the procedure fails before its out value is read.
           Long debit = 0l;

     
            CallableStatement cs = null;
            try {
                // The payment runs in its own transaction on the payment session, separate from
                // the SM session that holds the sale.
                paymentSession.beginTransaction();
                // Fifteen placeholders: twelve IN values bound in order, then three OUT values at
                // positions 13 to 15.
                String sql = " begin pck_payment_general.vcpayment_anypay(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ; end; ";
                int index = 1;
                // Out reading starts at 14, so position 13 is registered but never read.
                int indexOut = 14;
                cs = paymentSession.connection().prepareCall(sql);
                cs.setLong(index++, contractId);
                cs.setLong(index++, amount);
                cs.setString(index++, PAYMENT_CURRTYPE);
                cs.setLong(index++, PAYMENT_STAFF_ID);
                cs.setString(index++, PAYMENT_INVOICE_TYPE);
                cs.setString(index++, PAYMENT_INVOICE);
                // PAYMENT_INVOICE fills positions 6, 7 and 8.
                cs.setString(index++, PAYMENT_INVOICE);
                cs.setString(index++, PAYMENT_INVOICE);
                cs.setLong(index++, PAYMENT_CLIENT_ID);
                cs.setInt(index++, PAYMENT_CONNECTION);
                cs.setLong(index++, PAYMENT_COLLECTION_GROUP_ID);
                cs.setString(index++, PAYMENT_COLLECTION_STAFF_CODE);
                cs.registerOutParameter(index++, java.sql.Types.VARCHAR);
                cs.registerOutParameter(index++, java.sql.Types.NUMERIC);
                cs.registerOutParameter(index++, java.sql.Types.NUMERIC);
                cs.execute();

                // Position 14 is read as a string and converted to a Long debit; position 15 is
                // read as the error text.
                debit = DataUtil.safeToLong(cs.getString(indexOut++));
                String error = cs.getString(indexOut++);
                // A non-empty error rolls back the payment transaction and returns the error as
                // the code with ePay.payment.error as description.
                if (error != null && !"".equals(error)) {
                    paymentSession.getTransaction().rollback();
                    result.setCode(error);
                    result.setDescription("ePay.payment.error");
                    return result;
                }

            } catch (Exception e) {
                    throw e;
            } finally {
                // The statement is closed on every path, including the early return and the
                // rethrow.
                if (cs != null) {
                    cs.close();
                }
            }
            // Reached only when the procedure reported no error, so the payment is committed only
            // on success.
            paymentSession.getTransaction().commit();
            // thong tin con lai
            result.setDescription("ePay.payment.success");
            List listParams = new ArrayList();
            // lstParams ends with the debit: stock 1000, amount 300 and debit 50 give [700, 50];
            // stock equal to amount gives [50], so callers must read the debit as the last
            // element.
            if (quantityIssue > amount) {
                long remainingQuantity = quantityIssue - amount;
                listParams.add(remainingQuantity);
            }
            listParams.add(debit);
            // add code/des/isSuccess
            result.setLstParams(listParams);
            result.setIsSuccess(true);
			result.setTransactionCode(saleTrans.getSaleTransCode());
			result.setTransId(saleTransId);
        return result;
    }
	
	/**
	 * Ghi mot ban ghi nap tien vao bang TRANS_RELOAD
	 * 
	 * @param anypaySession
	 * @param tr
	 * @throws Exception
	 */
	private void saveTransReload(Session anypaySession, TransReload tr) throws Exception {
        // Fills defaults into tr and inserts one TRANS_RELOAD row through the session's JDBC
        // connection; it never commits, leaving that to whoever controls anypaySession's
        // transaction.
        PreparedStatement stmt = null;
        try {
            StringBuilder sql = new StringBuilder();
            // A new id is drawn from trans_seq only when the caller has not set one;
            // reloadByManager always sets it.
            if (tr.getTransId() == null) {
                tr.setTransId(BaseDAO.getSequence(anypaySession, "trans_seq"));
            }
            // Without an explicit inbound id the row points at itself, so IN_TRANS_ID equals
            // TRANS_ID.
            if (tr.getInTransId() == null) {
                tr.setInTransId(tr.getTransId());
            }

            tr.setTransType("LOAD");
            // One database sysdate value is used for creation, last-modified and load dates, so
            // all three timestamps match.
            tr.setCreateDate(getSysdate(anypaySession));
            tr.setLastModified(tr.getCreateDate());
            tr.setLoadDate(tr.getCreateDate());
            tr.setProcessStatus(Constant.TRANS_COMPLETE);
            // Channel falls back to the configured ConfigParam.CHANNEL only when the caller left
            // it null.
            if (tr.getChannel() == null) {
                tr.setChannel(ConfigParam.CHANNEL);
            }

            sql.append("INSERT INTO TRANS_RELOAD ");
            sql.append("            (TRANS_ID, TRANS_TYPE, PROCESS_STATUS, CHANNEL, CREATE_DATE, LAST_MODIFIED, ");
            sql.append("             SOURCE_MSISDN, SOURCE_ACCOUNT_ID, SOURCE_CURR_BALANCE, ");
            sql.append("             TARGET_MSISDN, TARGET_ACCOUNT_ID, TARGET_CURR_BALANCE, ");
            sql.append("             TRANS_AMOUNT, ERR_CODE, ");
            sql.append("             SOURCE_AGENT_ID, DEST_AGENT_ID, ");
            sql.append("             AMOUNT_PROMOTION, ");
            sql.append("             SM_TRANS_ID, STOCK_SM_ID, STOCK_TRANS_ID, ");
            sql.append("             PROCESS_COUNT, IN_TRANS_ID, LOAD_DATE) ");
            // Seventeen placeholders; ERR_CODE, SOURCE_AGENT_ID, DEST_AGENT_ID and STOCK_TRANS_ID
            // are literal nulls, AMOUNT_PROMOTION is 0 and PROCESS_COUNT is 1.
            sql.append("     VALUES (?, ?, ?, ?, ?, ?,  ");
            sql.append("     ?, ?, ?, ");
            sql.append("     ?, ?, ?, ");
            sql.append("     ?, null, ");
            sql.append("     null, null, ");
            sql.append("     0, ");
            sql.append("     ?, ?, null, ");
            sql.append("     1, ?, ?) ");

            stmt = anypaySession.connection().prepareStatement(sql.toString());

            // Binding order must follow the column list exactly; idx advances once per
            // placeholder, from 1 to 17.
            int idx = 1;
            stmt.setLong(idx++, tr.getTransId());
            stmt.setString(idx++, tr.getTransType());
            stmt.setLong(idx++, tr.getProcessStatus());
            stmt.setLong(idx++, tr.getChannel());
            stmt.setTimestamp(idx++, new Timestamp(tr.getCreateDate().getTime()));
            stmt.setTimestamp(idx++, new Timestamp(tr.getLastModified().getTime()));

            stmt.setString(idx++, tr.getSourceMsisdn());
            // Optional numeric fields bind SQL NULL instead of being skipped, so idx still
            // advances and later values stay in their positions.
            if (tr.getSourceAccountId() != null) {
                stmt.setLong(idx++, tr.getSourceAccountId());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }
            if (tr.getSourceCurrBalance() != null) {
                stmt.setDouble(idx++, tr.getSourceCurrBalance());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }
            stmt.setString(idx++, tr.getTargetMsisdn());
            if (tr.getTargetAccountId() != null) {
                stmt.setLong(idx++, tr.getTargetAccountId());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }
            if (tr.getTargetCurrBalance() != null) {
                stmt.setDouble(idx++, tr.getTargetCurrBalance());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }
            // TransAmount is bound with no null check, so it must be set before the call.
            stmt.setDouble(idx++, tr.getTransAmount());

            if (tr.getSmTransId() != null) {
                stmt.setLong(idx++, tr.getSmTransId());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }
            if (tr.getStockSmId() != null) {
                stmt.setLong(idx++, tr.getStockSmId());
            } else {
                stmt.setNull(idx++, java.sql.Types.NULL);
            }

            // Set earlier in this method from TransId if it was missing, so this unboxing has a
            // value.
            stmt.setLong(idx++, tr.getInTransId());
            stmt.setTimestamp(idx++, new Timestamp(tr.getLoadDate().getTime()));
            // Execution happens inside the session's current transaction; no commit or rollback is
            // issued here.
            stmt.execute();

        } catch (Exception ex) {
            throw ex;
        } finally {
            // The statement is closed whether the insert succeeds or throws.
            if (stmt != null) {
                stmt.close();
            }
        }
    }

	
}
