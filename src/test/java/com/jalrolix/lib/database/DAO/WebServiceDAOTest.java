/*
 * Exercises WebServiceDAO's sale saving, discount totals and type mappings on the SM database.
 * Each database test gets its session from open(), which seeds stock rows in that session. The
 * @After hook rolls the session back, so the sales, stock changes and balances a test writes
 * vanish before the next test; only rows committed through a second session persist. saveSaleTrans
 * returns a Result whose null code means success, and fills the new sale id into the SaleTrans,
 * which the tests then use to read the written rows. sumSaleTrans takes detail lines built by
 * goods() and writes discount, tax and totals onto the SaleTrans.
 */
package com.jalrolix.lib.database.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.database.BO.SaleTrans;
import com.jalrolix.lib.sm.database.BO.SaleTransDetail;
import com.jalrolix.lib.sm.database.DAO.StockTotalDAO;
import com.jalrolix.lib.sm.database.client.bean.Result;
import com.jalrolix.lib.sm.database.client.bean.StockModelBean;
import com.jalrolix.lib.sm.database.client.bean.StockSerialBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Selling goods and pricing them (WebServiceDAO), on the SM database. */
public class WebServiceDAOTest {

    private final WebServiceDAO dao = new WebServiceDAO();
    private Session session;

    @BeforeClass
    public static void data() throws Exception {
        TestSessions.smTestData();
    }

    @After
    public void rollback() {
        // Rolls back rather than commits, so each test's writes are discarded.
        if (session != null) {
            session.getTransaction().rollback();
            session.close();
        }
    }

    /**
     * Each string is handed to TestSessions.stock, which seeds one stock row in the new session.
     */
    private Session open(String... stock) throws Exception {
        session = TestSessions.sm();
        TestSessions.stock(session, stock);
        return session;
    }

    private String one(String sql) throws Exception {
        return TestSessions.one(session, sql);
    }

    /**
     * Serial ranges are attached only when some are given, so goods sold by quantity leave the
     * list unset.
     */
    private static StockModelBean item(String code, long quantity, StockSerialBean... serials) {
        StockModelBean bean = new StockModelBean();
        bean.setStockModelCode(code);
        bean.setQuantity(quantity);
        if (serials.length > 0) {
            bean.setLstStockSerialBean(Arrays.asList(serials));
        }
        return bean;
    }

    /**
     * Every sale built here has type 10, which mapsSaleTypes shows maps to price type 1.
     */
    private static SaleTrans sale(Long shopId, Long staffId, StockModelBean... items) {
        SaleTrans saleTrans = new SaleTrans();
        saleTrans.setShopId(shopId);
        saleTrans.setStaffId(staffId);
        saleTrans.setSaleTransType("10");
        saleTrans.setLstStockModelBean(new ArrayList<StockModelBean>(Arrays.asList(items)));
        return saleTrans;
    }

    /**
     * Prices include 18% tax: with price 118 and quantity 2, the amount is 236 and the amount
     * before tax is 236 / 1.18 = 200.
     */
    private static SaleTransDetail goods(long modelId, long quantity, double price, Long discountGroupId) {
        SaleTransDetail detail = new SaleTransDetail();
        detail.setStockModelId(modelId);
        detail.setQuantity(quantity);
        detail.setPrice(price);
        detail.setPriceVat(18.0);
        detail.setCurrency("PEN");
        detail.setAmount(price * quantity);
        detail.setAmountBeforeTax(price * quantity / 1.18);
        detail.setDiscountGroupId(discountGroupId);
        return detail;
    }

    @Test
    public void sellsTwoItemsInsideVt() throws Exception {
        open("101, 2, 110, 1, 10, 10, 10", "101, 2, 111, 1, 10, 8, 8");
        // Counted before the sale, because saving the sale must add exactly one call-log row.
        long logs = Long.parseLong(one("select count(*) from method_call_log"));
        SaleTrans saleTrans = sale(100L, 101L, item("T-HS", 2), item("T-ACC", 3));

        Result result = dao.saveSaleTrans(session, saleTrans);

        assertNull(result.getCode());
        long id = saleTrans.getSaleTransId();
        // The stored code must equal the new id formatted by CommonDAO.formatTransCode.
        assertEquals(CommonDAO.formatTransCode(id), one("select sale_trans_code from sale_trans where sale_trans_id = " + id));
        assertEquals(413.0, Double.parseDouble(one("select amount_tax from sale_trans where sale_trans_id = " + id)), 1e-6);
        assertEquals("2", one("select count(*) from sale_trans_detail where sale_trans_id = " + id));
        // The seeded figures drop by the quantities sold: model 110 falls from 10 to 8, and the
        // issue quantity of model 111 falls from 8 to 5.
        assertEquals("8", one("select quantity from stock_total where owner_id = 101 and stock_model_id = 110"));
        assertEquals("5", one("select quantity_issue from stock_total where owner_id = 101 and stock_model_id = 111"));
        assertEquals(logs + 1, Long.parseLong(one("select count(*) from method_call_log")));
    }

