/*
 * Fetches an application parameter row by type and code with an HQL query on the caller's session;
 * extra matching rows are ignored and no match gives null.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.database.BO.AppParams;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class AppParamsDAO {

    /**
     * The parameter of this type and code; the first row found, or null.
     */
    public AppParams findAppParams(Session session, String type, String code) {
        String queryString = "from AppParams where type = ? and code = ?";
        Query queryObject = session.createQuery(queryString);
        queryObject.setParameter(0, type);
        queryObject.setParameter(1, code);
        List<AppParams> list = queryObject.list();
        // Both a null and an empty result map to null, so callers need test only for null.
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
