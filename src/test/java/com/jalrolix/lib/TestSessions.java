package com.jalrolix.lib;

import com.jalrolix.lib.database.DAO.DbSession;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Opens a Session per system on its H2 database (in target/h2, as the tests run in target/), the
 * way a caller of the library does. The schema file of each database runs when a connection opens.
 */
public final class TestSessions {

    private static final Map<String, SessionFactory> FACTORIES = new HashMap<String, SessionFactory>();

    private TestSessions() {
    }

    /** SM session of the library's own factory (hibernate.cfg.xml), transaction begun. */
    public static Session sm() {
        Session session = DbSession.getSession();
        session.beginTransaction();
        return session;
    }

    public static Session anypay() {
        return open("jdbc:h2:./h2/ANYPAY;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:anypay_schema.sql'");
    }

    public static Session cmPre() {
        return open("jdbc:h2:./h2/CM;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:cm_schema.sql'\\;SET SCHEMA CM_PRE");
    }

    public static Session cmPos() {
        return open("jdbc:h2:./h2/CM;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:cm_schema.sql'\\;SET SCHEMA CM_POS");
    }

    /** PAYMENT session of hibernate-payment.cfg.xml. */
    public static synchronized Session payment() {
        SessionFactory factory = FACTORIES.get("PAYMENT");
        if (factory == null) {
            factory = new Configuration().configure("hibernate-payment.cfg.xml").buildSessionFactory();
            FACTORIES.put("PAYMENT", factory);
        }
        return factory.openSession();
    }

    private static synchronized Session open(String url) {
        SessionFactory factory = FACTORIES.get(url);
        if (factory == null) {
            factory = new Configuration()
                    .setProperty("hibernate.connection.driver_class", "org.h2.Driver")
                    .setProperty("hibernate.connection.url", url)
                    .setProperty("hibernate.connection.username", "sa")
                    .setProperty("hibernate.connection.password", "")
                    .setProperty("hibernate.dialect", "com.jalrolix.h2.H2OracleDialect")
                    .buildSessionFactory();
            FACTORIES.put(url, factory);
        }
        return factory.openSession();
    }

    /** Runs plain SQL (test data) on the session's connection. */
    public static void sql(Session session, String... statements) throws Exception {
        Statement stmt = session.connection().createStatement();
        try {
            for (String statement : statements) {
                stmt.execute(statement);
            }
        } finally {
            stmt.close();
        }
    }

    /** Loads the SM rows of the SM tests (sm_test_data.sql) and commits them. */
    public static void smTestData() throws Exception {
        Session session = sm();
        sql(session, "RUNSCRIPT FROM 'classpath:sm_test_data.sql'");
        session.getTransaction().commit();
        session.close();
    }

    /** Sets STOCK_TOTAL rows, each given as "ownerId, ownerType, modelId, stateId, quantity, issue, dial". */
    public static void stock(Session session, String... rows) throws Exception {
        for (String row : rows) {
            sql(session, "MERGE INTO STOCK_TOTAL (OWNER_ID, OWNER_TYPE, STOCK_MODEL_ID, STATE_ID, QUANTITY, QUANTITY_ISSUE, QUANTITY_DIAL)"
                    + " KEY (OWNER_ID, OWNER_TYPE, STOCK_MODEL_ID, STATE_ID) VALUES (" + row + ")");
        }
    }

    /** The first column of the query's first row, after the session's pending changes are flushed. */
    public static String one(Session session, String query) throws Exception {
        session.flush();
        ResultSet rs = session.connection().createStatement().executeQuery(query);
        rs.next();
        return rs.getString(1);
    }
}
