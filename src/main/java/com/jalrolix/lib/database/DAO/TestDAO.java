/*
 * Manual test entry point. It builds one sale transaction with fixed shop, staff and stock values
 * and passes it to WebServiceDAO.saveSaleTrans. It then commits or rolls back the session's
 * transaction depending on the returned code, and prints start and end times.
 */
package com.jalrolix.lib.database.DAO;

import com.jalrolix.database.DAO.BaseDAOMDBAction;
import com.jalrolix.framework.interceptorMDB.BaseHibernateDAOMDB;
import com.jalrolix.lib.sm.database.BO.SaleTrans;
import com.jalrolix.lib.sm.database.client.bean.Result;
import com.jalrolix.lib.sm.database.client.bean.StockModelBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;

public class TestDAO extends BaseDAOMDBAction {

    public static void main(String args[]) {
        try {
            System.out.println("start - " + new Date());

            WebServiceDAO webServiceDAO = new WebServiceDAO();

            Session session = BaseHibernateDAOMDB.getSession();
            SaleTrans saleTrans = new SaleTrans();

            saleTrans.setShopId(7282L);
            saleTrans.setStaffId(1066288L);
            saleTrans.setCreateStaffId(1L);
            saleTrans.setSaleTransType("10");
            saleTrans.setIsdn(null);
            saleTrans.setCustName("MACDD00002");
            
            StockModelBean stockModelBean = new StockModelBean();
            stockModelBean.setStockModelCode("C10");
            stockModelBean.setQuantity(5000L);
            
            List<StockModelBean> lstStockModelBean = new ArrayList<StockModelBean>();
            lstStockModelBean.add(stockModelBean);
            
            // The single stock line, with quantity 5000, is the only item in the sale.
            saleTrans.setLstStockModelBean(lstStockModelBean);
            
            Result result = webServiceDAO.saveSaleTrans(session, saleTrans);
            // A non-null, non-empty result code means failure: the transaction is rolled back and
            // the description is printed instead of committing.
            if (result.getCode() != null && !result.getCode().equals("")) {
                session.getTransaction().rollback();
                System.out.println(result.getDescription());
                System.out.println("end - " + new Date());
                return;
            }

            session.getTransaction().commit();

            System.out.println("end - " + new Date());
        } catch (Exception ex) {
            // Any exception, including one from the commit, is only printed; the transaction is
            // not rolled back here.
            ex.printStackTrace();
        }
    }
}
