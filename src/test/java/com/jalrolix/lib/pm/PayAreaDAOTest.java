/*
 * Tests PayAreaDAO over three pay areas that are upserted once per class. The first test checks
 * the province and parent lookups and how a status filter set on the DAO narrows them. The second
 * adds PA1003 through attach and merge calls inside a transaction it rolls back; data() still
 * deletes PA1003 in case a run left it behind.
 */
package com.jalrolix.lib.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.pm.database.BO.PayArea;
import com.jalrolix.lib.pm.database.DAO.PayAreaDAO;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Pay areas. PA1000 active province, PA1001 inactive province, PA1002 a district of PA1000. */
public class PayAreaDAOTest {

    /**
     * The status filter set in provincesAndChildren stays on this instance; JUnit 4 creates a new
     * test object per test method, so the filter does not leak into the other test.
     */
    private final PayAreaDAO dao = new PayAreaDAO();
    private Session s;

    @BeforeClass
    public static void data() throws Exception {
        Session s = TestSessions.payment();
        s.beginTransaction();
        TestSessions.sql(s, "MERGE INTO PAY_AREA (PAY_AREA_CODE, PARENT_CODE, PROVINCE, DISTRICT, NAME, FULL_NAME,"
                + " SQUARE, STATUS) VALUES ('PA1000', NULL, 'P10', NULL, 'Hà Nội', 'Hà Nội', 3300, '1'),"
                + " ('PA1001', NULL, 'P11', NULL, 'An Giang', 'An Giang', NULL, '0'),"
                + " ('PA1002', 'PA1000', 'P10', 'D1', 'Ba Đình', 'Ba Đình, Hà Nội', NULL, '1')",
                "DELETE FROM PAY_AREA WHERE PAY_AREA_CODE = 'PA1003'");
        s.getTransaction().commit();
        s.close();
    }

    private static List<String> codes(List<PayArea> areas) {
        List<String> codes = new ArrayList<String>();
        for (PayArea area : areas) {
            codes.add(area.getPayAreaCode());
        }
        return codes;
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
    public void provincesAndChildren() throws Exception {
        List<String> provinces = codes(dao.getListProvinces(s));
        // Without a filter, both top-level areas are listed whatever their status, and the
        // district PA1002 is not.
        assertTrue(provinces.containsAll(List.of("PA1000", "PA1001")) && !provinces.contains("PA1002"));
        dao.setStatusFilter("1");
        provinces = codes(dao.getListProvinces(s));
        assertTrue(provinces.contains("PA1000") && !provinces.contains("PA1001"));
        List<PayArea> children = dao.getPayAreaByParentCode(s, "PA1000");
        assertEquals(List.of("PA1002"), codes(children));
        // The null SQUARE of PA1002 comes back as 0.
        assertEquals(Long.valueOf(0), children.get(0).getSquare());
        // A blank parent code lists the top-level areas; inactive PA1001 is still expected here,
        // although the filter is '1'.
        List<String> top = codes(dao.getPayAreaByParentCode(s, " "));
        assertTrue(top.containsAll(List.of("PA1000", "PA1001")) && !top.contains("PA1002"));
    }

    @Test
    public void upkeepFindsMergesAndAttaches() throws Exception {
        s.beginTransaction();
        assertEquals("Hà Nội", dao.findById(s, "PA1000").getName());
        assertNull(dao.findById(s, "PA1999"));
        s.clear();
        PayArea area = new PayArea();
        area.setPayAreaCode("PA1003");
        area.setParentCode("PA1000");
        area.setName("Tây Hồ");
        // The new area is inserted at the next flush, as the children list below shows.
        dao.attachDirty(s, area);
        s.flush();
        s.clear();
        // attachClean reattaches the detached area, so the later setFullName change on it is
        // written by the following flush.
        dao.attachClean(s, area);
        area.setFullName("Tây Hồ, Hà Nội");
        s.flush();
        s.clear();
        area.setName("Tây Hồ 2");
        // The clear detached area again, so merge copies it onto a different managed instance and
        // returns that; area itself stays detached.
        PayArea merged = dao.merge(s, area);
        s.flush();
        List<PayArea> children = dao.getPayAreaByParentCode(s, "PA1000");
        assertEquals(List.of("PA1002", "PA1003"), codes(children));
        // Both the full name written through attachClean and the name written through merge are
        // read back.
        assertEquals("Tây Hồ, Hà Nội", children.get(1).getFullName());
        assertEquals("Tây Hồ 2", children.get(1).getName());
        assertTrue(merged != area && s.contains(merged) && !s.contains(area));
        // Rolled back, so PA1003 is never kept.
        s.getTransaction().rollback();
    }
}
