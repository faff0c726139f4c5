/*
 * Stand-in for the outside framework class com.jalrolix.framework.interceptorMDB.BaseHibernateDAOMDB,
 * which hands the deployed code its SM Session. Here it opens one on the library's SM
 * SessionFactory (DbSession, hibernate.cfg.xml) with its transaction begun, as the framework does.
 */
package com.jalrolix.framework.interceptorMDB;

import com.jalrolix.lib.database.DAO.DbSession;

import org.hibernate.Session;

public class BaseHibernateDAOMDB {

    public static Session getSession() {
        Session session = DbSession.getSession();
        session.beginTransaction();
        return session;
    }
}
