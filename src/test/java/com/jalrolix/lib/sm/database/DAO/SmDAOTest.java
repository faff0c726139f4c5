/*
 * Tests SM DAOs on one session per test: staff and channel checks, agent account balances, stock
 * totals and serials, and sale pricing and debit helpers. data() loads the shared SM rows once.
 * open() resets the stock total of model 112 for owner 101 and replaces its stock cards.
 * rollback() rolls back the session's transaction and closes the session, so the tests may change
 * these rows.
 */
package com.jalrolix.lib.sm.database.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.database.DAO.BaseDAO;
import com.jalrolix.lib.sm.database.BO.StockTotalId;
import com.jalrolix.lib.sm.database.client.bean.Result;
import com.jalrolix.lib.sm.database.client.bean.SaleTransDetailV2Bean;
import com.jalrolix.lib.sm.database.client.form.SaleTransForm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Staff and channel checks, agent accounts, stock counters and sale helpers. */
public class SmDAOTest {

    private Session session;

    @BeforeClass
    public static void data() throws Exception {
        TestSessions.smTestData();
    }

    @Before
    public void open() throws Exception {
        session = TestSessions.sm();
        // Gives owner 101 model 112 a quantity of 10 and a quantity issue of 6, which
        // stockCounters reads back.
        TestSessions.stock(session, "101, 2, 112, 1, 10, 6, 3");
        // Four cards in state 1; three share the 0000200x form, and one long serial ends in 61003
        // for the suffix lookup below.
        TestSessions.sql(session,
                "DELETE FROM STOCK_CARD WHERE STOCK_MODEL_ID = 112",
                "INSERT INTO STOCK_CARD VALUES ('00002001', 101, 2, 112, 1, 1), ('00002002', 101, 2, 112, 1, 1),"
                + " ('00002003', 101, 2, 112, 1, 1), ('1234561003', 101, 2, 112, 1, 1)");
    }

    @After
    public void rollback() {
        session.getTransaction().rollback();
        session.close();
    }

    private String one(String sql) throws Exception {
        // Returns the single value of the query as a string.
        return TestSessions.one(session, sql);
    }

    @Test
    public void staffAndChannelChecks() throws Exception {
        StaffDAO staffDAO = new StaffDAO();
        assertEquals("STAFF101", staffDAO.findById(session, 101L).getStaffCode());
        // The leading blank and lower case still find STAFF101.
        assertEquals(Long.valueOf(101), staffDAO.getStaffByStaffCode(session, " staff101").getStaffId());
        assertNull(staffDAO.getStaffByStaffCode(session, "NOBODY"));
        assertNotNull(staffDAO.checkManageStaff(session, 101L));
        assertNull(staffDAO.checkManageStaff(session, 102L));

        BaseDAO baseDAO = new BaseDAO();
        assertTrue(baseDAO.isInVT(session, 101L, 2L));
        assertFalse(baseDAO.isInVT(session, 102L, 2L));
        assertTrue(baseDAO.isInVT(session, 100L, 1L));

        ProcessPermissionDAO permissionDAO = new ProcessPermissionDAO();
        // The process name matches regardless of case.
        assertTrue(permissionDAO.checkPermission(session, 101L, "SM", "sale"));
        assertFalse(permissionDAO.checkPermission(session, 101L, "SM", "REFUND"));
        assertFalse(permissionDAO.checkPermission(session, 102L, "SM", "SALE"));
    }

