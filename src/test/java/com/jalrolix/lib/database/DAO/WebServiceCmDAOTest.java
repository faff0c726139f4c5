/*
 * Checks subscriber lookup by ISDN in the prepaid and postpaid schemas. A single setup merges one
 * row into each schema through one session and commits once. The test then reads through separate
 * sessions. Each lookup accepts either a 51-prefixed or a 0-prefixed number, and returns null for
 * a blank number or for a number held only in the other schema.
 */
package com.jalrolix.lib.database.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.cmpre.database.client.bean.SubMbInfo;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

/** Subscriber lookup on CM_PRE and CM_POS. */
public class WebServiceCmDAOTest {

    @BeforeClass
    public static void data() throws Exception {
        Session pre = TestSessions.cmPre();
        // MERGE keyed on SUB_ID lets reruns update the same rows instead of failing on duplicate
        // keys.
        TestSessions.sql(pre,
                "MERGE INTO CM_PRE.SUB_MB (SUB_ID, ISDN, STATUS, ACT_STATUS, SUB_NAME) KEY (SUB_ID) VALUES (990, '990000990', 2, '00', 'Ana Prepaid')",
                "MERGE INTO CM_POS.SUB_MB (SUB_ID, ISDN, STATUS, ACT_STATUS, USER_USING) KEY (SUB_ID) VALUES (991, '990000991', 2, '00', 'Luis Postpaid')");
        pre.connection().commit();
        pre.close();
    }

    @Test
    public void findsPrepaidAndPostpaidSubscriberByIsdn() throws Exception {
        Session pre = TestSessions.cmPre();
        Session pos = TestSessions.cmPos();
        try {
            SubMbInfo info = WebServiceCmDAO.getSubMbInfoByIsdn(pre, "51990000990");
            assertEquals(Long.valueOf(990), info.getSubId());
            assertEquals("Ana Prepaid", info.getSubName());
            assertEquals(Long.valueOf(2), info.getStatus());
            assertEquals("00", info.getActStatus());

            info = WebServiceCmDAO.getSubMbPosInfoByIsdn(pos, "0990000991");
            assertEquals(Long.valueOf(991), info.getSubId());
            // The postpaid name comes from the USER_USING column seeded above.
            assertEquals("Luis Postpaid", info.getSubName());

            assertNull(WebServiceCmDAO.getSubMbInfoByIsdn(pre, " "));
            // This number exists only in CM_PRE, so the postpaid lookup finds nothing.
            assertNull(WebServiceCmDAO.getSubMbPosInfoByIsdn(pos, "990000990"));
        } finally {
            pre.close();
            pos.close();
        }
    }
}
