/*
 * Drives RegisterMobilePrepaid.registerInfo against H2, with shop, staff, subscriber and customer
 * rows committed once in data(). Each test opens sessions for the prepaid schema, the postpaid
 * schema and the stock system, and builds its request through register(). It checks the result
 * code and params, then the rows written: the subscriber's customer link, its id-number row and
 * the audit trail. The failure cases check that no subscriber gained a customer.
 */
package com.jalrolix.lib.cmpre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrolix.common.ViettelService;
import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.cmpre.database.DAO.RegisterMobilePrepaid;
import com.jalrolix.lib.sm.database.client.bean.Result;

import java.util.Arrays;
import java.util.Date;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Owner registration of prepaid subscribers. Each test rolls its sessions back, so the rows of
 * data() stay as they are.
 */
public class RegisterMobilePrepaidTest {

    private Session pre;
    private Session pos;
    private Session sm;
    private final RegisterMobilePrepaid dao = new RegisterMobilePrepaid();

    @BeforeClass
    public static void data() throws Exception {
        Session sm = TestSessions.sm();
        // Shop 900 sits under shop 901, and staff 900 belongs to shop 900; the audit assertions
        // below rely on this chain.
        TestSessions.sql(sm,
                "MERGE INTO SHOP (SHOP_ID, SHOP_CODE, NAME, PARENT_SHOP_ID, STATUS) KEY (SHOP_ID) VALUES (901, 'lima_branch', 'Lima', NULL, 1)",
                "MERGE INTO SHOP (SHOP_ID, SHOP_CODE, NAME, PARENT_SHOP_ID, STATUS) KEY (SHOP_ID) VALUES (900, 'lima_store', 'Store', 901, 1)",
                "MERGE INTO STAFF (STAFF_ID, STAFF_CODE, NAME, SHOP_ID, STATUS) KEY (STAFF_ID) VALUES (900, 'AGENT900', 'Agent', 900, 1)");
        sm.getTransaction().commit();
        sm.close();
        Session cm = TestSessions.cmPre();
        // Subscribers 901, 902 and 905 have no customer yet, while 903 already has one; 911 and
        // 912 belong to customer 904. Data for id number PE902 is seeded only in CUSTOMER_PERU.
        TestSessions.sql(cm,
                sub(901, null, "8951000000001234", "PRE"), sub(902, null, "8951000000005678", "PRE"),
                sub(903, 903L, "8951000000001111", "PRE"), sub(905, null, "8951000000002222", "STUDENT"),
                sub(911, 904L, "8951000000003333", "STUDENT"), sub(912, 904L, "8951000000004444", "PRE"),
                "MERGE INTO SUB_ID_NO (SUB_ID, ISDN, ID_NO, STATUS) KEY (SUB_ID) VALUES (911, '990000911', 'ID904', 1)",
                "MERGE INTO SUB_ID_NO (SUB_ID, ISDN, ID_NO, STATUS) KEY (SUB_ID) VALUES (912, '990000912', 'ID904', 1)",
                "MERGE INTO REASON (REASON_ID, CODE, TYPE, STATUS) KEY (REASON_ID) VALUES (900, 'REG_BY_SDN', 'REG', 1)",
                "MERGE INTO CM_POS.CUSTOMER (CUST_ID, STATUS, ID_NO, NAME) KEY (CUST_ID) VALUES (901, 1, 'ID901', 'Ana Owner')",
                "MERGE INTO CM_POS.CUSTOMER (CUST_ID, STATUS, ID_NO, NAME) KEY (CUST_ID) VALUES (904, 1, 'ID904', 'Full Owner')",
                "MERGE INTO CM_POS.CONTRACT (CONTRACT_ID, CUST_ID, STATUS) KEY (CONTRACT_ID) VALUES (904, 904, 1)",
                "MERGE INTO CM_POS.SUB_MB (SUB_ID, ISDN, STATUS, CONTRACT_ID) KEY (SUB_ID) VALUES (904, '990000904', 2, 904)",
                "MERGE INTO CM_POS.CUSTOMER_PERU (DNI, APPATERNO, NOMBRE, F_NACIMIENTO, GENERO, CUST_TYPE_ID) KEY (DNI)"
                        + " VALUES ('PE902', 'Quispe', 'Rosa', DATE '1985-03-04', 'F', 1)");
        // These statements run in no Hibernate transaction, so they are committed on the JDBC
        // connection.
        cm.connection().commit();
        cm.close();
    }

