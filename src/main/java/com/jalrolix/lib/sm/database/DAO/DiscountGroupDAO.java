/*
 * Loads a discount group by primary key with session.get, which gives null for an unknown id, and
 * passes the group-id lookup to a new StockCommonDAO on the same session.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.database.BO.DiscountGroup;

import org.hibernate.Session;

public class DiscountGroupDAO {

    public DiscountGroup findById(Session session, Long id) {
        return (DiscountGroup) session.get(DiscountGroup.class, id);
    }

    /**
     * See StockCommonDAO.getDiscountGroupId.
     */
    public Long getDiscountGroupId(Session session, Long stockModelId, String discountPolicy) {
        return new StockCommonDAO().getDiscountGroupId(session, stockModelId, discountPolicy);
    }
}
