/*
 * Runs SaleAnypayDAO against H2 databases for the stock system, the agent database, the prepaid
 * and postpaid customer schemas and a payment database. data() commits shared rows once per class.
 * open() gives each test fresh sessions and resets the stock of model 113 for owners 101 and 100,
 * and close() rolls back the stock and agent sessions. The tests cover the manager balance and
 * daily report, a subscriber reload, a transfer to a shop agent and a postpaid contract payment.
 */
package com.jalrolix.lib.anypay.database.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrolix.common.ProvisioningServer;
import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.database.DAO.WebServiceProvisioningDAO;
import com.jalrolix.lib.sm.database.BO.Staff;
import com.jalrolix.lib.sm.database.DAO.StaffDAO;
import com.jalrolix.lib.sm.database.client.bean.AnypayResult;
import com.jalrolix.lib.sm.database.client.bean.Result;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Anypay stock of manager 101 on SM, sold to subscribers (CM) and agents (ANYPAY). */
public class SaleAnypayDAOTest {

    private final SaleAnypayDAO dao = new SaleAnypayDAO();
    private Session sm;
    private Session anypay;
    private Session cmPre;
    private Session cmPos;
    private Staff staff;

    @BeforeClass
    public static void data() throws Exception {
        TestSessions.smTestData();
        Session s = TestSessions.anypay();
        // Agent 161 starts at balance 0, so the transfer test can expect exactly 40 after one
        // transfer.
        TestSessions.sql(s, "MERGE INTO AGENT (AGENT_ID, STATUS, ACCOUNT_STATUS, BALANCE) KEY (AGENT_ID) VALUES (161, 1, 1, 0)");
        // This session has no Hibernate transaction, so the merge is committed on its JDBC
        // connection.
        s.connection().commit();
        s.close();
        s = TestSessions.cmPre();
        TestSessions.sql(s,
                "MERGE INTO CM_PRE.SUB_MB (SUB_ID, ISDN, STATUS, ACT_STATUS, SUB_NAME) KEY (SUB_ID) VALUES (180, '990000180', 2, '00', 'Seller')",
                "MERGE INTO CM_PRE.SUB_MB (SUB_ID, ISDN, STATUS, ACT_STATUS, SUB_NAME) KEY (SUB_ID) VALUES (181, '990000181', 2, '00', 'Prepaid')",
                "MERGE INTO CM_POS.SUB_MB (SUB_ID, ISDN, STATUS, ACT_STATUS, USER_USING) KEY (SUB_ID) VALUES (182, '990000182', 2, '00', 'Postpaid')");
        s.connection().commit();
        s.close();
        ProvisioningServer.startConfigured();
        // Registers the receiving subscriber with the provisioning server, whose balance the
        // reload test reads back.
        ProvisioningServer.addSubscriber("990000181", "ACTIVE", "20301231", "2000=0");
    }

    @Before
    public void open() throws Exception {
        sm = TestSessions.sm();
        anypay = TestSessions.anypay();
        cmPre = TestSessions.cmPre();
        cmPos = TestSessions.cmPos();
        // Each row gives the owner, owner type, model and state, then the quantity, issue and dial
        // quantities; owner 101 with type 2 and owner 100 with type 1 each get 100 of model 113.
        TestSessions.stock(sm, "101, 2, 113, 1, 100, 100, 100", "100, 1, 113, 1, 100, 100, 100");
        staff = new StaffDAO().findById(sm, 101L);
    }

    @After
    public void close() throws Exception {
        // Only sm and anypay are rolled back; cmPre and cmPos are just closed.
        sm.getTransaction().rollback();
        anypay.connection().rollback();
        for (Session session : Arrays.asList(sm, anypay, cmPre, cmPos)) {
            session.close();
        }
    }

    @Test
    public void balanceAndReportOverDays() throws Exception {
        // Manager 101's balance is the 100 units seeded in open().
        assertEquals(Arrays.asList(100L), dao.balanceByManager(sm, 101L).getLstParams());

        // Three sales of staff 105: -11 (type 24, today plus 0.9 day, 30), -12 (type 25, today,
        // 20) and -13 (type 24, two days back, 1000).
        TestSessions.sql(sm, "INSERT INTO SALE_TRANS (SALE_TRANS_ID, SALE_TRANS_TYPE, STAFF_ID, SALE_TRANS_DATE, AMOUNT_TAX) VALUES"
                + " (-11, '24', 105, TRUNC(SYSDATE) + 0.9, 30), (-12, '25', 105, TRUNC(SYSDATE), 20), (-13, '24', 105, TRUNC(SYSDATE) - 2, 1000)");
        Calendar day = Calendar.getInstance();
        // Only the hour is cleared; the minutes and seconds of the current time remain in today.
        day.set(Calendar.HOUR_OF_DAY, 0);
        Date today = day.getTime();
        // A one-day range for today returns 30 and 20 as strings and 0L; the 1000 from two days
        // back is not part of the result.
        assertEquals(Arrays.asList("30", "20", 0L), dao.reportByManager(sm, today, today, 105L).getLstParams());
    }

