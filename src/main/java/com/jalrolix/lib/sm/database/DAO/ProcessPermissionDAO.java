/*
 * Decides through one native SQL query whether a staff member holds a named role in a named
 * application. The query joins the staff-to-role mapping, the roles and the applications, and
 * counts only active mappings.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.common.Constant;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;

@SuppressWarnings("unchecked")
public class ProcessPermissionDAO {

    /**
     * Returns true as soon as at least one row matches. The role and app codes are lowercased on
     * both sides, so case never matters. A null code throws NullPointerException, which is
     * rethrown like query errors.
     */
    public boolean checkPermission(Session smSession, Long staffId, String appCode, String roleCode) throws Exception {
        try {
            List lst = null;
            StringBuffer strQuery = new StringBuffer();
            strQuery.append(" SELECT pr.role_code roleCode ");
            strQuery.append(" FROM process_map_role pmr, process_role pr, process_app pa ");
            strQuery.append(" WHERE pmr.staff_id = ? and pmr.process_role_id = pr.process_role_id and pr.process_app_id = pa.process_app_id");
            strQuery.append(" and lower(pr.role_code) = ? and lower(pa.app_code) = ? and pmr.status = ? ");

            // The scalar mapping only types the selected column; the method uses just the row
            // count.
            Query query = smSession.createSQLQuery(strQuery.toString())
                    .addScalar("roleCode", Hibernate.STRING);
            query.setParameter(0, staffId);
            query.setParameter(1, roleCode.toLowerCase());
            query.setParameter(2, appCode.toLowerCase());
            query.setParameter(3, Constant.STATUS_ACTIVE);

            lst = query.list();
            if (lst != null && lst.size() > 0) {
                return true;
            }
        } catch (Exception ex) {
            throw ex;
        }
        return false;
    }
}