    @Test
    public void agentAccounts() throws Exception {
        AccountAgentDAO dao = new AccountAgentDAO();
        assertEquals(Long.valueOf(102), dao.findById(session, 102L).getOwnerId());
        assertNotNull(dao.findByOwnerIdAndOwnerType(session, 102L, 2L));
        assertNull(dao.findByOwnerIdAndOwnerType(session, 101L, 2L));
        // 102's account does not have status 0, while a null status skips the status check.
        assertNull(dao.findByOwnerIdAndOwnerTypeAndStatus(session, 102L, 2L, 0L));
        assertNotNull(dao.findByOwnerIdAndOwnerTypeAndStatus(session, 102L, 2L, null));
        assertNotNull(dao.findByIsdn(session, "900000102", 1L));
        assertNull(dao.findByIsdn(session, "900000102", 0L));
        assertNotNull(dao.findByIsdn(session, "900000102"));
        assertNotNull(dao.findAgentByIsdn(session, "900000102"));
        // A blank ISDN finds no agent.
        assertNull(dao.findAgentByIsdn(session, " "));

        // Sets a known balance: a -300 change leaves 700, and the book row for stock trans 7
        // records 1000 as its opening balance.
        TestSessions.sql(session, "UPDATE ACCOUNT_BALANCE SET REAL_BALANCE = 1000 WHERE BALANCE_ID = 102");
        // An empty string means success.
        assertEquals("", dao.addBalance(session, 102L, 2L, 1L, -300D, null, 7L, "u"));
        assertEquals(700.0, Double.parseDouble(one("select real_balance from account_balance where balance_id = 102")), 1e-9);
        assertEquals("1000", one("select cast(opening_balance as int) from account_book where account_id = 102 and stock_trans_id = 7"));

        String books = one("select count(*) from account_book");
        // -701 exceeds the 700 left; the call returns ERR.DET.90 and changes neither the book nor
        // the balance.
        assertEquals("ERR.DET.90", dao.addBalance(session, 102L, 2L, 1L, -701D, null, 8L, "u"));
        assertEquals(books, one("select count(*) from account_book"));
        assertEquals(700.0, Double.parseDouble(one("select real_balance from account_balance where balance_id = 102")), 1e-9);
        // Owner 101 has no owner type 2 account (see above), so it gets ERR.DET.055.
        assertEquals("ERR.DET.055", dao.addBalance(session, 101L, 2L, 1L, 5D, null, 9L, "u"));
    }

    @Test
    public void stockCounters() throws Exception {
        StockTotalDAO dao = new StockTotalDAO();
        assertEquals(Long.valueOf(6), dao.getStockTotal(session, 2L, 101L, 112L, 1L).getQuantityIssue());
        // A null state matches no stock total.
        assertNull(dao.getStockTotal(session, 2L, 101L, 112L, null));
        assertEquals(Long.valueOf(10), dao.findById(session, new StockTotalId(101L, 2L, 112L, 1L)).getQuantity());

        // The serial is found by its ending: "2002" gives 00002002 and "61003" gives the long
        // serial; "2009" ends no serial.
        assertEquals("00002002", dao.getSerial(session, "STOCK_CARD", 101L, 2L, 112L, "2002"));
        assertEquals("1234561003", dao.getSerial(session, "STOCK_CARD", 101L, 2L, 112L, "61003"));
        assertNull(dao.getSerial(session, "STOCK_CARD", 101L, 2L, 112L, "2009"));
        // The range 2001-2003 holds exactly 3 cards, so 3 passes and 2 fails.
        assertTrue(dao.checkQuantityOfSerial(session, "STOCK_CARD", 101L, 2L, 112L, 3L, "2001", "2003"));
        assertFalse(dao.checkQuantityOfSerial(session, "STOCK_CARD", 101L, 2L, 112L, 2L, "2001", "2003"));
        // a damaged serial (state 3) inside the range stays where it is
        TestSessions.sql(session, "INSERT INTO STOCK_CARD VALUES ('00002004', 101, 2, 112, 1, 3)");
        assertNull(dao.updateSerial(session, "STOCK_CARD", 112L, 1L, "2001", "2004", 101L, 2L, 1L, 101L, 2L, 0L, 3L).getCode());
        assertEquals("1", one("select status from stock_card where serial = '00002004'"));
        // A second update over 2001-2003 with these arguments is refused with LIB.200021.
        assertEquals("LIB.200021", dao.updateSerial(session, "STOCK_CARD", 112L, 1L, "2001", "2003", 101L, 2L, 0L, 101L, 2L, 1L, 2L).getCode());

        // quantity_issue 6 unless the dial counter (3) is asked for
        assertTrue(StockCommonDAO.checkStockGoods(session, 101L, 2L, 112L, 1L, 6L, 0L));
        assertFalse(StockCommonDAO.checkStockGoods(session, 101L, 2L, 112L, 1L, 4L, 1L));
        // An unknown model has no stock to take.
        assertFalse(StockCommonDAO.checkStockGoods(session, 101L, 2L, 999L, 1L, 1L, 0L));

        StockCommonDAO common = new StockCommonDAO();
        // 7 exceeds the 6 available, so the result names the requested amount as its parameter.
        Result shortResult = common.expStockTotal(session, 2L, 101L, 1L, 112L, 7L, true);
        assertEquals("stock.error.quantity.notEnough", shortResult.getCode());
        assertEquals(Collections.singletonList("7"), shortResult.getLstParams());
        assertTrue(common.expStockTotal(session, 2L, 101L, 1L, 112L, 7L, false).isSuccess());
        // Without the check, 7 is taken from quantity 10, leaving 3; the quantity issue stays 6.
        assertEquals("3 6", one("select quantity || ' ' || quantity_issue from stock_total where owner_id = 101 and stock_model_id = 112"));
    }

