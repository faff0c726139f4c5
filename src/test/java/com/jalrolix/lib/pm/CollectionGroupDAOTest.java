/*
 * Checks CollectionGroupDAO and the group lookups of CollectionStaffDAO on the group tree seeded
 * once by CollectionStaffDAOTest.data(). Each test reads through a payment session opened before
 * it and closed after it. The two DAOs answer some of the same questions differently, and the
 * asserts pin those differences down. The group DAO leaves out 1002 and 1022 where the staff DAO
 * includes them. For an unknown group, the group DAO returns null for the role level, while the
 * staff DAO throws.
 */
package com.jalrolix.lib.pm;

import static com.jalrolix.lib.pm.CollectionStaffDAOTest.ids;
import static com.jalrolix.lib.pm.CollectionStaffDAOTest.sorted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.pm.database.DAO.CollectionGroupDAO;
import com.jalrolix.lib.pm.database.DAO.CollectionStaffDAO;

import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CollectionGroupDAO and the group helpers of CollectionStaffDAO, on the group tree of
 * CollectionStaffDAOTest.data() (levels: 1000 is 1, 1001/1002 are 2, 1011 is 3, 1021/1022 are 4).
 */
public class CollectionGroupDAOTest {

    /**
     * JUnit builds a new test instance for each test method, so the name and province set on this
     * DAO in one test never reach another.
     */
    private final CollectionGroupDAO dao = new CollectionGroupDAO();
    private final CollectionStaffDAO staffDao = new CollectionStaffDAO();
    private Session s;

    @BeforeClass
    public static void data() throws Exception {
        CollectionStaffDAOTest.data();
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
    public void groupDaoReadsLevelsStatusAndParents() throws Exception {
        // Among the branches under the root, 1001 is returned but 1002 is not, and the level-3
        // group is never a branch.
        List<Long> branches = ids(dao.getTradeBranchList(s, null));
        assertTrue(branches.contains(1001L) && !branches.contains(1002L) && !branches.contains(1011L));
        assertEquals("PA1000", dao.getTradeBranchList(s, 1001L).get(0).getPayAreaCode());
        assertEquals(ids(), ids(dao.getTradeBranchList(s, 1011L)));
        // A level-4 group resolves to its level-2 branch 1001, while a branch itself has no branch
        // above it.
        assertEquals(ids(1001), ids(dao.getTradeBranchOfCollectionGroup(s, 1021L)));
        assertEquals(ids(), ids(dao.getTradeBranchOfCollectionGroup(s, 1001L)));
        assertEquals(Long.valueOf(1011), dao.findById(s, 1021L).getParentGroupId());
        assertNull(dao.findById(s, 1999L));
        assertEquals(Long.valueOf(4), dao.getRoleLevel(s, 1021L));
        assertNull(dao.getRoleLevel(s, 1999L));
        // 1021 is found by its own id, but 1022 and the level-3 group 1011 are not.
        assertEquals(ids(1021), ids(dao.getCollectionGroup(s, 1021L)));
        assertEquals(ids(), ids(dao.getCollectionGroup(s, 1022L)));
        assertEquals(ids(), ids(dao.getCollectionGroup(s, 1011L)));
        assertEquals(ids(1001), ids(dao.getCollectionGroups(s, null)));
        assertEquals(ids(1021), ids(dao.getCollectionGroups(s, "1011")));
        // Managers are looked up by the group id as a string; a null id gives an empty list rather
        // than an error.
        List<?> managers = dao.listGroupManagers(s, "1021");
        assertEquals(ids(1104), ids(managers));
        assertEquals(0, dao.listGroupManagers(s, null).size());
    }

    @Test
    public void findByParentIdFiltersLeavesCodeNameAndProvince() throws Exception {
        // With a null level, the code C1011 matches 1011; at level 4, the same code matches
        // nothing.
        assertEquals(ids(1011), ids(dao.findCollectionGroupByParentId(s, null, true, "C1011", null)));
        assertEquals(ids(), ids(dao.findCollectionGroupByParentId(s, 4L, true, "C1011", null)));
        // With the flag true, the code fragment 102 matches both level-4 groups; with it false,
        // none.
        assertEquals(ids(1021, 1022), sorted(dao.findCollectionGroupByParentId(s, 4L, true, "102", null)));
        assertEquals(ids(), ids(dao.findCollectionGroupByParentId(s, 4L, false, "102", null)));
        // The search reads name and province from fields set on the DAO, so the setters must run
        // before it: PA1000 lets code GX1021 find 1021, and PA1999 finds nothing.
        dao.setCollectionGroupName("group x");
        dao.setProvinceCode("PA1000");
        assertEquals(ids(1021), ids(dao.findCollectionGroupByParentId(s, 4L, false, "GX1021", null)));
        dao.setProvinceCode("PA1999");
        assertEquals(ids(), ids(dao.findCollectionGroupByParentId(s, 4L, false, "GX1021", null)));
    }

    @Test
    public void staffDaoGroupHelpers() throws Exception {
        // Unlike the group DAO, the staff DAO returns both root children and both children of
        // 1011.
        assertEquals(ids(1001, 1002), sorted(staffDao.getCollectionGroups(s, null)));
        assertEquals(ids(1021, 1022), sorted(staffDao.getCollectionGroups(s, "1011")));
        assertEquals(Long.valueOf(3), staffDao.getRoleLevel(s, 1011L));
        // For an unknown group, the staff DAO fails with IndexOutOfBoundsException instead of
        // returning null.
        try {
            staffDao.getRoleLevel(s, 1999L);
            throw new AssertionError("no level for an unknown group");
        } catch (IndexOutOfBoundsException expected) {
        }
        // children of the root, by name: An Giang (1002) before Bắc Ninh (1001)
        assertEquals(ids(1002, 1001), ids(staffDao.getTradeBranchList(s, null)));
        // A branch id returns that branch, and a level-3 id returns nothing.
        assertEquals(ids(1001), ids(staffDao.getTradeBranchList(s, 1001L)));
        assertEquals(ids(), ids(staffDao.getTradeBranchList(s, 1011L)));
        // 1011 is the charge board under branch 1001, and it is also found by its own id.
        assertEquals(ids(1011), ids(staffDao.getChargeBoardList(s, 1001L)));
        assertEquals(ids(1011), ids(staffDao.getChargeBoard(s, 1011L)));
        assertEquals(ids(1021, 1022), sorted(staffDao.getCollectionGroupList(s, 1011L)));
        assertEquals(ids(1021), ids(staffDao.getCollectionGroup(s, 1021L)));
        assertEquals(ids(), ids(staffDao.getCollectionGroup(s, 1999L)));
    }
}
