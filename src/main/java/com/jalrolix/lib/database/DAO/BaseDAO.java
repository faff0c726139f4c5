/*
 * Shared helpers for DAO classes that work through a Hibernate Session on an Oracle-style
 * database. getSysdate and getSequence read the database clock and sequence values from Dual.
 * addMethodCallLog uses getSysdate to stamp a row it inserts into method_call_log inside its own
 * transaction. isInVT checks whether a shop or staff owner belongs to a channel type that matches
 * fixed flags. The static close overloads let callers release JDBC objects in finally blocks
 * without an extra try/catch.
 */
package com.jalrolix.lib.database.DAO;

import com.jalrolix.lib.sm.common.Constant;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * BaseDAO
 */
public class BaseDAO {

    /**
     * Fixed value written to the create_user column of every method_call_log row.
     */
    private String createUser = "sm_log.120904";

    /**
     * Returns the database server's current time rather than the JVM clock, so timestamps written
     * by callers follow the database's own time.
     */
    public Date getSysdate(Session session) {
        String strQuery = "SELECT sysdate as system_datetime FROM Dual";
        //create SQL query object
        SQLQuery queryObject = session.createSQLQuery(strQuery);
        //add scalar column
        queryObject.addScalar("system_datetime", Hibernate.TIMESTAMP);

        return (Date) queryObject.uniqueResult();
    }

    /**
     * Returns the next value of the named sequence. The name is pasted into the SQL text, so it
     * must be a bare sequence identifier. The NextVal column arrives as a BigDecimal and is
     * narrowed to long.
     */
    public static Long getSequence(Session session, String sequenceName)
            throws Exception {
        String strQuery = "SELECT  " + sequenceName + ".NextVal FROM Dual";

        Query queryObject = session.createSQLQuery(strQuery);

        BigDecimal bigDecimal = (BigDecimal) queryObject.uniqueResult();
        return bigDecimal.longValue();
    }

    public boolean isInVT(Session smSession, Long ownerId, Long ownerType) throws Exception {
        try {
            String sql = "";
            // The owner type selects the entity: the shop constant looks up Shop by shopId, and
            // any other value looks up Staff by staffId.
            if (ownerType.equals(Constant.OWNER_TYPE_SHOP)) {
                sql ="FROM Shop WHERE shopId = ?";
            } else {
                sql ="FROM Staff WHERE staffId = ?";
            }

            sql += " AND channelTypeId IN (SELECT channelTypeId FROM ChannelType WHERE status = ? AND isVtUnit = ? AND isPrivate = ? AND objectType = ?)";

            Query query = smSession.createQuery(sql);

            query.setParameter(0, ownerId);
            query.setParameter(1, Constant.STATUS_ACTIVE);
            query.setParameter(2, Constant.IS_VT_UNIT); // la kenh dai ly
            query.setParameter(3, Constant.CHANNEL_TYPE_IS_NOT_PRIVATE); //is not private
            // The owner type is passed again as a string to match ChannelType.objectType, so the
            // channel type must be declared for the same kind of object as the owner.
            query.setParameter(4, ownerType.toString());

            List lst = query.list();

            // True only when at least one row matches. Any exception is printed and reported as
            // false, so callers cannot tell an error from a non-member.
            return lst != null && !lst.isEmpty();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Writes one audit row in a session and transaction of its own. Failures are printed and never
     * thrown to the caller.
     */
    public void addMethodCallLog(String className, String methodName,
            String parameter, String methodCallResult) {
        System.out.println("start addMethodCallLog ");
        PreparedStatement stmt = null;
        try {
            Session session = DbSession.getSession();

            // Without a session nothing is logged and the method returns quietly.
            if (session == null) {
                System.out.println("khong luu duoc log");
                return;
            }
            
            session.beginTransaction();
            try {
                // create_date and last_update_time are both set from this single database time.
                Date sysdate = getSysdate(session);
                StringBuilder strBuff = new StringBuilder();
                strBuff.append("INSERT INTO method_call_log ");
                strBuff.append("            (method_call_log_id, class_name, ");
                strBuff.append("             method_name, ");
                strBuff.append("             parameter, ");
                strBuff.append("             create_user, create_date, last_update_time, method_call_result) ");
                strBuff.append("     VALUES (METHOD_CALL_LOG_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?, ?) ");
                stmt = session.connection().prepareStatement(strBuff.toString());
                stmt.setString(1, className);
                stmt.setString(2, methodName);
                stmt.setString(3, parameter);
                stmt.setString(4, createUser);
                stmt.setTimestamp(5, new Timestamp(sysdate.getTime()));
                stmt.setTimestamp(6, new Timestamp(sysdate.getTime()));
                stmt.setString(7, methodCallResult);
                stmt.executeUpdate();
            } catch (Exception ex) {
                ex.printStackTrace();
                // If the insert fails, the transaction is rolled back and the method returns
                // before the commit. The finally block below still closes the statement.
                session.getTransaction().rollback();
                System.out.println("error addMethodCallLog ");
                return;
            }
            session.getTransaction().commit();
            System.out.println("end addMethodCallLog ");
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("error addMethodCallLog ");
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * close Statement.
     * @param stmt 
     */
    public static void close(Statement stmt) {
        // Null-safe, and it swallows any close error, so it suits finally blocks. The
        // PreparedStatement and ResultSet overloads below behave the same way.
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * close PreparedStatement.
     * @param stmt 
     */
    public static void close(PreparedStatement stmt) {
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Exception ex) {
            // do nothing
        }
    }

    /**
     * close ResultSet.
     * @param rset 
     */
    public static void close(ResultSet rset) {
        try {
            if (rset != null) {
                rset.close();
            }
        } catch (Exception ex) {
            // do nothing
        }
    }
}