    @Test
    public void saleHelpers() throws Exception {
        SaleTransDetailV2Bean handset = new SaleTransDetailV2Bean();
        handset.setStockModelId(110L);
        handset.setQuantity(2L);
        SaleTransDetailV2Bean accessory = new SaleTransDetailV2Bean();
        accessory.setStockModelId(111L);
        accessory.setQuantity(4L);
        assertEquals(20.0, StockCommonDAO.sumAmountByGoodsList(session, Arrays.asList(handset, accessory)), 1e-9);
        // A list element that is not a detail bean makes the sum -1.
        assertEquals(-1.0, StockCommonDAO.sumAmountByGoodsList(session, Arrays.asList("x")), 0);

        StockCommonDAO common = new StockCommonDAO();
        assertEquals(Long.valueOf(120), common.getDiscountGroupId(session, 110L, "D1"));
        assertEquals(Long.valueOf(120), common.getDiscountGroupId(session, 110L, "D9"));
        // DX maps to no discount group, so null is returned.
        assertNull(common.getDiscountGroupId(session, 110L, "DX"));

        handset.setPriceId(140L);
        handset.setPrice(118.0);
        handset.setAmountBeforeTax(200.0);
        handset.setDiscountGroupId(120L);
        SaleTransForm form = new SaleTransForm();
        List<SaleTransDetailV2Bean> goods = Collections.singletonList(handset);
        // The discount of 10 lowers the amount before tax from 200 to 190, and 224.2 is 190 ×
        // 1.18.
        assertEquals(10.0, common.sumDiscount(session, goods, form).get("mapStockModelDiscount").get(110L), 1e-9);
        assertEquals(190.0, form.getAmountBeforeTax(), 1e-9);
        assertEquals(224.2, form.getAmountAfterTax(), 1e-9);

        assertTrue(StockCommonDAO.addCurrentDebit(session, 101L, 2L, 20));
        assertTrue(StockCommonDAO.addCurrentDebit(session, 101L, 2L, 5));
        // Debits accumulate: 20 + 5 = 25.
        assertEquals(25.0, StockCommonDAO.getStockOwnerTmpCheckDebit(session, 101L, 2L).getCurrentDebit(), 1e-9);
        assertTrue(StockCommonDAO.addCurrentDebit(session, 7282L, 1L, 5));
        // Owner 999 of type 2 is not updated, so the call returns false.
        assertFalse(StockCommonDAO.addCurrentDebit(session, 999L, 2L, 5));

        TestSessions.sql(session, "INSERT INTO SALE_TRANS (SALE_TRANS_ID, SALE_TRANS_CODE) VALUES (-5, 'T')");
        // findById reads the sale transaction inserted by plain SQL in this same session.
        assertEquals("T", StockCommonDAO.findById(session, -5L).getSaleTransCode());
    }
}