    /**
     * Builds a MERGE for SUB_MB whose ISDN is 990000 followed by the id, e.g. 901 gives 990000901;
     * a null custId is concatenated as the word null, which SQL reads as NULL.
     */
    private static String sub(long subId, Long custId, String serial, String product) {
        return "MERGE INTO SUB_MB (SUB_ID, ISDN, STATUS, ACT_STATUS, CUST_ID, SERIAL, PRODUCT_CODE) KEY (SUB_ID) VALUES ("
                + subId + ", '990000" + subId + "', 2, '00', " + custId + ", '" + serial + "', '" + product + "')";
    }

    @Before
    public void open() {
        // Only the sm session begins a Hibernate transaction; pre and pos are rolled back on their
        // connections afterwards.
        pre = TestSessions.cmPre();
        pos = TestSessions.cmPos();
        sm = TestSessions.sm();
    }

    @After
    public void rollBack() throws Exception {
        pre.connection().rollback();
        pos.connection().rollback();
        sm.getTransaction().rollback();
        pre.close();
        pos.close();
        sm.close();
    }

    /**
     * BIRTHDAY is fixed at 04/03/1985, which the first test finds stored as 1985-03-04, so the day
     * comes before the month.
     */
    private Result register(long subId, String idNo, String serial, long ownerType, long ownerId) throws Exception {
        ViettelService request = new ViettelService();
        request.set("ISDN", "990000" + subId);
        request.set("ID_NO", idNo);
        request.set("SERIAL", serial);
        request.set("OWNER_TYPE", String.valueOf(ownerType));
        request.set("OWNER_ID", String.valueOf(ownerId));
        request.set("BIRTHDAY", "04/03/1985");
        return dao.registerInfo(pre, pos, sm, request);
    }

    /**
     * Runs native SQL through Hibernate and returns the single value as text, or null when that
     * value is null.
     */
    private static String one(Session session, String sql) {
        Object value = session.createSQLQuery(sql).uniqueResult();
        return value == null ? null : value.toString();
    }

    @Test
    public void registersOwnerFoundInCustomer() throws Exception {
        // Uses owner type 2, owner id 900, serial 1234 (the last four digits of sub 901's serial)
        // and ID901 of customer 901.
        Result result = register(901, "ID901", "1234", 2, 900);
        assertEquals("register.success", result.getCode());
        assertEquals(Arrays.asList("901", "ID901"), result.getLstParams());
        // The subscriber takes customer 901's id and name, and its birthday from the request.
        assertEquals("901|Ana Owner|1985-03-04", one(pre,
                "SELECT CUST_ID || '|' || SUB_NAME || '|' || TO_CHAR(BIRTH_DATE, 'YYYY-MM-DD') FROM SUB_MB WHERE SUB_ID = 901"));
        assertEquals("1", one(pre, "SELECT COUNT(*) FROM SUB_ID_NO WHERE SUB_ID = 901 AND ID_NO = 'ID901' AND STATUS = 1"));
        String audit = one(pre, "SELECT ACTION_AUDIT_ID FROM ACTION_AUDIT WHERE PK_ID = 901");
        // With owner type 2, the audit user is staff 900's code and the shop code is staff 900's
        // shop code in upper case, with reason 900 and action code 612.
        assertEquals("AGENT900|LIMA_STORE|900|612", one(pre, "SELECT USER_NAME || '|' || SHOP_CODE || '|' || REASON_ID"
                + " || '|' || ACTION_CODE FROM ACTION_AUDIT WHERE ACTION_AUDIT_ID = " + audit));
        assertTrue(one(pre, "SELECT DESCRIPTION FROM ACTION_AUDIT WHERE ACTION_AUDIT_ID = " + audit).endsWith("cust_id = 901"));
        // The detail rows list the changed columns in the order of ACTION_DETAIL_ID.
        assertEquals("CUST_ID,SUB_NAME,BIRTH_DAY,CHANGE_DATETIME,SUB_ID", one(pre, "SELECT LISTAGG(COL_NAME, ',')"
                + " WITHIN GROUP (ORDER BY ACTION_DETAIL_ID) FROM ACTION_DETAIL WHERE ACTION_AUDIT_ID = " + audit));
    }