    @Test
    public void reloadsSubscriberFromStock() throws Exception {
        AnypayResult result = (AnypayResult) dao.reloadByManager(sm, cmPre, cmPos, anypay, staff, "990000180", "990000181", 30L);

        assertTrue(result.isSuccess());
        // The 100 seeded units minus the 30 reloaded leave 70, which is both reported back and
        // found in quantity_issue.
        assertEquals(Arrays.asList(70L), result.getLstParams());
        assertEquals("70", TestSessions.one(sm, "select quantity_issue from stock_total where owner_id = 101 and owner_type = 2 and stock_model_id = 113"));
        assertEquals(300000.0, Double.parseDouble(TestSessions.one(anypay, "select trans_amount from trans_reload where sm_trans_id = " + result.getTransId())), 1e-9);
        assertEquals(0.3, new WebServiceProvisioningDAO().getBalanceInfo(null, "990000181").getBalance(), 1e-9);

        // A request for 10001 units ends with code E.200049 instead of success.
        assertEquals("E.200049", dao.reloadByManager(sm, cmPre, cmPos, anypay, staff, "990000180", "990000181", 10001L).getCode());
    }

    @Test
    public void transfersToShopAgent() throws Exception {
        // nvl reads a missing debit as 0, and the later assertion checks a change of +40 rather
        // than an absolute value.
        double debit = Double.parseDouble(TestSessions.one(sm, "select nvl(current_debit, 0) from stock_owner_tmp where stock_id = 160"));
        Result result = dao.transferByManager(sm, anypay, staff, 103L, 1L, "990000103", 40L, 1L);

        assertEquals("transfer.success", result.getCode());
        // Shop owner 100 with type 1 drops from 100 to 60 after sending 40.
        assertEquals("60", TestSessions.one(sm, "select quantity_issue from stock_total where owner_id = 100 and owner_type = 1 and stock_model_id = 113"));
        assertEquals("40", TestSessions.one(sm, "select d.quantity from sale_trans t, sale_trans_detail d where t.sale_trans_id = d.sale_trans_id"
                + " and t.sale_trans_type = '25' and t.sale_trans_code = '" + ((AnypayResult) result).getTransactionCode() + "'"));
        assertEquals(debit + 40, Double.parseDouble(TestSessions.one(sm, "select current_debit from stock_owner_tmp where stock_id = 160")), 1e-9);
        assertEquals(40.0, Double.parseDouble(TestSessions.one(anypay, "select balance from agent where agent_id = 161")), 1e-9);

        assertEquals("transfer.receiver.has.not.account", dao.transferByManager(sm, anypay, staff, 104L, 1L, "990000104", 5L, 1L).getCode());
    }

    @Test
    public void paysPostpaidContract() throws Exception {
        Session payment = TestSessions.payment();
        try {
            TestSessions.sql(payment, "MERGE INTO CONTRACT (CONTRACT_ID, DEBT) KEY (CONTRACT_ID) VALUES (501, 100)");
            // The debt of 100 is committed on the connection, so it lasts past this test, and the
            // MERGE resets it on each run.
            payment.connection().commit();

            Result result = dao.ePayByManager(sm, cmPre, cmPos, payment, staff, "990000180", "990000182", 30L, 501L);
            assertTrue(result.isSuccess());
            assertEquals(Arrays.asList(70L, 70L), result.getLstParams());

            result = dao.ePayByManager(sm, cmPre, cmPos, payment, staff, "990000180", "990000182", 5L, 599L);
            assertFalse(result.isSuccess());
            assertEquals("Contract 599 does not exist", result.getCode());
        } finally {
            payment.close();
        }
        Session check = TestSessions.payment();
        // Read through a fresh session after the first one is closed: 100 - 30 = 70.
        assertEquals("70", TestSessions.one(check, "select debt from contract where contract_id = 501"));
        check.close();
    }
}
