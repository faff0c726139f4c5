/*
 * Checks the shared database helpers, call logging, message and settings lookups, and ISDN form
 * conversion against the SM test database and the loaded property files. The first test writes log
 * rows and reads them back through one(), which opens a fresh session for each query, so it sees
 * only the rows the DAOs wrote through their own connections. The second test needs no database
 * and calls reload() to reset the cached bundles after its lookups.
 */
package com.jalrolix.lib.database.DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalrolix.anypay.util.MessageResourceBundle;
import com.jalrolix.lib.TestSessions;
import com.jalrolix.lib.sm.common.util.DataUtil;
import com.jalrolix.lib.sm.common.util.ResourceBundleUtils;

import java.io.File;

import org.hibernate.Session;
import org.junit.Test;

/** Database helpers and call logs; messages, settings and ISDN forms. */
public class LogAndSettingsTest {

    /**
     * Runs a single-value query in its own session and closes that session even when the query
     * throws.
     */
    private static String one(String sql) throws Exception {
        Session session = TestSessions.sm();
        try {
            return TestSessions.one(session, sql);
        } finally {
            session.close();
        }
    }

    @Test
    public void databaseHelpersAndCallLogs() throws Exception {
        Session session = TestSessions.sm();
        assertNotNull(new BaseDAO().getSysdate(session));
        // Two reads of the sequence in the same session must differ by exactly one.
        long next = BaseDAO.getSequence(session, "SALE_TRANS_SEQ");
        assertEquals(next + 1, (long) BaseDAO.getSequence(session, "SALE_TRANS_SEQ"));
        session.close();

        // BaseDAO and LogDAO stamp different create_user values, so each row is found by its
        // method name and checked against its own writer's value.
        new BaseDAO().addMethodCallLog("LogAndSettingsTest", "base", "p", "r1");
        assertEquals("sm_log.120904", one("select create_user from method_call_log where method_name = 'base' order by method_call_log_id desc"));

        LogDAO.addMethodCallLog("LogAndSettingsTest", "own", "p", "r2");
        assertEquals("PM ver5.06_201108240000", one("select create_user from method_call_log where method_name = 'own' and method_call_result = 'r2'"));
    }

    @Test
    public void messagesAndSettings() throws Exception {
        // Arguments fill {0} to {3} in order, a call with fewer arguments leaves the unfilled
        // placeholders as they are, and an unknown key comes back unchanged.
        assertEquals("You received 5 from Bitel on 01/02/2026. Transaction 9.",
                MessageResourceBundle.getMessage("10.anypay.200008", new Object[] {"5", "Bitel", "01/02/2026", "9"}));
        assertEquals("You topped up 7 to {1} on {2}. Transaction {3}.", MessageResourceBundle.getMessage("10.anypay.200007", (Object) "7"));
        assertEquals("no.such.key", MessageResourceBundle.getMessage("no.such.key"));
        // every missing key loads the file again, and each load closes it
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 200; i++) {
            MessageResourceBundle.getMessage("no.such.key");
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 100);
        // After the reload, a lookup without arguments returns the raw template.
        MessageResourceBundle.reload();
        assertEquals("You topped up {0} to {1} on {2}. Transaction {3}.", MessageResourceBundle.getMessage("10.anypay.200007"));

        assertEquals("3", ResourceBundleUtils.getResource("viettel.register.maxNumISDN"));
        // The two-argument form reads the key from the named file instead of the default bundle.
        assertEquals(",", ResourceBundleUtils.getResource("../conf/configList.properties", "cus.reg.separator"));
        assertEquals("no.such.key", ResourceBundleUtils.getResource("no.such.key"));
        ResourceBundleUtils.reload();
        assertEquals("01,02", ResourceBundleUtils.getResource("regcus.actstatus.notAllow"));

        // Local forms with or without a leading 0 gain the 51 prefix for IN, and an already
        // prefixed number stays as it is; toward the database, both the 51 prefix and the leading
        // 0 are dropped.
        assertEquals("51987", DataUtil.getStardardIsdnToIN("0987"));
        assertEquals("51987", DataUtil.getStardardIsdnToIN("51987"));
        assertEquals("51987", DataUtil.getStardardIsdnToIN("987"));
        assertEquals("987", DataUtil.getStardardIsdnToDB("51987"));
        assertEquals("987", DataUtil.getStardardIsdnToDB("0987"));
    }
}
