/*
 * Reads Staff entities through a caller-supplied Hibernate session. Staff can be found by id, by
 * active staff code, or by id restricted to staff whose channel type meets fixed criteria in an
 * HQL subquery. Query errors propagate to the caller instead of becoming null.
 */
package com.jalrolix.lib.sm.database.DAO;

import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.database.BO.Staff;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class StaffDAO {

    /**
     * Session.get returns null when no row exists.
     */
    public Staff findById(Session session, Long id) {
        try {
            return (Staff) session.get(Staff.class.getName(), id);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    public Staff getStaffByStaffCode(Session session, String staffCode) throws Exception {
        try {
            // A null session, a null code or a blank code returns null without a query.
            if (session == null || staffCode == null || staffCode.trim().equals("")) {
                return null;
            }
            String queryString = "from Staff as model where upper(model.staffCode) = ? and model.status = ? ";
            Query queryObject = session.createQuery(queryString);
            // The input is uppercased and trimmed, but the column is only uppercased. So " ab "
            // matches a stored "ab" or "AB", but not a stored " AB".
            queryObject.setParameter(0, staffCode.toUpperCase().trim());
            queryObject.setParameter(1, Constant.STATUS_ACTIVE);

            // Only active staff match; with several matches the first row is returned.
            List<Staff> lstStaff = queryObject.list();
            if (lstStaff == null || lstStaff.isEmpty()) {
                return null;
            }
            return lstStaff.get(0);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Returns the staff only when active and its channel type has the staff object type, the
     * internal flag and the not-private flag; otherwise null. Query errors propagate.
     */
    public Staff checkManageStaff(Session session, Long staffId) throws Exception {
        if (staffId == null) {
            return null;
        }

        try {
            // The values are added in the same order as the placeholders: status, staff id, object
            // type, unit flag, private flag. The loop below binds them by index, so reordering
            // either side pairs values with the wrong columns.
            List listParameter = new ArrayList();

            StringBuffer strQuery = new StringBuffer("from Staff a ");
            strQuery.append(" where 1 = 1 and a.status = ? and a.staffId = ? ");
            strQuery.append(" and a.channelTypeId in (select channelTypeId from ChannelType b where b.objectType = ? and b.isVtUnit = ? and b.isPrivate = ? ) ");
            listParameter.add(Constant.STATUS_ACTIVE);
            listParameter.add(staffId);

            //objectType = 2: kenh doi tac
            listParameter.add(Constant.OBJECT_TYPE_STAFF);
            //isVtUnIt = 1: kenh Noi bo
            listParameter.add(Constant.IS_VT_UNIT);
            listParameter.add(Constant.CHANNEL_TYPE_IS_NOT_PRIVATE);

            Query query = session.createQuery(strQuery.toString());
            for (int i = 0; i < listParameter.size(); i++) {
                query.setParameter(i, listParameter.get(i));
            }
            List<Staff> listStaff = query.list();
            // A non-empty list whose first element is null also falls through to the null return.
            if (listStaff != null && listStaff.size() > 0 && listStaff.get(0) != null) {
                return listStaff.get(0);
            }
        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown, so callers still see
            // the failure.
            e.printStackTrace();
            throw e;
        }
        return null;
    }
}
