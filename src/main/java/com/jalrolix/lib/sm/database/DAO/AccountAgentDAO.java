/*
 * Looks up agent accounts through a caller-supplied Hibernate session and credits or debits an
 * agent's balance. The lookups run HQL against AccountAgent by owner, status or isdn and return
 * the first match or null. Most of them print query errors and return null rather than throwing
 * them. The balance change reuses the active owner lookup, finds the balance row through
 * AccountBalanceDAO, locks and adjusts it, then saves an AccountBook entry in the same session.
 * The caller therefore owns the transaction and decides whether to commit.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.database.DAO.BaseDAO;
import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.database.BO.AccountAgent;
import com.jalrolix.lib.sm.database.BO.AccountBalance;
import com.jalrolix.lib.sm.database.BO.AccountBook;

import java.util.Date;
import java.util.List;

import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;

public class AccountAgentDAO extends BaseDAO {

    /**
     * Session.get returns null when no row has this id; runtime errors reach the caller unchanged.
     */
    public AccountAgent findById(Session smSession, Long id) {
        try {

            return (AccountAgent) smSession.get(AccountAgent.class.getName(), id);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    public AccountAgent findByOwnerIdAndOwnerType(Session mySession, Long ownerId, Long ownerType) {
        try {

            // A null owner id or type returns null without running a query.
            if (ownerId == null || ownerType == null) {
                return null;
            }
            // Only accounts with the active status count. With several matches the first row is
            // used, and the query sets no order.
            String queryString = "from AccountAgent where 1=1 and ownerId = ? and ownerType = ? and status = ?";
            Query queryObject = mySession.createQuery(queryString);
            queryObject.setParameter(0, ownerId);
            queryObject.setParameter(1, ownerType);
            queryObject.setParameter(2, Constant.STATUS_ACTIVE);
            List<AccountAgent> list = queryObject.list();
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public AccountAgent findByOwnerIdAndOwnerTypeAndStatus(Session mySession, Long ownerId, Long ownerType, Long status) {
        try {

            if (ownerId == null || ownerType == null) {
                return null;
            }
            // Same lookup with an optional status filter: a null status leaves the clause out, so
            // an account with any status matches.
            String queryString = "from AccountAgent where 1=1 and ownerId = ? and ownerType = ? ";
            if (status != null) {
                queryString += " and status = ? ";
            }
            Query queryObject = mySession.createQuery(queryString);
            queryObject.setParameter(0, ownerId);
            queryObject.setParameter(1, ownerType);
            // The third positional parameter is bound only when the status clause was appended;
            // binding it without the clause would not match the query.
            if (status != null) {
                queryObject.setParameter(2, status);
            }
            List<AccountAgent> list = queryObject.list();
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty string once the balance is updated and the book entry is saved. It returns
     * an error code when there is no active agent or balance row, or when the result would go
     * negative. Any exception returns its message instead, and the changes already made in the
     * session are left for the caller to roll back or commit.
     */
    public String addBalance(Session mySession, Long ownerId, Long ownerType, Long requestType,
            Double amount, Date date, Long transId, String userRequest) {
        String returnMsg = "";
        try {
            AccountAgent accountAgent = findByOwnerIdAndOwnerType(mySession, ownerId, ownerType);
            if (accountAgent == null) {
                return "ERR.DET.055";
            }
            AccountBalanceDAO accountBalanceDAO = new AccountBalanceDAO();
            AccountBalance accountBalance = accountBalanceDAO.findByAccountIdAndBalanceType(mySession, accountAgent.getAccountId(), Constant.ACCOUNT_TYPE_BALANCE);
            if (accountBalance == null) {
                return "ERR.DET.055";
            }

            // Re-reads the balance row with an upgrade (pessimistic) lock, so concurrent changes
            // to the same account wait until this transaction ends and the check below sees the
            // current value.
            mySession.refresh(accountBalance, LockMode.UPGRADE);

            // A null balance is treated as zero, so the first credit starts from 0.
            if (accountBalance.getRealBalance() == null) {
                accountBalance.setRealBalance(0D);
            }

            // A null amount fails on unboxing here and comes back as the exception message.
            // Returns before the balance is changed and before any book entry is written.
            if (accountBalance.getRealBalance() + amount < 0) {
                return "ERR.DET.90";
            }
            // Example: balance 100 and amount -30 give 70, and 100 + (-150) = -50 was already
            // refused above.
            accountBalance.setRealBalance(accountBalance.getRealBalance() + amount);
            mySession.update(accountBalance);
            AccountBook accountBook = new AccountBook();
            accountBook.setAccountId(accountBalance.getAccountId());
            accountBook.setAmountRequest(amount);
            accountBook.setDebitRequest(0D);
            // The request id and create date come from the inherited BaseDAO helpers, using the
            // same session.
            accountBook.setRequestId(getSequence(mySession, "ACCOUNT_BOOK_SEQ"));
            accountBook.setCreateDate(getSysdate(mySession));
            accountBook.setRequestType(requestType);
            accountBook.setReturnDate(date);
            accountBook.setStatus(2L);
            accountBook.setStockTransId(transId);
            accountBook.setUserRequest(userRequest);
            // The opening balance is recovered from the new value: 70 - (-30) = 100, and the
            // closing balance is 70.
            accountBook.setOpeningBalance(accountBalance.getRealBalance() - amount);
            accountBook.setClosingBalance(accountBalance.getRealBalance());

            mySession.save(accountBook);

        } catch (Exception ex) {
            ex.printStackTrace();
            returnMsg = ex.getMessage();
        }
        return returnMsg;
    }

    /**
     * Matches an exact status. A null or blank isdn returns null without a query, and the isdn is
     * bound as given, untrimmed.
     */
    public AccountAgent findByIsdn(Session mySession, String isdn, Long status) {
        try {

            if (isdn == null || isdn.trim().equals("")) {
                return null;
            }
            String queryString = "from AccountAgent where 1=1 and isdn = ? and status = ? ";
            Query queryObject = mySession.createQuery(queryString);
            queryObject.setParameter(0, isdn);
            queryObject.setParameter(1, status);

            List<AccountAgent> list = queryObject.list();
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public AccountAgent findByIsdn(Session mySession, String isdn) {
        try {

            if (isdn == null || isdn.trim().equals("")) {
                return null;
            }
            // Excludes only status 0, so an account with any other status matches.
            String queryString = "from AccountAgent where 1=1 and isdn = ? and status <>0 ";
            Query queryObject = mySession.createQuery(queryString);
            queryObject.setParameter(0, isdn);

            List<AccountAgent> list = queryObject.list();
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the same query as the single-argument findByIsdn and gives the same result.
     */
    public AccountAgent findAgentByIsdn(Session mySession, String isdn) {
        try {

            if (isdn == null || isdn.trim().equals("")) {
                return null;
            }
            String queryString = "from AccountAgent where 1=1 and isdn = ? and status <>0 ";
            Query queryObject = mySession.createQuery(queryString);
            queryObject.setParameter(0, isdn);

            List<AccountAgent> list = queryObject.list();
            if (list == null || list.isEmpty()) {
                return null;
            }
            return list.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
