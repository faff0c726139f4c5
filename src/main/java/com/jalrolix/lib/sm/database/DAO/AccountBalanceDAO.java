/*
 * Looks up one account balance row by account id and balance type through an HQL query on the
 * caller's session, returning the first match or null when none matches.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.database.BO.AccountBalance;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AccountBalanceDAO {

    /**
     * The balance of one type of an account; the first row found, or null.
     */
    public AccountBalance findByAccountIdAndBalanceType(Session session, Long accountId, Long balanceType) {
        String queryString = "from AccountBalance where accountId = ? and balanceType = ?";
        Query queryObject = session.createQuery(queryString);
        // Indexes are zero-based here, so 0 and 1 bind the first and second ? in that order.
        queryObject.setParameter(0, accountId);
        queryObject.setParameter(1, balanceType);
        List<AccountBalance> list = queryObject.list();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