    @Test
    public void sellsCardSerialRange() throws Exception {
        open("101, 2, 112, 1, 10, 10, 10");
        // Clears cards left by earlier runs, so exactly ten known serials exist.
        TestSessions.sql(session, "DELETE FROM STOCK_CARD WHERE STOCK_MODEL_ID = 112");
        for (int i = 1; i <= 10; i++) {
            // Serials are padded to eight characters, 00001001 to 00001010.
            TestSessions.sql(session, "INSERT INTO STOCK_CARD VALUES ('0000" + (1000 + i) + "', 101, 2, 112, 1, 1)");
        }
        StockSerialBean range = new StockSerialBean();
        range.setFromSerial("1001");
        range.setToSerial("1005");
        range.setQuantity(5L);
        SaleTrans saleTrans = sale(100L, 101L, item("T-CARD", 5, range));

        assertNull(dao.saveSaleTrans(session, saleTrans).getCode());

        long id = saleTrans.getSaleTransId();
        // The range given as 1001 is stored in the same padded form as the card serials.
        assertEquals("00001001", one("select s.from_serial from sale_trans_serial s, sale_trans_detail d"
                + " where s.sale_trans_detail_id = d.sale_trans_detail_id and d.sale_trans_id = " + id));
        // Five cards end with status 0, matching the five sold.
        assertEquals("5", one("select count(*) from stock_card where stock_model_id = 112 and status = 0"));
        assertEquals("00001005", one("select to_serial from vc_request where trans_id = " + id));
    }

    @Test
    public void agentOutsideVtPaysFromItsAccount() throws Exception {
        open("102, 2, 110, 1, 5, 5, 5");
        // Staff 102 is the agent outside VT, and its account starts at 1000.
        TestSessions.sql(session, "UPDATE ACCOUNT_BALANCE SET REAL_BALANCE = 1000 WHERE BALANCE_ID = 102");
        SaleTrans saleTrans = sale(100L, 102L, item("T-HS", 1));

        assertNull(dao.saveSaleTrans(session, saleTrans).getCode());

        // deposit price 50 credited, sale total 118 debited
        assertEquals(932.0, Double.parseDouble(one("select real_balance from account_balance where balance_id = 102")), 1e-6);
        // the deposit row opens at the old balance, the sale row closes at the new one
        assertEquals("1000 1050 1050 932", one("select listagg(cast(opening_balance as int) || ' ' || cast(closing_balance as int), ' ')"
                + " within group (order by request_id) from account_book where account_id = 102 and create_date ="
                + " (select sale_trans_date from sale_trans where sale_trans_id = " + saleTrans.getSaleTransId() + ")"));
        // The deposit of 50 is also returned on the SaleTrans as its service amount.
        assertEquals(50.0, saleTrans.getAmountService(), 1e-9);
    }

    @Test
    public void lowersTheStockThatAnEarlierSaleLeft() throws Exception {
        // Seeds and commits stock through a separate session, so the row is visible to the
        // sessions opened below and outlives the @After rollback.
        Session other = TestSessions.sm();
        TestSessions.stock(other, "101, 2, 110, 1, 10, 10, 10");
        other.getTransaction().commit();
        other.close();
        open();
        new StockTotalDAO().getStockTotal(session, 2L, 101L, 110L, 1L);
        // another sale of the same goods commits after this session has read the row
        other = TestSessions.sm();
        assertNull(dao.saveSaleTrans(other, sale(100L, 101L, item("T-HS", 4))).getCode());
        other.getTransaction().commit();
        other.close();

        assertNull(dao.saveSaleTrans(session, sale(100L, 101L, item("T-HS", 4))).getCode());
        // The seeded 10, minus 4 from the committed sale, minus 4 here, leaves 2; reusing the
        // value read before the other sale would have left 6.
        assertEquals("2", one("select quantity_issue from stock_total where owner_id = 101 and stock_model_id = 110"));
    }

