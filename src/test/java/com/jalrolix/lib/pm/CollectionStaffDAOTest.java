/*
 * Exercises CollectionStaffDAO against a payment database session. A class-level setup upserts a
 * fixed group tree, domain codes and five staff rows, then each test opens its own session, calls
 * finders or upkeep methods and compares the returned ids with the expected ones. The ids helpers
 * flatten beans, entities, groups or raw Object[] rows into Long lists, so one assertion form
 * serves every finder. Only the upkeep test writes: it inserts and deletes staff 1150, which
 * data() also deletes beforehand so that an interrupted run does not make the next save collide on
 * that id.
 */
package com.jalrolix.lib.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.pm.database.BO.CollectionGroup;
import com.jalrolix.lib.pm.database.BO.CollectionStaff;
import com.jalrolix.lib.pm.database.DAO.CollectionStaffDAO;
import com.jalrolix.lib.pm.database.client.bean.CollectionStaffBean;
import com.jalrolix.rd.crypto.AESPKCSBASE64URIEncode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Finders and upkeep of CollectionStaffDAO. Group tree of data(): 1000 root; 1001 (active) and
 * 1002 (inactive) below it; 1011 below 1001; 1021 (active) and 1022 (inactive) below 1011. Staff
 * 1101-1104 are in group 1021, 1105 in 1011.
 */
public class CollectionStaffDAOTest {

    /**
     * Shared with CollectionUtilsDAOTest through a static import; the assertions only need the DAO
     * and the test to encrypt with this same instance.
     */
    static final AESPKCSBASE64URIEncode AES = new AESPKCSBASE64URIEncode("0123456789abcdef");
    private final CollectionStaffDAO dao = new CollectionStaffDAO();
    /**
     * Opened before and closed after each test, so entities loaded by one test are never cached
     * for another.
     */
    private Session s;

    /** The PM rows every PM test reads; MERGE, so it can run more than once. */
    @BeforeClass
    public static void data() throws Exception {
        Session s = TestSessions.payment();
        s.beginTransaction();
        // MERGE upserts each row, so setup can run again without duplicate keys: COLLECTION_GROUP
        // and COLLECTION_STAFF match on their ids, and AP_DOMAIN matches on the declared KEY
        // (TYPE, CODE). Staff 1101 alone carries a manager id (1199), phone, payment limit,
        // deposit type and birthday, which several finders below single out.
        TestSessions.sql(s, "MERGE INTO COLLECTION_GROUP (COLLECTION_GROUP_ID, NAME, STATUS, DEPARTMENT_TYPE,"
                + " PARENT_GROUP_ID, PAY_AREA_CODE, GROUP_CODE) VALUES (1000, 'PM Root', '1', NULL, NULL, NULL, 'GR1000'),"
                + " (1001, 'Bắc Ninh', '1', NULL, 1000, 'PA1000', 'GB1001'), (1002, 'An Giang', '0', NULL, 1000, NULL, 'GB1002'),"
                + " (1011, 'Charge A', '1', NULL, 1001, NULL, 'GC1011'), (1021, 'Group X', '1', '05', 1011, 'PA1000', 'GX1021'),"
                + " (1022, 'Group Y', '0', '05', 1011, NULL, 'GY1022')",
                "MERGE INTO AP_DOMAIN KEY (TYPE, CODE) VALUES ('STAFF_TYPE', 'ST1', 'Collector'), ('USER_TYPE', 'UT1', 'User'),"
                + " ('DEPOSIT_TYPE', 'DP1', 'Cash')",
                "MERGE INTO COLLECTION_STAFF (COLLECTION_STAFF_ID, COLLECTION_GROUP_ID, COLLECTION_STAFF_CODE, NAME, STATUS,"
                + " COLLABORATOR, STAFF_TYPE, MNGT_STAFF_ID, TEL_FAX, IMSI, IMEI, PAYMENT_LIMIT, DEPOSIT_TYPE, TITLES, BIRTHDAY)"
                + " VALUES (1101, 1021, 'PMS1101', 'Bình', '1', '1', 'ST1', 1199, '0901', 'IMSI1', 'IMEI1', 500, 'DP1', NULL, DATE '1990-01-02'),"
                + " (1102, 1021, 'PMS1102', 'Cường', '2', '1', 'ST1', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),"
                + " (1103, 1021, 'PMS1103', 'Chi', '0', '0', 'UT1', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),"
                + " (1104, 1021, 'PMS1104', 'An', '1', '0', 'UT1', NULL, NULL, NULL, NULL, NULL, NULL, 'ch_nvkinhdoanh', NULL),"
                + " (1105, 1011, 'PMS1105', 'Em', '1', '1', 'ST1', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL)",
                "DELETE FROM COLLECTION_STAFF WHERE COLLECTION_STAFF_ID = 1150");
        // Committed so the rows are visible to the separate session each test opens.
        s.getTransaction().commit();
        s.close();
    }

