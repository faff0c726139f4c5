/*
 * Stand-ins for the stored procedures of the other systems that this library calls, as H2 Java
 * aliases (CREATE ALIAS in anypay_schema.sql and payment_schema.sql). H2 returns a procedure's
 * OUT values from the alias's result row: column n holds the value of parameter n.
 */
package com.jalrolix.h2;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.h2.tools.SimpleResultSet;

public class StoredProcedures {

    /**
     * ANYPAY.SALE_ANYPAY_PKG.proc_sale_anypay_by_manager: credits the amount to the agent of the
     * ANYPAY AGENT table and returns a new trans id (OUT 12), or the error code (OUT 10) and
     * message (OUT 11) NOAGENT, AGENT_NOT_ACTIVE or ACCOUNT_NOT_ACTIVE.
     */
    public static ResultSet procSaleAnypayByManager(Connection conn, String language, Long stockTransId,
            Long stockSmId, String agentId, Long amount, String saleDate, String userName, String host,
            Long saleChannel, String errCode, String errMsg, BigDecimal transId) throws SQLException {
        SimpleResultSet rs = outRow(12);
        if (isColumnList(conn)) {
            return rs;
        }
        Object[] row = new Object[12];
        PreparedStatement stmt = conn.prepareStatement("SELECT STATUS, ACCOUNT_STATUS FROM AGENT WHERE AGENT_ID = ?");
        stmt.setString(1, agentId);
        ResultSet agent = stmt.executeQuery();
        if (!agent.next()) {
            row[9] = "NOAGENT";
            row[10] = "Agent " + agentId + " does not exist";
        } else if (agent.getLong(1) != 1) {
            row[9] = "AGENT_NOT_ACTIVE";
            row[10] = "Agent " + agentId + " is not active";
        } else if (agent.getLong(2) != 1) {
            row[9] = "ACCOUNT_NOT_ACTIVE";
            row[10] = "Account of agent " + agentId + " is not active";
        } else {
            stmt = conn.prepareStatement("UPDATE AGENT SET BALANCE = BALANCE + ? WHERE AGENT_ID = ?");
            stmt.setLong(1, amount);
            stmt.setString(2, agentId);
            stmt.executeUpdate();
            ResultSet seq = conn.createStatement().executeQuery("SELECT TRANS_SEQ.NEXTVAL FROM DUAL");
            seq.next();
            row[11] = seq.getLong(1);
        }
        rs.addRow(row);
        return rs;
    }

    /**
     * pck_payment_general.vcpayment_anypay: pays the amount against the contract's debt and
     * returns the remaining debt (OUT 14); an unknown contract returns an error (OUT 15) and changes
     * nothing.
     */
    public static ResultSet vcpaymentAnypay(Connection conn, Long contractId, Long amount, String currType,
            Long staffId, String invoiceType, String invoice1, String invoice2, String invoice3, Long clientId,
            Integer connection, Long collectionGroupId, String collectionStaffCode, String out13,
            BigDecimal out14, BigDecimal out15) throws SQLException {
        SimpleResultSet rs = outRow(15);
        if (isColumnList(conn)) {
            return rs;
        }
        Object[] row = new Object[15];
        PreparedStatement stmt = conn.prepareStatement("UPDATE CONTRACT SET DEBT = DEBT - ? WHERE CONTRACT_ID = ?");
        stmt.setLong(1, amount);
        stmt.setLong(2, contractId);
        if (stmt.executeUpdate() == 0) {
            row[14] = "Contract " + contractId + " does not exist";
        } else {
            stmt = conn.prepareStatement("SELECT DEBT FROM CONTRACT WHERE CONTRACT_ID = ?");
            stmt.setLong(1, contractId);
            ResultSet debt = stmt.executeQuery();
            debt.next();
            row[13] = debt.getLong(1);
        }
        rs.addRow(row);
        return rs;
    }

    private static SimpleResultSet outRow(int columns) {
        SimpleResultSet rs = new SimpleResultSet();
        for (int i = 1; i <= columns; i++) {
            rs.addColumn("P" + i, Types.VARCHAR, 4000, 0);
        }
        return rs;
    }

    private static boolean isColumnList(Connection conn) throws SQLException {
        return conn.getMetaData().getURL().equals("jdbc:columnlist:connection");
    }
}
