/*
 * Runs the provisioning DAO against a local ProvisioningServer, started once per class with two
 * seeded subscribers. Balance reads turn the server's raw figures into amounts. Status reads
 * report unknown numbers through an error code. Recharges change the balance that a later balance
 * read sees, and the DAO calls reach the started server even when given a null port. The last test
 * also writes the anypay database through WebServiceDAO.addMoneyForPrepaid, inside a transaction
 * that is always rolled back.
 */
package com.jalrolix.lib.database.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrolix.common.ProvisioningServer;
import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.anypay.database.BO.TransReload;
import com.jalrolix.lib.provisioning.database.client.bean.BalanceInfo;
import com.jalrolix.lib.provisioning.database.client.bean.CommonResult;
import com.jalrolix.lib.provisioning.database.client.bean.ProvisioningPort;
import com.jalrolix.lib.provisioning.database.client.bean.ResultRechargeAnypay;
import com.jalrolix.lib.provisioning.database.client.bean.SubInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.List;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

public class WebServiceProvisioningDAOTest {

    /**
     * HELD keeps fixed balances, TOPUP receives the recharges, and UNKNOWN is never added to the
     * server.
     */
    private static final String HELD = "931000401";
    private static final String TOPUP = "931000402";
    private static final String UNKNOWN = "931000499";
    /**
     * Port returned by startConfigured, used where a test passes an explicit ProvisioningPort.
     */
    private static int port;
    private final WebServiceProvisioningDAO dao = new WebServiceProvisioningDAO();

    @BeforeClass
    public static void startServer() throws Exception {
        port = ProvisioningServer.startConfigured();
        // Each balance is written as type=raw amount, separated by commas; the expiry is in
        // yyyyMMdd form.
        ProvisioningServer.addSubscriber(HELD, "ACTIVE", "20301231", "2000=150050,4500=2097152,4000=30");
        ProvisioningServer.addSubscriber(TOPUP, "ACTIVE", "20301231", "2000=1000");
    }

    @Test
    public void balanceInfoDividesRawBalancesAndParsesExpiry() throws Exception {
        SubInfo sub = dao.getBalanceInfo(new ProvisioningPort("127.0.0.1", port, "anypay", "anypay"), HELD);
        List<BalanceInfo> list = sub.getLstBalance();
        assertEquals(3, list.size());
        assertEquals("2000", list.get(0).getBalanceType());
        // Raw figures are scaled per type: 150050 becomes 1500.5 (divided by 100), 2097152 becomes
        // 2048 (divided by 1024), and 30 stays 30.
        assertEquals(1500.5, list.get(0).getBalance(), 1e-9);
        assertEquals(2048.0, list.get(1).getBalance(), 1e-9);
        assertEquals(30.0, list.get(2).getBalance(), 1e-9);
        // The subscriber's own balance is the type 2000 figure.
        assertEquals(1500.5, sub.getBalance(), 1e-9);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2030-12-31"), sub.getExpiryDate());
        // a number the exchange does not hold leaves the result unfilled
        assertNull(dao.getBalanceInfo(null, UNKNOWN).getLstBalance());
    }

    @Test
    public void statusOfKnownAndUnknownNumber() {
        CommonResult known = dao.getOCSStatusSub(null, HELD);
        assertEquals("ACTIVE", known.getStatus());
        assertNull(known.getErrorCode());
        CommonResult unknown = dao.getOCSStatusSub(null, UNKNOWN);
        assertNull(unknown.getStatus());
        assertEquals("1", unknown.getErrorCode());
        assertTrue(unknown.getErrorDesc().contains(UNKNOWN));
    }

    @Test
    public void rechargeRaisesBalanceAndAddMoneyRecordsTransaction() throws Exception {
        // Read before any recharge, so the expected balances can be written as offsets from it.
        double before = dao.getBalanceInfo(null, TOPUP).getBalance();
        // A 0-prefixed number is accepted and an amount of 500 raises the balance by 5; an unknown
        // number gets LIB.200025.
        ResultRechargeAnypay recharge = dao.rechargeAnypay(null, "0" + TOPUP, 500.0);
        assertEquals("0", recharge.getErrorCode());
        assertNotNull(recharge.getInTransId());
        assertEquals(before + 5.0, dao.getBalanceInfo(null, TOPUP).getBalance(), 1e-9);
        assertEquals("LIB.200025", dao.rechargeAnypay(null, UNKNOWN, 500.0).getErrorCode());

        Session anypay = TestSessions.anypay();
        anypay.beginTransaction();
        try {
            TransReload tr = new TransReload();
            tr.setSourceMsisdn("931000403");
            tr.setTargetMsisdn(TOPUP);
            tr.setTransAmount(5.0);
            // A transfer of 5.0 raises the balance by a further 0.05, giving before + 5.05, while
            // TRANS_RELOAD stores the amount as 50000 and the target with the 51 prefix.
            ResultRechargeAnypay result = new WebServiceDAO().addMoneyForPrepaid(anypay, null, tr);
            assertEquals("0", result.getErrorCode());
            assertEquals(before + 5.05, dao.getBalanceInfo(null, TOPUP).getBalance(), 1e-9);
            String id = result.getTransId();
            Object[] reload = row(anypay, "SELECT TRANS_AMOUNT, TARGET_MSISDN, IN_TRANS_ID FROM TRANS_RELOAD WHERE TRANS_ID = ?", id);
            assertEquals(50000.0, ((Number) reload[0]).doubleValue(), 1e-9);
            assertEquals("51" + TOPUP, reload[1]);
            assertEquals(result.getInTransId(), reload[2].toString());
            Object[] detail = row(anypay, "SELECT COUNT(*), MAX(IN_BALANCE_ID), MAX(AMOUNT_CHANGE) FROM TRANS_RELOAD_DETAIL WHERE TRANS_ID = ?", id);
            // One detail row, against balance id 1, with a change of 5.0.
            assertEquals("1 1 5.0", ((Number) detail[0]).longValue() + " " + ((Number) detail[1]).longValue() + " " + ((Number) detail[2]).doubleValue());
            // One SMS row each for the source and the target, both with status 0, ordered by id.
            assertEquals("51931000403 0,51" + TOPUP + " 0", row(anypay,
                    "SELECT LISTAGG(TARGET_ADDRESS || ' ' || STATUS, ',') WITHIN GROUP (ORDER BY ID) FROM SEND_SMS WHERE TRANS_ID = ?", id)[0]);

            // A TransReload with neither number set is refused with LIB.200028.
            tr = new TransReload();
            tr.setTransAmount(5.0);
            assertEquals("LIB.200028", new WebServiceDAO().addMoneyForPrepaid(anypay, null, tr).getErrorCode());
        } finally {
            // Rolling back keeps the reload, detail and SMS rows out of the anypay database, but
            // does not undo the balance changes on the server.
            anypay.getTransaction().rollback();
            anypay.close();
        }
    }

    /**
     * Binds the id as a long to the query's single placeholder and returns the first row's columns
     * in order; the result of rs.next() is not checked, so each query used here must return a row.
     */
    private static Object[] row(Session session, String sql, String id) throws Exception {
        PreparedStatement stmt = session.connection().prepareStatement(sql);
        try {
            stmt.setLong(1, Long.parseLong(id));
            ResultSet rs = stmt.executeQuery();
            rs.next();
            Object[] row = new Object[rs.getMetaData().getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                row[i] = rs.getObject(i + 1);
            }
            return row;
        } finally {
            stmt.close();
        }
    }
}