    /** The ids of staff beans, staff or groups, in list order. */
    static List<Long> ids(List<?> list) {
        List<Long> ids = new ArrayList<Long>();
        for (Object o : list) {
            // The checks run in order: bean, entity, group. Anything else must be an Object[]
            // whose first column is a Number, as for projection queries; any other element type
            // fails the cast.
            ids.add(o instanceof CollectionStaffBean ? ((CollectionStaffBean) o).getCollectionStaffId()
                    : o instanceof CollectionStaff ? ((CollectionStaff) o).getCollectionStaffId()
                    : o instanceof CollectionGroup ? ((CollectionGroup) o).getCollectionGroupId()
                    : ((Number) ((Object[]) o)[0]).longValue());
        }
        return ids;
    }

    /** ids(list) sorted, for finders without an order. */
    static List<Long> sorted(List<?> list) {
        List<Long> ids = ids(list);
        // Sorted ascending, so the comparison ignores whatever order the finder returns.
        Collections.sort(ids);
        return ids;
    }

    /**
     * Builds the expected list; called with no arguments it gives the empty list used to assert
     * "no match".
     */
    static List<Long> ids(long... values) {
        List<Long> ids = new ArrayList<Long>();
        for (long v : values) {
            ids.add(v);
        }
        return ids;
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
    public void groupListsFilterStatusCollaboratorCodeAndEncryptIds() throws Exception {
        // Expects only the two status '1' staff of group 1021; 1102 (status '2') and 1103 (status
        // '0') are left out.
        assertEquals(ids(1101, 1104), sorted(dao.findCollectionStaff(s, 1021L)));
        // Only 1101 and 1102 have collaborator '1' in group 1021, and they come back in id order.
        List<CollectionStaff> list = dao.findCollectionStaffList(s, 1021L, "PMS110", "1", AES);
        assertEquals(ids(1101, 1102), ids(list));
        // The encrypted id is the decimal id encrypted as a string: "1101" gives the same value.
        assertEquals(AES.encrypt("1101"), list.get(0).getEncryptCollectionStaffId());
        // The six-argument overload filtered by "0" returns the only status '0' staff.
        assertEquals(ids(1103), ids(dao.findCollectionStaffList(s, 1021L, null, null, "0", AES)));
        assertEquals(ids(1101, 1102, 1103, 1104), ids(dao.findCollectionStaffList(s, 1021L, "PMS", null, null, AES)));
        // 1104 is the one row with collaborator '0' and status '1'.
        List<CollectionStaffBean> restore = dao.findCollectionStaffByRestore(s, 1021L, "0", "1");
        assertEquals(ids(1104), ids(restore));
        // The staff type name is joined as code, " - ", domain name.
        assertEquals("UT1 - User", restore.get(0).getStaffTypeName());
        assertEquals("Group X", restore.get(0).getCollectionGroupName());
        assertEquals(ids(1101, 1102), ids(dao.getCollectionStaffListByManager(s, 1021L, "2", "1", null)));
        // Only 1101 has MNGT_STAFF_ID 1199.
        assertEquals(ids(1101), ids(dao.getCollectionStaffListByManager(s, 1021L, null, null, 1199L)));
        assertEquals(ids(1101, 1102, 1103, 1104), ids(dao.getCollectionStaffListByManager(s, 1021L, "5", null, null)));
        assertEquals(ids(1101), ids(dao.findCollectionStaffByManagerList(s, 1021L, "PMS", "1", "1199", "5")));
        assertEquals(ids(1101, 1102), ids(dao.findCollectionStaffByManagerList(s, 1021L, null, "1", null, "2")));
        // 1101 is the only staff whose TEL_FAX is '0901'.
        assertEquals(ids(1101), ids(dao.findCollectionStaffForSendSms(s, 1021L, null, "1", " ", 0, "0901")));
        // Of the data rows, only 1101 has status '1' together with collaborator '1'.
        assertEquals(ids(1101), ids(dao.displayStaffs(s, 1021L)));
    }

    @Test
    public void screenFindersJoinTypesAndGroups() throws Exception {
        List<CollectionStaffBean> destroy = dao.findCollectionStaffForDestroyUser(s, 1021L, null, "1101", "1", "1199");
        assertEquals(ids(1101), ids(destroy));
        assertEquals("ST1 - Collector", destroy.get(0).getStaffTypeName());
        // No staff has manager 1198, so the list is empty.
        assertEquals(ids(), ids(dao.findCollectionStaffForDestroyUser(s, 1021L, null, null, "1", "1198")));
        assertEquals(ids(1104), ids(dao.findCollectionUserForDestroyUser(s, 1021L, null, null, "0")));
        // The lower-case code still finds PMS1101, and group 0 does not narrow the search.
        assertEquals(ids(1101), ids(dao.findCollectionStaffForChangeRoleUser(s, 0L, null, "pms1101", "1", null)));
        // 1102 has status '2', so a status '1' search by its id finds nothing.
        assertEquals(ids(), ids(dao.findCollectionStaffForChangeRoleUser(s, 1021L, "1102", null, "1", null)));
        assertEquals(ids(1104), ids(dao.findCollectionUserForChangeRoleUser(s, 1021L, null, null, "0")));
        List<CollectionStaffBean> limit = dao.findCollectionStaffForCreatePaymentLimit(s, 1021L, null, null, "1", null);
        assertEquals(ids(1101), ids(limit));
        // Unlike the staff type, the deposit type name comes back without its code prefix.
        assertEquals("Cash", limit.get(0).getDepositTypeName());
        assertEquals(Long.valueOf(500), limit.get(0).getPaymentLimit());
        // With no group the search is not limited to 1021, and 1105 of group 1011 is the expected
        // match.
        assertEquals(ids(1105), ids(dao.findCollectionStaffForCreatePaymentLimit(s, null, null, null, "0", null)));
        // From 1011, the level 3 search reaches staff in child group 1021; charge board and trade
        // branch report 1011 and its parent 1001.
        List<CollectionStaffBean> update = dao.findCollectionStaffForUpdate(s, 1011L, null, 3L);
        assertEquals(ids(1101, 1104), ids(update));
        assertEquals(Long.valueOf(1011), update.get(0).getChargeBoard());
        assertEquals(Long.valueOf(1001), update.get(0).getTradeBranch());
        assertEquals(ids(1101, 1104), ids(dao.findCollectionStaffForUpdate(s, 1001L, null, 2L)));
        // Level 4 from 1011 finds 1105, which sits in 1011 itself.
        assertEquals(ids(1105), ids(dao.findCollectionStaffForUpdate(s, 1011L, "pms1105", 4L)));
        assertEquals(ids(1105), ids(dao.findCollectionStaffForUpdate(s, null, "pms1105", null)));
        // Here charge board and trade branch hold the staff's own group 1021 and its parent 1011,
        // one level lower than in the update finder.
        CollectionStaffBean detail = dao.findCollectionStaffForViewDetail(s, 1101L).get(0);
        assertEquals(Long.valueOf(1021), detail.getChargeBoard());
        assertEquals(Long.valueOf(1011), detail.getTradeBranch());
        assertEquals("1990-01-02", detail.getBirthday().toString());
        // 1103 has status '0': the first finder skips it, while the "All" variant still returns
        // it.
        assertEquals(ids(), ids(dao.findCollectionStaffForStaffCode(s, "pms1103")));
        assertEquals(ids(1103), ids(dao.findAllCollectionStaffForStaffCode(s, "pms1103")));
    }

    @Test
    public void entityFindersAndCodeMaps() throws Exception {
        assertEquals("Bình", dao.findByStaffCodeUpper(s, "PMS1101").getName());
        // PMS1103 is status '0', so no entity is returned.
        assertNull(dao.findByStaffCodeUpper(s, "PMS1103"));
        // by name: An (1104) before Bình (1101); by code: 1101 first
        assertEquals(ids(1104, 1101), ids(dao.findStaffByStaffTypeAndCollectionGroupId(s, 1021L, "1")));
        assertEquals(ids(1104), ids(dao.findStaffCollaboratorByStaffTypeAndCollectionGroupId(s, 1021L, "1", "0")));
        // A blank collaborator value does not filter, and results are ordered by staff code.
        assertEquals(ids(1101, 1104),
                ids(dao.findStaffCollaboratorByStaffTypeAndCollectionGroupIdOrderByCollectionStaffCode(s, 1021L, "1", " ")));
        assertEquals("PMS1101", dao.findStaffByCollectionStaffId(s, 1101L, "1").getCollectionStaffCode());
        assertNull(dao.findStaffByCollectionStaffId(s, 1101L, "2"));
        assertEquals(Long.valueOf(1102), dao.findStaffByCollectionStaffCode(s, "PMS1102", "2").getCollectionStaffId());
        // 1102 is in group 1021, so restricting the lookup to 1011 gives null.
        assertNull(dao.findStaffByCollectionStaffCode(s, "PMS1102", "2", 1011L));
        // Without a status argument, the status '0' staff 1103 is still found.
        assertEquals(Long.valueOf(1103), dao.findStaffByCollectionStaffCode(s, "PMS1103").getCollectionStaffId());
        // The result is a map keyed by staff code; keys are sorted because map order is not
        // asserted.
        assertEquals("[PMS1101, PMS1104]", dao.findCollectionStaffByLevel(s, 1001L, "1", null, 2).keySet().stream().sorted().toList().toString());
        assertEquals("[PMS1101]", dao.findCollectionStaffByLevel(s, 1011L, "1", "1", 3).keySet().toString());
        assertEquals(Long.valueOf(1011), dao.findCollectionStaffByLevel(s, 1011L, "1", null, 4).get("PMS1105").getCollectionGroupId());
        assertEquals("[PMS1104]", dao.findCollectionStaff(s, 1021L, "1", "0").keySet().toString());
        // The id is passed as a string, and the name comes back as code, " - ", name.
        assertEquals("PMS1101 - Bình", dao.getCollectionStaffById(s, "1101").getName());
        assertNull(dao.getCollectionStaffById(s, "1999"));
        // Returns rows built from the active child group 1021 of 1011, with the group code in the
        // staff code field; inactive 1022 is absent.
        List<CollectionStaff> shops = dao.findShop(s, 1011L);
        assertEquals(ids(1021), ids(shops));
        assertEquals("GX1021", shops.get(0).getCollectionStaffCode());
        assertEquals("PMS1105", dao.getCollectionStaffCodeById(s, 1105L));
    }

    @Test
    public void upkeepSavesFindsMergesAndDeletes() throws Exception {
        s.beginTransaction();
        CollectionStaff staff = new CollectionStaff();
        staff.setCollectionStaffId(1150L);
        staff.setCollectionGroupId(1011L);
        staff.setCollectionStaffCode("PMS1150");
        staff.setStatus("1");
        dao.save(s, staff);
        // flush writes the insert, and clear empties the session, so the finders below read the
        // row from the database rather than from the session cache.
        s.flush();
        s.clear();
        assertEquals("PMS1150", dao.findById(s, 1150L).getCollectionStaffCode());
        assertEquals(ids(1150), ids(dao.findByProperty(s, CollectionStaffDAO.COLLECTION_STAFF_CODE, "PMS1150")));
        CollectionStaff example = new CollectionStaff();
        example.setCollectionStaffCode("PMS1150");
        assertEquals(ids(1150), ids(dao.findByExample(s, example)));
        // Detaches staff, so merge copies its state onto a separately loaded instance.
        s.clear();
        staff.setName("Merged");
        dao.merge(s, staff);
        s.flush();
        s.clear();
        assertEquals("Merged", dao.findById(s, 1150L).getName());
        // containsAll, since the table may hold other rows.
        assertTrue(ids(dao.findAll(s)).containsAll(Arrays.asList(1101L, 1150L)));
        s.clear();
        staff.setDescription("Dirty");
        // Reattaches the detached staff, and the changed description is written at the next flush.
        dao.attachDirty(s, staff);
        s.flush();
        s.clear();
        assertEquals("Dirty", dao.findById(s, 1150L).getDescription());
        s.clear();
        // Reattaches the detached staff after the clear, so delete acts on an instance held by
        // this session.
        dao.attachClean(s, staff);
        dao.delete(s, staff);
        s.flush();
        assertNull(dao.findById(s, 1150L));
        // Committing the delete leaves the table as data() set it up.
        s.getTransaction().commit();
    }
}
