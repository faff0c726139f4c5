/*
 * Loads one stock type by primary key on the caller's session; unknown ids give null.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.database.BO.StockType;

import org.hibernate.Session;

public class StockTypeDAO {

    public StockType findById(Session session, Long id) {
        return (StockType) session.get(StockType.class, id);
    }
}
