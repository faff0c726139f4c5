/*
 * Checks CollectionUtilsDAO lookups and static helpers. data() first runs the staff test's setup,
 * so groups 1021/1022 and staff PMS1101/PMS1103 exist. It then upserts service types, subscribers,
 * contracts, the current bill cycle and reassignment rows on their declared keys. Each test opens
 * and closes its own session and writes nothing.
 */
package com.jalrolix.lib.pm;

import static com.jalrolix.lib.pm.CollectionStaffDAOTest.AES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.pm.database.DAO.CollectionUtilsDAO;
import com.jalrolix.lib.pm.database.client.bean.ServiceTypeBean;

import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Collection checks and helpers. Subscribers 9991000-9991003 hold contracts 1000-1003, all
 * reassigned to group 1021 in the current cycle (from day 5, 2024-03-01: cutoff 2024-02-05).
 */
public class CollectionUtilsDAOTest {

    private final CollectionUtilsDAO dao = new CollectionUtilsDAO();
    private Session s;

    @BeforeClass
    public static void data() throws Exception {
        // validStaffInGroup reads the staff rows created there.
        CollectionStaffDAOTest.data();
        Session s = TestSessions.payment();
        s.beginTransaction();
        // Contract 1002 was last updated on the cutoff date 2024-02-05 and 1003 a day earlier; the
        // destroy checks below tell the two apart. All four reassignments point to group 1021.
        TestSessions.sql(s, "MERGE INTO SERVICE_TYPE (SERVICE_TYPES, SERVICE_NAME, DESCRIPTION, STATUS, ORDERS) KEY (SERVICE_TYPES) VALUES ('S1000', 'Mobile', 'Postpaid', '1', 1),"
                + " ('S1001', 'Fixed', 'Closed', '0', 2)",
                "MERGE INTO SUBSCRIBER (ISDN, CONTRACT_ID, STATUS) KEY (ISDN) VALUES ('9991000', 1000, '2'), ('9991001', 1001, '1'),"
                + " ('9991002', 1002, '3'), ('9991003', 1003, '3')",
                "MERGE INTO CONTRACT (CONTRACT_ID, STATUS, LAST_UPDATE_TIME) KEY (CONTRACT_ID) VALUES (1000, 2, NULL), (1001, 2, NULL),"
                + " (1002, 3, DATE '2024-02-05'), (1003, 4, DATE '2024-02-04')",
                "MERGE INTO CURR_BILL_CYCLE (BILL_CYCLE_FROM, CURR_BILL_CYCLE) KEY (BILL_CYCLE_FROM) VALUES (5, DATE '2024-03-01')",
                "MERGE INTO COLLECTION_MNGT_REASSIGN (CONTRACT_ID, APPLIED_CYCLE, COLLECTION_GROUP_ID,"
                + " BILL_CYCLE_FROM, STATUS, CONTRACT_FORM_MNGT_GROUP, SPEC_CONTRACT_TYPE) KEY (CONTRACT_ID) VALUES"
                + " (1000, DATE '2024-03-01', 1021, 5, '1', 'G1000', 'T1'),"
                + " (1001, DATE '2024-03-01', 1021, 5, '1', 'G1001', 'T1'), (1002, DATE '2024-03-01', 1021, 5, '1', 'G1002', 'T1'),"
                + " (1003, DATE '2024-03-01', 1021, 5, '1', 'G1003', 'T1')");
        s.getTransaction().commit();
        s.close();
    }

    @Before
    public void open() {
        s = TestSessions.payment();
    }

    @After
    public void close() {
        s.close();
    }

    @Test
    public void lstServiceListsActiveServicesWithEncryptedIds() throws Exception {
        List<String> types = new ArrayList<String>();
        for (ServiceTypeBean bean : dao.lstService(s, AES)) {
            types.add(bean.getServiceTypes());
            // Each bean's encrypted field must equal the encryption of its own service type.
            assertEquals(AES.encrypt(bean.getServiceTypes()), bean.getEncryptServiceTypes());
        }
        // The active S1000 is listed and the status '0' S1001 is not; contains is used since other
        // rows may exist.
        assertTrue(types.contains("S1000") && !types.contains("S1001"));
    }

    @Test
    public void validChecks() throws Exception {
        assertTrue(dao.validIsdn(s, "9991000"));
        assertFalse(dao.validIsdn(s, "9991999"));
        assertEquals("G1000", dao.validAssignContract(s, "9991000", 1021L).getContractFormMngtGroup());
        // The contract is reassigned to 1021, not 1022, so no row matches.
        assertNull(dao.validAssignContract(s, "9991000", 1022L));
        assertTrue(dao.validStaffInGroup(s, "PMS1101", 1021L));
        // PMS1103 has status '0' and does not count as in the group.
        assertFalse(dao.validStaffInGroup(s, "PMS1103", 1021L));
        // contract status 2 counts unless the subscriber is '0'/'1'; 3-4 count from the cutoff on
        assertTrue(dao.validContractDestroyInMonth(s, "9991000", 1021L));
        assertFalse(dao.validContractDestroyInMonth(s, "9991001", 1021L));
        assertTrue(dao.validContractDestroyInMonth(s, "9991002", 1021L));
        assertFalse(dao.validContractDestroyInMonth(s, "9991003", 1021L));
        // 9991000 is reassigned to 1021 only, so group 1022 fails.
        assertFalse(dao.validContractDestroyInMonth(s, "9991000", 1022L));
    }

    @Test
    public void stringAndDateHelpers() throws Exception {
        // The separator comes from the default locale, so the expectation holds in any locale.
        char sep = DecimalFormatSymbols.getInstance().getGroupingSeparator();
        // The fraction is rounded away: 1234567.6 becomes 1234568, then grouped in threes.
        assertEquals("1" + sep + "234" + sep + "568", CollectionUtilsDAO.formatStr("1234567.6"));
        assertEquals("", CollectionUtilsDAO.formatStr(null));
        int random = CollectionUtilsDAO.getRandomNumber();
        assertTrue(random >= 0 && random < 123456789);
        // The generated name splits on "_" into 8 parts, with the given prefix first.
        String[] name = CollectionUtilsDAO.getReportName("debt").split("_");
        assertEquals(8, name.length);
        assertEquals("debt", name[0]);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // The day is clamped to the month end: 2024-01-31 plus one month gives 2024-02-29 (leap
        // year), minus one gives 2023-12-31.
        assertEquals("2024-02-29", day.format(CollectionUtilsDAO.addMonth(day.parse("2024-01-31"), 1)));
        assertEquals("2023-12-31", day.format(CollectionUtilsDAO.addMonth(day.parse("2024-01-31"), -1)));
        assertNull(CollectionUtilsDAO.addMonth(null, 1));
        // Tags are removed and their text is kept.
        assertEquals("Late", dao.removeHTML("<font color=red>Late</font>"));
        assertEquals("plain", dao.removeHTML("plain"));
        // Only the lower-case <br> becomes a newline; <BR> is left as it is.
        assertEquals("a\nb<BR>c", dao.convertHTMLToExcel("a<br>b<BR>c"));
    }
}
