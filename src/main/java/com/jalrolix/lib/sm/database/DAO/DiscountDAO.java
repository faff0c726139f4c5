package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.database.BO.Discount;

import org.hibernate.Session;

public class DiscountDAO {

    /**
     * The active discount tier of the group that holds the amount or quantity; see
     * StockCommonDAO.getDiscount.
     */
    public Discount getDiscount(Session session, Long discountGroupId, Double quantity) {
        return new StockCommonDAO().getDiscount(session, discountGroupId, quantity);
    }
}
