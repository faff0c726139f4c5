/*
 * Finds stock models on the caller's session, either by primary key or by code among active rows
 * only, returning the first active match or null.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.database.BO.StockModel;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class StockModelDAO {

    public StockModel findById(Session session, Long id) {
        return (StockModel) session.get(StockModel.class, id);
    }

    /**
     * The active stock model with this code, or null.
     */
    public StockModel getStockModelByStockModelCode(Session session, String stockModelCode) {
        Query query = session.createQuery("from StockModel where stockModelCode = ? and status = ?");
        query.setParameter(0, stockModelCode);
        // An inactive model with this code is skipped; if only inactive rows exist, null comes
        // back.
        query.setParameter(1, Constant.STATUS_ACTIVE);
        List<StockModel> list = query.list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