    @Test
    public void refusesUnknownShopAndMissingStock() throws Exception {
        open("101, 2, 110, 1, 3, 3, 3");
        // The unknown shop and the order for 4 against a stock of 3 are refused with different
        // codes, and neither refusal changes the stock.
        assertEquals("LIB.200003", dao.saveSaleTrans(session, sale(99999L, 101L, item("T-HS", 1))).getCode());
        assertEquals("LIB.200018", dao.saveSaleTrans(session, sale(100L, 101L, item("T-HS", 4))).getCode());
        assertEquals("3", one("select quantity from stock_total where owner_id = 101 and stock_model_id = 110"));
    }

    @Test
    public void discountByAmountRate() throws Exception {
        open();
        SaleTrans saleTrans = new SaleTrans();
        List<SaleTransDetail> goods = new ArrayList<SaleTransDetail>(Arrays.asList(goods(110, 2, 118, 120L)));

        dao.sumSaleTrans(session, goods, saleTrans);

        // 5/100 of 200 before tax
        assertEquals(10.0, saleTrans.getDiscount(), 1e-6);
        // 200 - 10 = 190 before tax, and 190 * 1.18 = 224.2 with tax; discount group 120 resolves
        // to discount id 130.
        assertEquals(190.0, saleTrans.getAmountNotTax(), 1e-6);
        assertEquals(224.2, saleTrans.getAmountTax(), 1e-6);
        assertEquals(Long.valueOf(130), goods.get(0).getDiscountId());
    }

    @Test
    public void discountByQuantityAmount() throws Exception {
        open();
        SaleTrans saleTrans = new SaleTrans();
        // The first line is 3 at 59, which is 177 with tax and 150 before tax; the second is 1 at
        // 118, which is 100 before tax, so the before-tax total is 250. Only the first line has a
        // discount group.
        List<SaleTransDetail> goods = new ArrayList<SaleTransDetail>(Arrays.asList(goods(111, 3, 59, 121L), goods(110, 1, 118, null)));

        dao.sumSaleTrans(session, goods, saleTrans);

        // fixed amount 10 over the unit price 59 is the rate on the group's 150 before tax
        assertEquals(150 * 10 / 59.0, saleTrans.getDiscount(), 1e-6);
        // The discount of about 25.42 comes off the combined 250, leaving about 224.58, while the
        // line without a group keeps no discount id.
        assertEquals(250 - 150 * 10 / 59.0, saleTrans.getAmountNotTax(), 1e-6);
        assertEquals(Long.valueOf(131), goods.get(0).getDiscountId());
        assertNull(goods.get(1).getDiscountId());
    }

    @Test
    public void totalsWithoutDiscountNeedNoDatabase() throws Exception {
        SaleTrans saleTrans = new SaleTrans();
        // A null session is enough here, because no line has a discount group.
        dao.sumSaleTrans(null, Arrays.asList(goods(110, 2, 118, null), goods(111, 1, 59, null)), saleTrans);

        assertEquals(0.0, saleTrans.getDiscount(), 0);
        assertEquals(250.0, saleTrans.getAmountNotTax(), 1e-6);
        // 200 + 50 = 250 before tax, 18% of 250 is 45, and 236 + 59 = 295 with tax; the currency
        // is taken from the lines.
        assertEquals(45.0, saleTrans.getTax(), 1e-6);
        assertEquals(295.0, saleTrans.getAmountTax(), 1e-6);
        assertEquals("PEN", saleTrans.getCurrency());
    }

    @Test
    public void mapsSaleTypes() throws Exception {
        // Sale types 3 and 21 share price type 9, and a null type yields null.
        assertEquals("9", dao.getPriceTypeBySaleTransType("3"));
        assertEquals("11", dao.getPriceTypeBySaleTransType("6"));
        assertEquals("9", dao.getPriceTypeBySaleTransType("21"));
        assertEquals("1", dao.getPriceTypeBySaleTransType("10"));
        assertNull(dao.getPriceTypeBySaleTransType(null));
        assertEquals(Constant.DEPOSIT_TRANS_TYPE_ADD_PUNISH, dao.getRequestTypeBySaleTransType("10", true));
        // The sale type is trimmed before matching, so " 9 " counts as 9; type 1 with the flag
        // true has no request type.
        assertEquals(Constant.DEPOSIT_TRANS_TYPE_MINUS_COLL_RETAIL, dao.getRequestTypeBySaleTransType(" 9 ", false));
        assertNull(dao.getRequestTypeBySaleTransType("1", true));
    }
}