    @Test
    public void copiesOwnerFromCustomerPeru() throws Exception {
        // PE902 is absent from CUSTOMER, so a new customer row must be created from the
        // CUSTOMER_PERU data.
        Result result = register(902, "PE902", "5678", 1, 900);
        assertEquals("register.success", result.getCode());
        String custId = one(pos, "SELECT CUST_ID FROM CUSTOMER WHERE ID_NO = 'PE902' AND STATUS = 1");
        // The father's last name, first name, sex and customer type come across from the seeded
        // row.
        assertEquals("Quispe|Rosa|F|1", one(pos, "SELECT LAST_NAME_FATHER || '|' || NAME || '|' || SEX || '|' || CUST_TYPE_ID"
                + " FROM CUSTOMER WHERE CUST_ID = " + custId));
        assertEquals(custId + "|Rosa", one(pre, "SELECT CUST_ID || '|' || SUB_NAME FROM SUB_MB WHERE SUB_ID = 902"));
        // With owner type 1, the audit user is shop 900's code as stored and the shop code is
        // parent shop 901's code upper-cased, unlike owner type 2 above.
        assertEquals("lima_store|LIMA_BRANCH", one(pre, "SELECT USER_NAME || '|' || SHOP_CODE FROM ACTION_AUDIT WHERE PK_ID = 902"));
    }

    @Test
    public void refusesWrongSerialRegisteredSubscriberAndIdNumbers() throws Exception {
        // The refusals come in turn: a three-digit serial, four digits that do not match sub 901's
        // serial, subscriber 903 that already has an owner, and an id number with no customer.
        assertEquals("register.serial.must.have.4.digits", register(901, "ID901", "234", 2, 900).getCode());
        assertEquals("register.serial.wrong", register(901, "ID901", "4321", 2, 900).getCode());
        assertEquals("register.exits", register(903, "ID901", "1111", 2, 900).getCode());
        Result result = register(901, "NOBODY9", "1234", 2, 900);
        assertEquals("register.idno.confirm.notfound.cust", result.getCode());
        assertEquals(Arrays.asList("NOBODY9"), result.getLstParams());
        // ID904 holds two prepaid and one postpaid subscriber: the configured maximum of 3
        assertEquals("register.over.three", register(901, "ID904", "1234", 2, 900).getCode());
        // product STUDENT may be registered once per id number, and ID904 has one already
        assertEquals("register.productcode.over.count", register(905, "ID904", "2222", 2, 900).getCode());
        // None of the refused calls linked sub 901 or 905 to a customer.
        assertEquals("0", one(pre, "SELECT COUNT(*) FROM SUB_MB WHERE SUB_ID IN (901, 905) AND CUST_ID IS NOT NULL"));
    }

    @Test
    public void recordsActiveSubfileAndFindsReasonByType() throws Exception {
        ViettelService request = new ViettelService();
        request.set("ISDN", "990000901");
        request.set("SENDER", "AGENT900");
        // Records sub 901 with owner 900 and returns a map whose RESPONSE_CODE reports success.
        assertEquals("RESPONSE_CODE_SUCCESS",
                dao.insertSubMbActiveSubfile(pre, 901L, 900L, request, new Date(), "1").get("RESPONSE_CODE"));
        assertEquals("2|0", one(pre, "SELECT BONUS_STATUS || '|' || PROCESS_STATUS FROM SUB_MB_ACTIVE_SUBFILE_CTV WHERE SUB_ID = 901"));
        // Finds reason 900, seeded in data() with code REG_BY_SDN and type REG.
        assertEquals(Long.valueOf(900), RegisterMobilePrepaid.getReasonIdByTypeAndCode(pre, "REG_BY_SDN", "REG"));
    }
}
