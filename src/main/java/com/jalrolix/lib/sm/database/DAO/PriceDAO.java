/*
 * Reads Price rows through the caller's Hibernate session. Point lookups go through first(), which
 * binds its arguments in order and keeps only the first row, so duplicates never surface and no
 * match yields null. The retail listing instead takes its criteria from three filter fields set
 * beforehand, which makes a PriceDAO instance stateful: set all three filters, then call
 * findPriceForSaleRetail.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.database.BO.Price;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class PriceDAO {

    /**
     * Read only by findPriceForSaleRetail; a filter left unset binds null, and an SQL equality
     * with null matches no row.
     */
    private String priceTypeFilter;
    private String pricePolicyFilter;
    private Long stockModelIdFilter;

    public void setPriceTypeFilter(String priceTypeFilter) {
        this.priceTypeFilter = priceTypeFilter;
    }

    public void setPricePolicyFilter(String pricePolicyFilter) {
        this.pricePolicyFilter = pricePolicyFilter;
    }

    public void setStockModelIdFilter(Long stockModelIdFilter) {
        this.stockModelIdFilter = stockModelIdFilter;
    }

    public Price findById(Session session, Long id) {
        return (Price) session.get(Price.class, id);
    }

    /**
     * The active price with this id, only if it belongs to the stock model.
     */
    public Price getPriceByPriceIdAndStockModelId(Session session, Long priceId, Long stockModelId) {
        return first(session, "from Price where priceId = ? and stockModelId = ? and status = ?",
                priceId, stockModelId, Constant.STATUS_ACTIVE);
    }

    /**
     * The active price of the stock model for a price type and price policy.
     */
    public Price getPriceByTypeAndPolicy(Session session, Long stockModelId, String priceType, String pricePolicy) {
        return first(session, "from Price where stockModelId = ? and type = ? and pricePolicy = ? and status = ?",
                stockModelId, priceType, pricePolicy, Constant.STATUS_ACTIVE);
    }

    /**
     * Rows of {priceId, price} of the active prices matching the three filters.
     */
    public List findPriceForSaleRetail(Session session) {
        // Ordering by priceId gives a stable row order, e.g. ids 7 and 3 come back as 3 then 7.
        Query query = session.createQuery("select priceId, price from Price where type = ? and pricePolicy = ? and stockModelId = ? and status = ? order by priceId");
        query.setParameter(0, priceTypeFilter);
        query.setParameter(1, pricePolicyFilter);
        query.setParameter(2, stockModelIdFilter);
        query.setParameter(3, Constant.STATUS_ACTIVE);
        return query.list();
    }

    private Price first(Session session, String queryString, Object... params) {
        Query query = session.createQuery(queryString);
        // Argument i fills the i-th ?, so the varargs order must match the placeholders in the
        // query string.
        for (int i = 0; i < params.length; i++) {
            query.setParameter(i, params[i]);
        }
        List<Price> list = query.list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
