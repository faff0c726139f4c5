/*
 * Looks up one subscriber row in the SUB_MB table by ISDN, with one static method for the CM_PRE
 * schema and one for CM_POS, each run on the Hibernate session it is given. Both normalize the
 * ISDN with DataUtil, run a native query limited to STATUS = 2, map the row onto a SubMbInfo
 * through its column aliases, and return that row or null.
 */
package com.jalrolix.lib.database.DAO;

import com.jalrolix.lib.cmpre.database.client.bean.SubMbInfo;
import com.jalrolix.lib.sm.common.util.DataUtil;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

public class WebServiceCmDAO {
    public static SubMbInfo getSubMbInfoByIsdn(Session cmPreSession, String isdn)
            throws Exception {
        // A null session, null ISDN or blank ISDN returns null without touching the database.
        if (cmPreSession == null || isdn == null || isdn.trim().equals("")) {
            return null;
        }
        try {
            isdn = DataUtil.getStardardIsdnToDB(isdn);
            String sqlQuery = "SELECT SUB_ID as subId "
                    + ", SUB_NAME as subName " + ", STATUS as status"
                    + ", ACT_STATUS as actStatus " + " FROM CM_PRE.SUB_MB"
                    + " WHERE STATUS = 2 " + " AND ISDN = ? ";

            // The aliases subId, subName, status and actStatus must match SubMbInfo property names
            // for aliasToBean, and addScalar fixes their Java types: Long for subId and status,
            // String for the other two.
            Query query = cmPreSession.createSQLQuery(sqlQuery)
                    .addScalar("subId", Hibernate.LONG)
                    .addScalar("subName", Hibernate.STRING)
                    .addScalar("status", Hibernate.LONG)
                    .addScalar("actStatus", Hibernate.STRING)
                    .setResultTransformer(
                            Transformers.aliasToBean(SubMbInfo.class));

            query.setParameter(0, isdn);
            List result = query.list();
            // If several rows match, only the first in the order the database returns them is
            // used.
            if (result == null || result.size() == 0) {
                return null;
            }
            return (SubMbInfo) result.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static SubMbInfo getSubMbPosInfoByIsdn(Session cmPosSession,
            String isdn) throws Exception {
        if (cmPosSession == null || isdn == null || isdn.trim().equals("")) {
            return null;
        }
        try {
            isdn = DataUtil.getStardardIsdnToDB(isdn);
            // Same query shape as the prepaid lookup, but the subscriber name is read from
            // USER_USING instead of SUB_NAME.
            String sqlQuery = "SELECT SUB_ID as subId "
                    + ", USER_USING as subName " + ", STATUS as status"
                    + ", ACT_STATUS as actStatus " + " FROM CM_POS.SUB_MB"
                    + " WHERE STATUS = 2 " + " AND ISDN = ? ";

            Query query = cmPosSession.createSQLQuery(sqlQuery)
                    .addScalar("subId", Hibernate.LONG)
                    .addScalar("subName", Hibernate.STRING)
                    .addScalar("status", Hibernate.LONG)
                    .addScalar("actStatus", Hibernate.STRING)
                    .setResultTransformer(
                            Transformers.aliasToBean(SubMbInfo.class));

            query.setParameter(0, isdn);
            List result = query.list();
            if (result == null || result.size() == 0) {
                return null;
            }
            return (SubMbInfo) result.get(0);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
