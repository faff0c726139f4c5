package com.jalrolix.lib.database.DAO;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Sessions of the SM database, from the SessionFactory built once from hibernate.cfg.xml.
 */
public class DbSession {

    private static SessionFactory sessionFactory;

    /**
     * A new Session; null when the factory cannot be built, the error being printed.
     */
    public static synchronized Session getSession() {
        try {
            if (sessionFactory == null) {
                sessionFactory = new Configuration().configure().buildSessionFactory();
            }
            return sessionFactory.openSession();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
