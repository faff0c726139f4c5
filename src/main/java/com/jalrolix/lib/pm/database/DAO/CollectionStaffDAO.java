/*
 * Reads and writes collection staff records and the collection group tree through a Hibernate
 * Session that the caller supplies; no method here opens, commits or closes that session. Most
 * finders build native SQL in a StringBuffer and collect bind values in a parallel list. They then
 * bind those values by position in list order, so the order in which clauses are appended and
 * values are added must match the order of the placeholders. Rows are mapped onto CollectionStaff,
 * CollectionStaffBean or CollectionGroup by column alias, so each declared alias must name a bean
 * property. Some finders turn any exception into a null return, while others rethrow it. The list
 * and filter fields are only held and handed back through their accessors; no query method reads
 * or writes them.
 */
package com.jalrolix.lib.pm.database.DAO;

import com.jalrolix.lib.pm.database.BO.CollectionGroup;
import com.jalrolix.lib.pm.database.BO.CollectionStaff;
import com.jalrolix.lib.pm.database.client.bean.CollectionGroupBean;
import com.jalrolix.lib.pm.database.client.bean.CollectionStaffBean;
import com.jalrolix.lib.sm.common.Constant;
import com.jalrolix.lib.sm.common.util.StringUtils;
import com.jalrolix.rd.crypto.AESPKCSBASE64URIEncode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;

/**
 * No query method depends on instance state. Each takes the Session it runs in, so one instance
 * can serve calls made in different sessions.
 */
public class CollectionStaffDAO {

    /**
     * Each constant is a plain property-name string, the form that findByProperty splices into its
     * HQL after "model.".
     */
    public static final String COLLECTION_STAFF_CODE = "collectionStaffCode";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String STATUS = "status";
    public static final String ID_NO = "idNo";
    public static final String ID_ISSUE_PLACE = "idIssuePlace";
    public static final String TEL_FAX = "telFax";
    public static final String DEPOSIT_TYPE = "depositType";
    public static final String DEPOSIT_VALUE = "depositValue";
    public static final String USERNAME = "username";
    public static final String STAFF_TYPE = "staffType";
    private String pageForward = "";
    protected static final String USER_TOKEN_ATTRIBUTE = "userToken";
    /**
     * Starts as an empty ArrayList. getListItems returns this same list instance, not a copy, so
     * changes the caller makes to the returned list are seen here.
     */
    private List listItems = new ArrayList();

    /**
     * Held only for getListChildGroup and setListChildGroup. getListGroupsByParentShopId does not
     * store its result here.
     */
    private List listChildGroup = new ArrayList();

    /**
     * The no-argument getters return these three fields. The same-named overloads that take a
     * Session run a query and return a new list without touching these fields, so a caller that
     * wants a field filled must pass the query result to its setter.
     */
    private List<CollectionGroup> tradeBranchList = new ArrayList<CollectionGroup>();
    private List<CollectionGroup> chargeBoardList = new ArrayList<CollectionGroup>();
    private List<CollectionGroup> collectionGroupList = new ArrayList<CollectionGroup>();
    /**
     * Plain holder with a getter and setter; nothing in this class fills or reads it.
     */
    private List depositTypeList = new ArrayList();
    /**
     * Date bounds held only through their accessors; none of the queries here applies them.
     */
    private Date startDateFilter;
    private Date endDateFilter;
    /**
     * Arbitrary object kept for the caller, null until setJsonModel is called.
     */
    private Object jsonModel = null;

    public Object getJsonModel() {
        return jsonModel;
    }

    public void setJsonModel(Object jsonModel) {
        this.jsonModel = jsonModel;
    }

    public Date getEndDateFilter() {
        return endDateFilter;
    }

    public void setEndDateFilter(Date endDateFilter) {
        this.endDateFilter = endDateFilter;
    }

    public Date getStartDateFilter() {
        return startDateFilter;
    }

    public void setStartDateFilter(Date startDateFilter) {
        this.startDateFilter = startDateFilter;
    }

    public List getDepositTypeList() {
        return depositTypeList;
    }

    public void setDepositTypeList(List depositTypeList) {
        this.depositTypeList = depositTypeList;
    }

    public List<CollectionGroup> getChargeBoardList() {
        return chargeBoardList;
    }

    public void setChargeBoardList(List<CollectionGroup> chargeBoardList) {
        this.chargeBoardList = chargeBoardList;
    }

    public List<CollectionGroup> getCollectionGroupList() {
        return collectionGroupList;
    }

    public void setCollectionGroupList(List<CollectionGroup> collectionGroupList) {
        this.collectionGroupList = collectionGroupList;
    }

    public List<CollectionGroup> getTradeBranchList() {
        return tradeBranchList;
    }

    public void setTradeBranchList(List<CollectionGroup> tradeBranchList) {
        this.tradeBranchList = tradeBranchList;
    }

    public CollectionStaffDAO() {
    }

    /**
     * Returns raw rows of active staff in one group. No scalars or transformer are declared, so
     * each element is an Object[] of id and name in select order, typed as Hibernate infers from
     * the result metadata. Any exception yields null rather than an empty list, so callers must
     * check for null before iterating.
     */
    public List findCollectionStaff(Session session, Long collectionGroupId) {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.NAME as name ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co ");
            // The always-true "1 = 1" lets every following condition begin with AND, whether or
            // not an optional clause was added before it. The other finders here reuse the same
            // device.
            sqlBuffer.append(" WHERE 1 = 1 ");
            sqlBuffer.append(" AND ");
            sqlBuffer.append(" co.STATUS = ? ");
            sqlBuffer.append(" AND ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID = ? ");

            // The values are added in placeholder order: the status first, then the group id.
            parameterList.add(Constant.STATUS_ACTIVE);
            parameterList.add(collectionGroupId);

            Query queryObject = session.createSQLQuery(sqlBuffer.toString());

            // Hibernate's positional parameters are zero-based, so index i binds the (i+1)th
            // question mark in the text.
            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }
            return queryObject.list();

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Lists staff of one group whose status is active or "2", ordered by code. The caller can
     * narrow the list by collaborator flag and by code prefix. Each result is then given an
     * encrypted form of its id. A null collaborator or null code drops that filter. An exception
     * from the query or from aes.encrypt gives null, and that includes a null aes when at least
     * one row comes back.
     */
    public List<CollectionStaff> findCollectionStaffList(Session session, Long collectionGroupId, String collectionStaffCode, String collaborator, AESPKCSBASE64URIEncode aes) {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            // The collaborator value is added at once because its placeholder comes before the
            // status placeholders.
            if (collaborator != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLABORATOR = ? ");
                parameterList.add(collaborator);
            }
            sqlBuffer.append(" AND ");
            sqlBuffer.append(" (co.STATUS = ? or co.STATUS = ?) ");

            // The two status values follow the collaborator: Constant.STATUS_ACTIVE, then the
            // literal "2".
            parameterList.add(Constant.STATUS_ACTIVE);
            parameterList.add("2");
            // The LIKE clause text is appended here, but its value is added only after the text is
            // finished. The order still holds because the two status values were already added and
            // the group id value is added after the code value.
            if (collectionStaffCode != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLECTION_STAFF_CODE LIKE ? ");
            }
            sqlBuffer.append(" AND ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID = ? ");
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            if (collectionStaffCode != null) {
                // A trailing % makes this a prefix match: code "AB1" becomes "AB1%", which matches
                // "AB12" but not "XAB1". No upper() is applied to either side, unlike the finders
                // that take a code suffix.
                parameterList.add(collectionStaffCode + "%");
            }
            parameterList.add(collectionGroupId);

            // addScalar fixes each column's Hibernate type, so the id arrives as a Long. Only the
            // declared columns are returned, and aliasToBean calls the matching setter on a new
            // CollectionStaff for each one.
            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaff.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }
            List<CollectionStaff> listCollectionStaffs = queryObject.list();
            // The encryption input is the decimal text of the id; for example, id 42 is passed to
            // aes.encrypt as "42". The list returned by Hibernate is changed in place, not copied.
            for (int i = 0; i < listCollectionStaffs.size(); i++) {
                CollectionStaff bean = listCollectionStaffs.get(i);
                //update collectionStaffId aes
                bean.setEncryptCollectionStaffId(aes.encrypt(String.valueOf(bean.getCollectionStaffId())));

            }

            return listCollectionStaffs;

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Has the same shape as the five-argument overload, but status is one optional equality filter
     * instead of the fixed pair of status values. With a null status, staff of every status in the
     * group are returned. Errors give null.
     */
    public List<CollectionStaff> findCollectionStaffList(Session session, Long collectionGroupId, String collectionStaffCode, String collaborator, String status, AESPKCSBASE64URIEncode aes) {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            if (collaborator != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLABORATOR = ? ");
                parameterList.add(collaborator);
            }
            // The status and code clauses are appended here, but their values are added after the
            // text is complete, in the same status-then-code order as these clauses. The
            // collaborator value was added earlier because its placeholder comes first.
            if (status != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.STATUS = ? ");
            }
            if (collectionStaffCode != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLECTION_STAFF_CODE LIKE ? ");
            }
            // The group condition is always last, so the group id is always the last value in the
            // list, and it is bound even when it is null.
            sqlBuffer.append(" AND ");

            sqlBuffer.append(" co.COLLECTION_GROUP_ID = ? ");
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            if (status != null) {
                parameterList.add(status);
            }
            if (collectionStaffCode != null) {
                parameterList.add(collectionStaffCode + "%");
            }
            parameterList.add(collectionGroupId);

            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaff.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }
            List<CollectionStaff> listCollectionStaffs = queryObject.list();
            for (int i = 0; i < listCollectionStaffs.size(); i++) {
                CollectionStaff bean = listCollectionStaffs.get(i);
                //update collectionStaffId aes
                bean.setEncryptCollectionStaffId(aes.encrypt(String.valueOf(bean.getCollectionStaffId())));

            }
            return listCollectionStaffs;

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns staff joined to their group's name, with optional collaborator, status and group
     * filters. For collaborator and status, an empty string counts as absent. A group id of 0
     * still filters; only a negative or null id drops that condition, whereas the other finders
     * need a positive id. Errors give null.
     */
    public List<CollectionStaffBean> findCollectionStaffByRestore(Session session, Long collectionGroupId, String collaborator, String status) {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as collectionGroupId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name, ");
            sqlBuffer.append(" co.status as status, ");
            sqlBuffer.append(" co.username as username, ");
            sqlBuffer.append(" co.id_no as idNo, ");
            sqlBuffer.append(" co.titles as titles, ");
            // staffTypeName comes from a correlated subquery. ap_domain is searched for the staff
            // type code under STAFF_TYPE when collaborator is '1' and under USER_TYPE when it is
            // '0', and the result is code and name joined as "code - name". Any other collaborator
            // value, or no match, gives NULL while the staff row is still returned.
            sqlBuffer.append(" (select ap.code||' - '||ap.name from ap_domain ap where ap.code = co.staff_type  ");
            sqlBuffer.append(" and ((ap.type = 'STAFF_TYPE' and co.collaborator ='1') or (ap.type = 'USER_TYPE' and co.collaborator ='0')) ");
            sqlBuffer.append(" ) as staffTypeName,  ");
            sqlBuffer.append(" cg.name as collectionGroupName ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co, ");
            sqlBuffer.append(" collection_group cg ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            // This is a comma join with its join condition in WHERE, so staff whose group row does
            // not exist are left out.
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");
            if (collaborator != null && !"".equals(collaborator)) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLABORATOR = ? ");
                parameterList.add(collaborator);
            }
            if (status != null && !"".equals(status)) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.STATUS = ? ");
                parameterList.add(status);
            }

            if (collectionGroupId != null && collectionGroupId >= 0) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLECTION_GROUP_ID = ? ");
                parameterList.add(collectionGroupId);
            }

            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            // Only columns declared with addScalar reach the bean. collectionGroupId and username
            // are selected but not declared here, so those bean properties stay unset in the
            // results.
            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("collectionGroupName", Hibernate.STRING).addScalar("idNo", Hibernate.STRING).addScalar("status", Hibernate.STRING).addScalar("titles", Hibernate.STRING).addScalar("staffTypeName", Hibernate.STRING).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }
            return queryObject.list();

        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Finds staff with status 1 or 2 whose type code has a STAFF_TYPE entry in ap_domain, together
     * with the group name. Optional filters are collaborator (null drops it, an empty string still
     * filters), manager id (trimmed, blank drops it), a positive group id, an exact staff id and a
     * code suffix. Errors give null.
     */
    public List<CollectionStaffBean> findCollectionStaffForDestroyUser(Session session, Long collectionGroupId, String collectionStaffId, String collectionStaffCode, String collaborator, String mngtStaffId) {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as collectionGroupId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name, ");
            sqlBuffer.append(" co.username as username, ");
            sqlBuffer.append(" co.id_no as idNo, ");
            sqlBuffer.append(" co.imsi as imsi, ");
            sqlBuffer.append(" co.imei as imei, ");
            sqlBuffer.append(" co.tel_fax as telFax, ");
            sqlBuffer.append(" co.description as description, ");
            sqlBuffer.append(" co.titles as titles, ");
            sqlBuffer.append(" ap.code||' - '||ap.name as staffTypeName, ");
            sqlBuffer.append(" cg.name as collectionGroupName ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co, ");
            sqlBuffer.append(" ap_domain ap, ");
            sqlBuffer.append(" collection_group cg ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            // This is an inner join with ap_domain, so staff whose staff_type has no STAFF_TYPE
            // entry are left out entirely. The subquery in findCollectionStaffByRestore keeps such
            // rows instead.
            sqlBuffer.append(" AND co.staff_type = ap.code ");
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");
            sqlBuffer.append(" AND ap.type = 'STAFF_TYPE' ");
            if (collaborator != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLABORATOR = ? ");
                parameterList.add(collaborator);
            }
            if (mngtStaffId != null && mngtStaffId.trim().length() > 0) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.mngt_staff_id = ? ");
                // The trimmed value is bound, so " 17 " is compared as "17".
                parameterList.add(mngtStaffId.trim());
            }
            sqlBuffer.append(" AND ");
            sqlBuffer.append(" co.STATUS in ('1','2') ");

            if (collectionGroupId != null && collectionGroupId > 0) {
                sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = ? ");
                parameterList.add(collectionGroupId);
            }

            if (collectionStaffId != null && !"".equals(collectionStaffId)) {
                sqlBuffer.append(" AND co.COLLECTION_STAFF_ID = ? ");
                // The id is bound as the string the caller gave; it is not converted to a number
                // here.
                parameterList.add(collectionStaffId);
            }

            if (collectionStaffCode != null && !"".equals(collectionStaffCode)) {
                sqlBuffer.append(" AND upper(co.COLLECTION_STAFF_CODE) like ? ");
                // A leading % with no trailing % gives a suffix match after trimming and
                // upper-casing. For example, " ab1 " becomes "%AB1", which matches the stored code
                // "xab1" (compared upper-cased) but not "AB12".
                parameterList.add("%" + collectionStaffCode.trim().toUpperCase());
            }
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            // Every selected column is declared here, so all thirteen reach CollectionStaffBean,
            // with both ids typed as Long.
            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionGroupId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).addScalar("username", Hibernate.STRING).addScalar("idNo", Hibernate.STRING).addScalar("imsi", Hibernate.STRING).addScalar("imei", Hibernate.STRING).addScalar("telFax", Hibernate.STRING).addScalar("description", Hibernate.STRING).addScalar("titles", Hibernate.STRING).addScalar("staffTypeName", Hibernate.STRING).addScalar("collectionGroupName", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }

            return queryObject.list();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs the same query as findCollectionStaffForDestroyUser, except that staff type is matched
     * against USER_TYPE entries and there is no manager filter. The filters, the suffix match and
     * the null-on-error handling are the same.
     */
    public List<CollectionStaffBean> findCollectionUserForDestroyUser(Session session, Long collectionGroupId, String collectionStaffId, String collectionStaffCode, String collaborator) {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as collectionGroupId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name, ");
            sqlBuffer.append(" co.username as username, ");
            sqlBuffer.append(" co.id_no as idNo, ");
            sqlBuffer.append(" co.imsi as imsi, ");
            sqlBuffer.append(" co.imei as imei, ");
            sqlBuffer.append(" co.tel_fax as telFax, ");
            sqlBuffer.append(" co.description as description, ");
            sqlBuffer.append(" co.titles as titles, ");
            sqlBuffer.append(" ap.code||' - '||ap.name as staffTypeName, ");
            sqlBuffer.append(" cg.name as collectionGroupName ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co, ");
            sqlBuffer.append(" ap_domain ap, ");
            sqlBuffer.append(" collection_group cg ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            sqlBuffer.append(" AND co.staff_type = ap.code ");
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");
            // Staff whose type code is registered only under STAFF_TYPE are left out here, and the
            // reverse holds in the staff variant.
            sqlBuffer.append(" AND ap.type = 'USER_TYPE' ");
            if (collaborator != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLABORATOR = ? ");
                parameterList.add(collaborator);
            }
            sqlBuffer.append(" AND ");
            sqlBuffer.append(" co.STATUS in ('1','2') ");

            if (collectionGroupId != null && collectionGroupId > 0) {
                sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = ? ");
                parameterList.add(collectionGroupId);
            }

            if (collectionStaffId != null && !"".equals(collectionStaffId)) {
                sqlBuffer.append(" AND co.COLLECTION_STAFF_ID = ? ");
                parameterList.add(collectionStaffId);
            }

            if (collectionStaffCode != null && !"".equals(collectionStaffCode)) {
                sqlBuffer.append(" AND upper(co.COLLECTION_STAFF_CODE) like ? ");
                parameterList.add("%" + collectionStaffCode.trim().toUpperCase());
            }
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionGroupId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).addScalar("username", Hibernate.STRING).addScalar("idNo", Hibernate.STRING).addScalar("imsi", Hibernate.STRING).addScalar("imei", Hibernate.STRING).addScalar("telFax", Hibernate.STRING).addScalar("description", Hibernate.STRING).addScalar("titles", Hibernate.STRING).addScalar("staffTypeName", Hibernate.STRING).addScalar("collectionGroupName", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }

            return queryObject.list();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like the staff destroy finder but keeps only status '1'. Its manager filter is
     * appended after the code filter, and the manager value is added at that same point, so
     * binding still follows placeholder order. Errors give null.
     */
    public List<CollectionStaffBean> findCollectionStaffForChangeRoleUser(Session session, Long collectionGroupId, String collectionStaffId, String collectionStaffCode, String collaborator, String mngtStaffId) {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as collectionGroupId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name, ");
            sqlBuffer.append(" co.username as username, ");
            sqlBuffer.append(" co.id_no as idNo, ");
            sqlBuffer.append(" co.tel_fax as telFax, ");
            sqlBuffer.append(" co.imsi as imsi, ");
            sqlBuffer.append(" co.imei as imei, ");
            sqlBuffer.append(" co.description as description, ");
            sqlBuffer.append(" co.titles as titles, ");
            sqlBuffer.append(" ap.code||' - '||ap.name as staffTypeName, ");
            sqlBuffer.append(" cg.name as collectionGroupName ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co, ");
            sqlBuffer.append(" ap_domain ap, ");
            sqlBuffer.append(" collection_group cg ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            sqlBuffer.append(" AND co.staff_type = ap.code ");
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");
            sqlBuffer.append(" AND ap.type = 'STAFF_TYPE' ");
            if (collaborator != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLABORATOR = ? ");
                parameterList.add(collaborator);
            }
            sqlBuffer.append(" AND ");
            // Status '2' rows, which the destroy finders accept, are left out here.
            sqlBuffer.append(" co.STATUS = '1' ");

            if (collectionGroupId != null && collectionGroupId > 0) {
                sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = ? ");
                parameterList.add(collectionGroupId);
            }

            if (collectionStaffId != null && !"".equals(collectionStaffId)) {
                sqlBuffer.append(" AND co.COLLECTION_STAFF_ID = ? ");
                parameterList.add(collectionStaffId);
            }

            if (collectionStaffCode != null && !"".equals(collectionStaffCode)) {
                sqlBuffer.append(" AND upper(co.COLLECTION_STAFF_CODE) like ? ");
                parameterList.add("%" + collectionStaffCode.trim().toUpperCase());
            }

            if (mngtStaffId != null && mngtStaffId.trim().length() > 0) {
                sqlBuffer.append(" AND co.mngt_staff_id = ? ");
                parameterList.add(mngtStaffId.trim());
            }
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionGroupId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).addScalar("username", Hibernate.STRING).addScalar("idNo", Hibernate.STRING).addScalar("telFax", Hibernate.STRING).addScalar("imsi", Hibernate.STRING).addScalar("imei", Hibernate.STRING).addScalar("description", Hibernate.STRING).addScalar("titles", Hibernate.STRING).addScalar("staffTypeName", Hibernate.STRING).addScalar("collectionGroupName", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }

            return queryObject.list();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Matches USER_TYPE codes, keeps only status '1' and has no manager filter. Unlike the staff
     * variant, it does not select tel_fax, so telFax stays unset on the beans. Errors give null.
     */
    public List<CollectionStaffBean> findCollectionUserForChangeRoleUser(Session session, Long collectionGroupId, String collectionStaffId, String collectionStaffCode, String collaborator) {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as collectionGroupId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name, ");
            sqlBuffer.append(" co.username as username, ");
            sqlBuffer.append(" co.id_no as idNo, ");
            sqlBuffer.append(" co.imsi as imsi, ");
            sqlBuffer.append(" co.imei as imei, ");
            sqlBuffer.append(" co.description as description, ");
            sqlBuffer.append(" co.titles as titles, ");
            sqlBuffer.append(" ap.code||' - '||ap.name as staffTypeName, ");
            sqlBuffer.append(" cg.name as collectionGroupName ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co, ");
            sqlBuffer.append(" ap_domain ap, ");
            sqlBuffer.append(" collection_group cg ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            sqlBuffer.append(" AND co.staff_type = ap.code ");
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");
            sqlBuffer.append(" AND ap.type = 'USER_TYPE' ");
            if (collaborator != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLABORATOR = ? ");
                parameterList.add(collaborator);
            }
            sqlBuffer.append(" AND ");
            sqlBuffer.append(" co.STATUS = '1' ");

            if (collectionGroupId != null && collectionGroupId > 0) {
                sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = ? ");
                parameterList.add(collectionGroupId);
            }

            if (collectionStaffId != null && !"".equals(collectionStaffId)) {
                sqlBuffer.append(" AND co.COLLECTION_STAFF_ID = ? ");
                parameterList.add(collectionStaffId);
            }

            if (collectionStaffCode != null && !"".equals(collectionStaffCode)) {
                sqlBuffer.append(" AND upper(co.COLLECTION_STAFF_CODE) like ? ");
                parameterList.add("%" + collectionStaffCode.trim().toUpperCase());
            }
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionGroupId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).addScalar("username", Hibernate.STRING).addScalar("idNo", Hibernate.STRING).addScalar("imsi", Hibernate.STRING).addScalar("imei", Hibernate.STRING).addScalar("description", Hibernate.STRING).addScalar("titles", Hibernate.STRING).addScalar("staffTypeName", Hibernate.STRING).addScalar("collectionGroupName", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }

            return queryObject.list();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Finds active collaborator staff whose type has a STAFF_TYPE entry, adding the IMSI, IMEI,
     * payment limit, deposit and id columns. staffType must not be null, because equals is called
     * on it. Unlike most finders here, any exception is rethrown to the caller instead of becoming
     * null.
     */
    public List<CollectionStaffBean> findCollectionStaffForCreatePaymentLimit(Session session, Long collectionGroupId, String collectionStaffId, String collectionStaffCode, String staffType, String mngtStaffId) throws Exception {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as collectionGroupId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name, ");
            sqlBuffer.append(" co.username as username, ");
            sqlBuffer.append(" co.id_no as idNo, ");
            sqlBuffer.append(" co.imsi as imsi, ");
            sqlBuffer.append(" co.imei as imei, ");
            sqlBuffer.append(" co.payment_limit as paymentLimit, ");
            sqlBuffer.append(" co.id as id, ");

            sqlBuffer.append(" co.tel_fax as telFax, ");
            sqlBuffer.append(" co.deposit_type as depositType, ");
            sqlBuffer.append(" co.deposit_value as depositValue, ");
            // depositTypeName is looked up in ap_domain by code alone, with no type condition. It
            // is NULL when deposit_type is null or has no entry.
            sqlBuffer.append(" (select dp.name from ap_domain dp where co.deposit_type = dp.code) as depositTypeName, ");

            sqlBuffer.append(" ap.code||' - '||ap.name as staffTypeName, ");
            sqlBuffer.append(" cg.name as collectionGroupName ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co, ");
            sqlBuffer.append(" ap_domain ap, ");
            sqlBuffer.append(" collection_group cg ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            sqlBuffer.append(" AND co.staff_type = ap.code ");
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");
            sqlBuffer.append(" AND co.COLLABORATOR = '1' ");
            sqlBuffer.append(" AND co.STATUS = '1' ");
            sqlBuffer.append(" AND TYPE = 'STAFF_TYPE' ");
            sqlBuffer.append(" AND co.STATUS = '1' ");

            // "0" keeps only rows where IMSI, IMEI and payment limit are all null, and "1" keeps
            // only rows where all three are set. Any other value, for example "2", adds neither
            // set of conditions, so both kinds of row are returned.
            if (staffType.equals("0")) {
                sqlBuffer.append(" AND co.IMSI is null ");
                sqlBuffer.append(" AND co.IMEI is null ");
                sqlBuffer.append(" AND co.PAYMENT_LIMIT is null ");
            } else if (staffType.equals("1")) {
                sqlBuffer.append(" AND co.IMSI is not null ");
                sqlBuffer.append(" AND co.IMEI is not null ");
                sqlBuffer.append(" AND co.PAYMENT_LIMIT is not null ");

            }
            if (collectionGroupId != null && collectionGroupId > 0) {
                sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = ? ");
                parameterList.add(collectionGroupId);
            }

            if (collectionStaffId != null && !"".equals(collectionStaffId)) {
                sqlBuffer.append(" AND co.COLLECTION_STAFF_ID = ? ");
                parameterList.add(collectionStaffId);
            }

            if (collectionStaffCode != null && !"".equals(collectionStaffCode)) {
                sqlBuffer.append(" AND upper(co.COLLECTION_STAFF_CODE) like ? ");
                parameterList.add("%" + collectionStaffCode.trim().toUpperCase());
            }

            if (mngtStaffId != null && mngtStaffId.trim().length() > 0) {
                sqlBuffer.append(" AND co.mngt_staff_id = ? ");
                parameterList.add(mngtStaffId.trim());
            }

            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            // depositValue and paymentLimit are mapped as Long and id as String. Mapping is by
            // alias, so the order of addScalar calls need not follow the select list.
            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionGroupId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).addScalar("username", Hibernate.STRING).addScalar("idNo", Hibernate.STRING).addScalar("imsi", Hibernate.STRING).addScalar("imei", Hibernate.STRING).addScalar("telFax", Hibernate.STRING).addScalar("staffTypeName", Hibernate.STRING).addScalar("depositType", Hibernate.STRING).addScalar("depositTypeName", Hibernate.STRING).addScalar("depositValue", Hibernate.LONG).addScalar("paymentLimit", Hibernate.LONG).addScalar("id", Hibernate.STRING).addScalar("collectionGroupName", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }

            return queryObject.list();

        } catch (Exception e) {
            // The exception is rethrown unchanged; the method's throws clause lets checked
            // exceptions pass through.
            throw e;
        }
    }

    /**
     * Loads the full editable record of active staff, with the ids of the group's parent and
     * grandparent. roleLevel chooses the group scope, and any value other than 2, 3 or 4,
     * including null, applies no group condition. The code filter is an untrimmed suffix match,
     * and an empty string becomes "%", which matches every code. Errors give null.
     */
    public List<CollectionStaffBean> findCollectionStaffForUpdate(Session session, Long collectionGroupId, String collectionStaffCode, Long roleLevel) {
        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId,  ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as collectionGroupId,  ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode,  ");
            // chargeBoard is the parent of the staff's group and tradeBranch is that parent's
            // parent. For example, staff in group 30, whose parent is 20, whose parent is 10, get
            // chargeBoard 20 and tradeBranch 10. At the top of the tree these are NULL.
            sqlBuffer.append(" (select parent_group_id from collection_group a ");
            sqlBuffer.append("    where a.collection_group_id = co.COLLECTION_GROUP_ID) as chargeBoard, ");
            sqlBuffer.append(" (select parent_group_id from collection_group b ");
            sqlBuffer.append("    where b.collection_group_id =  (select parent_group_id from collection_group a ");
            sqlBuffer.append("    where a.collection_group_id = co.COLLECTION_GROUP_ID)) as tradeBranch, ");
            sqlBuffer.append(" co.NAME as name,  ");
            sqlBuffer.append(" co.username as username,   ");
            sqlBuffer.append(" co.birthday as birthday,  ");
            sqlBuffer.append(" co.id_no as idNo,  ");
            sqlBuffer.append(" co.id_issue_place as idIssuePlace, ");
            sqlBuffer.append(" co.id_issue_date as idIssueDate, ");
            sqlBuffer.append(" co.start_date as startDate,  ");
            sqlBuffer.append(" co.contract_no as contractNo, ");
            sqlBuffer.append(" co.address as address, ");
            sqlBuffer.append(" co.deposit_type as depositType, ");
            sqlBuffer.append(" co.deposit_value as depositValue,  ");
            sqlBuffer.append(" co.sex as sex, ");
            sqlBuffer.append(" co.knowledge as knowledge, ");
            sqlBuffer.append(" co.contract_type as contractType, ");
            sqlBuffer.append(" co.titles as titles, ");
            sqlBuffer.append(" co.staff_type as staffType, ");
            sqlBuffer.append(" co.tel_fax as telFax, ");
            sqlBuffer.append(" co.description as description,  ");
            sqlBuffer.append(" co.imsi as imsi,  ");
            sqlBuffer.append(" co.imei as imei,  ");
            sqlBuffer.append(" co.payment_limit as paymentLimit, ");
            sqlBuffer.append(" co.id as id, ");
            sqlBuffer.append(" co.province, ");
            sqlBuffer.append(" co.district, ");
            sqlBuffer.append(" co.precinct, ");
            sqlBuffer.append(" co.collaborator as collaborator,  ");
            sqlBuffer.append(" co.user_code as userCode,  ");
            sqlBuffer.append(" co.email as email,  ");
            sqlBuffer.append(" co.ip_address as ipAddress,  ");
            sqlBuffer.append(" co.note as note,  ");
            sqlBuffer.append(" cg.name as collectionGroupName  ");
            sqlBuffer.append(" FROM  ");
            sqlBuffer.append(" COLLECTION_STAFF co,  ");
            sqlBuffer.append(" collection_group cg  ");
            sqlBuffer.append(" WHERE 1 = 1  ");
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");
            sqlBuffer.append(" AND co.STATUS = '1'  ");
            if (collectionStaffCode != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" upper(co.COLLECTION_STAFF_CODE) LIKE ? ");
                parameterList.add("%" + collectionStaffCode.toUpperCase());
            }
            // Level 4 limits the result to staff directly in the given group.
            if (roleLevel != null && roleLevel == 4) {
                sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = ? ");
                parameterList.add(collectionGroupId);
            }
            // Level 3 takes staff in the direct child groups of the given group, and only child
            // groups with status '1' count.
            if (roleLevel != null && roleLevel == 3) {

                sqlBuffer.append(" AND co.COLLECTION_GROUP_ID IN  ");
                sqlBuffer.append(" (SELECT collection_group_id ");
                sqlBuffer.append("  FROM collection_group ");
                sqlBuffer.append("  WHERE parent_group_id = ? and status = '1') ");

                parameterList.add(collectionGroupId);

            }
            // Level 2 goes two levels down: for group 10 with children 20 and 21, and 30 under 20,
            // only staff in group 30 and other grandchildren qualify. Neither level is filtered by
            // group status.
            if (roleLevel != null && roleLevel == 2) {
                sqlBuffer.append(" AND co.COLLECTION_GROUP_ID IN  ");
                sqlBuffer.append(" (SELECT collection_group_id ");
                sqlBuffer.append("  FROM collection_group ");
                sqlBuffer.append("  WHERE parent_group_id IN ");
                sqlBuffer.append(" (SELECT collection_group_id ");
                sqlBuffer.append("  FROM collection_group ");
                sqlBuffer.append("  WHERE parent_group_id = ?))");

                parameterList.add(collectionGroupId);

            }
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            // The three location columns have no alias, so their addScalar names rely on the
            // returned column labels matching province, district and precinct.
            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionGroupId", Hibernate.LONG).addScalar("tradeBranch", Hibernate.LONG).addScalar("chargeBoard", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).addScalar("username", Hibernate.STRING).addScalar("birthday", Hibernate.DATE).addScalar("idNo", Hibernate.STRING).addScalar("idIssuePlace", Hibernate.STRING).addScalar("idIssueDate", Hibernate.DATE).addScalar("startDate", Hibernate.DATE).addScalar("contractNo", Hibernate.STRING).addScalar("address", Hibernate.STRING).addScalar("depositType", Hibernate.STRING).addScalar("depositValue", Hibernate.LONG).addScalar("sex", Hibernate.STRING).addScalar("knowledge", Hibernate.STRING).addScalar("contractType", Hibernate.STRING).addScalar("titles", Hibernate.STRING).addScalar("staffType", Hibernate.STRING).addScalar("telFax", Hibernate.STRING).addScalar("description", Hibernate.STRING).addScalar("imsi", Hibernate.STRING).addScalar("imei", Hibernate.STRING).addScalar("id", Hibernate.STRING).addScalar("province", Hibernate.STRING).addScalar("district", Hibernate.STRING).addScalar("precinct", Hibernate.STRING).addScalar("paymentLimit", Hibernate.LONG).addScalar("collaborator", Hibernate.STRING).addScalar("userCode", Hibernate.STRING).addScalar("email", Hibernate.STRING).addScalar("ipAddress", Hibernate.STRING).addScalar("note", Hibernate.STRING).addScalar("collectionGroupName", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }

            return queryObject.list();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads one staff record by id, whatever its status. Here chargeBoard is the staff's own group
     * id and tradeBranch is its parent, one level lower than in findCollectionStaffForUpdate. For
     * example, staff in group 30 under group 20 get chargeBoard 30 and tradeBranch 20. Errors are
     * printed and give null.
     */
    public List<CollectionStaffBean> findCollectionStaffForViewDetail(Session session, Long collectionStaffId) {
        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId,  ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as chargeBoard,  ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode,  ");
            sqlBuffer.append(" (select parent_group_id from collection_group a ");
            sqlBuffer.append("    where a.collection_group_id = co.COLLECTION_GROUP_ID) as tradeBranch, ");
            sqlBuffer.append(" co.NAME as name,  ");
            sqlBuffer.append(" co.username as username,   ");
            sqlBuffer.append(" co.birthday as birthday,  ");
            sqlBuffer.append(" co.id_no as idNo,  ");
            sqlBuffer.append(" co.id_issue_place as idIssuePlace, ");
            sqlBuffer.append(" co.id_issue_date as idIssueDate, ");
            sqlBuffer.append(" co.start_date as startDate,  ");
            sqlBuffer.append(" co.contract_no as contractNo, ");
            sqlBuffer.append(" co.address as address, ");
            sqlBuffer.append(" co.deposit_type as depositType, ");
            sqlBuffer.append(" co.deposit_value as depositValue,  ");
            sqlBuffer.append(" co.sex as sex, ");
            sqlBuffer.append(" co.knowledge as knowledge, ");
            sqlBuffer.append(" co.contract_type as contractType, ");
            sqlBuffer.append(" co.titles as titles, ");
            sqlBuffer.append(" co.staff_type as staffType, ");
            sqlBuffer.append(" co.tel_fax as telFax, ");
            sqlBuffer.append(" co.description as description,  ");
            sqlBuffer.append(" co.imsi as imsi,  ");
            sqlBuffer.append(" co.imei as imei,  ");
            sqlBuffer.append(" co.payment_limit as paymentLimit, ");
            sqlBuffer.append(" co.id as id, ");
            sqlBuffer.append(" co.province, ");
            sqlBuffer.append(" co.district, ");
            sqlBuffer.append(" co.precinct, ");
            sqlBuffer.append(" co.collaborator as collaborator,  ");
            sqlBuffer.append(" co.user_code as userCode,  ");
            sqlBuffer.append(" co.email as email,  ");
            sqlBuffer.append(" co.ip_address as ipAddress,  ");
            sqlBuffer.append(" co.note as note  ");

            sqlBuffer.append(" FROM  ");
            sqlBuffer.append(" COLLECTION_STAFF co,  ");
            sqlBuffer.append(" collection_group cg  ");
            sqlBuffer.append(" WHERE 1 = 1  ");
            // No group column is selected; the join only drops staff whose group row does not
            // exist.
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");

            sqlBuffer.append(" AND co.COLLECTION_STAFF_ID = ? ");
            parameterList.add(collectionStaffId);
            // At most one row is expected per id, so the ORDER BY has no visible effect here.
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("tradeBranch", Hibernate.LONG).addScalar("chargeBoard", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).addScalar("username", Hibernate.STRING).addScalar("birthday", Hibernate.DATE).addScalar("idNo", Hibernate.STRING).addScalar("idIssuePlace", Hibernate.STRING).addScalar("idIssueDate", Hibernate.DATE).addScalar("startDate", Hibernate.DATE).addScalar("contractNo", Hibernate.STRING).addScalar("address", Hibernate.STRING).addScalar("depositType", Hibernate.STRING).addScalar("depositValue", Hibernate.LONG).addScalar("sex", Hibernate.STRING).addScalar("knowledge", Hibernate.STRING).addScalar("contractType", Hibernate.STRING).addScalar("titles", Hibernate.STRING).addScalar("staffType", Hibernate.STRING).addScalar("telFax", Hibernate.STRING).addScalar("description", Hibernate.STRING).addScalar("imsi", Hibernate.STRING).addScalar("imei", Hibernate.STRING).addScalar("id", Hibernate.STRING).addScalar("province", Hibernate.STRING).addScalar("district", Hibernate.STRING).addScalar("precinct", Hibernate.STRING).addScalar("paymentLimit", Hibernate.LONG).addScalar("collaborator", Hibernate.STRING).addScalar("userCode", Hibernate.STRING).addScalar("email", Hibernate.STRING).addScalar("ipAddress", Hibernate.STRING).addScalar("note", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }

            return queryObject.list();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Finds staff of every status except '0' whose code ends with the given text,
     * case-insensitively, together with the group name. A null code drops the filter and returns
     * all such staff. The code is upper-cased but not trimmed. Errors give null.
     */
    public List<CollectionStaffBean> findCollectionStaffForStaffCode(Session session, String collectionStaffCode) {

        try {

            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as collectionGroupId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name, ");
            sqlBuffer.append(" co.status as status, ");
            sqlBuffer.append(" co.username as username, ");
            sqlBuffer.append(" cg.name as collectionGroupName ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co, ");
            sqlBuffer.append(" collection_group cg ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");
            // A row with a NULL status is also left out, because NULL != '0' is not true in SQL.
            sqlBuffer.append(" AND co.STATUS != '0' ");
            if (collectionStaffCode != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" upper(co.COLLECTION_STAFF_CODE) LIKE ? ");
                parameterList.add("%" + collectionStaffCode.toUpperCase());
            }
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionGroupId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).addScalar("username", Hibernate.STRING).addScalar("status", Hibernate.STRING).addScalar("collectionGroupName", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }
            return queryObject.list();

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Runs the same query as findCollectionStaffForStaffCode without the status condition, so
     * staff with status '0' or NULL are included.
     */
    public List<CollectionStaffBean> findAllCollectionStaffForStaffCode(Session session, String collectionStaffCode) {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID as collectionGroupId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name, ");
            sqlBuffer.append(" co.status as status, ");
            sqlBuffer.append(" co.username as username, ");
            sqlBuffer.append(" cg.name as collectionGroupName ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co, ");
            sqlBuffer.append(" collection_group cg ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            sqlBuffer.append(" AND co.COLLECTION_GROUP_ID = cg.COLLECTION_GROUP_ID ");
            if (collectionStaffCode != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" upper(co.COLLECTION_STAFF_CODE) LIKE ? ");
                parameterList.add("%" + collectionStaffCode.toUpperCase());
            }
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionGroupId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).addScalar("username", Hibernate.STRING).addScalar("status", Hibernate.STRING).addScalar("collectionGroupName", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaffBean.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }
            return queryObject.list();

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Hands the new instance to the caller's session; committing the transaction is left to the
     * caller. The catch rethrows unchanged, so failures propagate as they were.
     */
    public void save(Session session, CollectionStaff transientInstance) {

        try {
            session.save(transientInstance);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Marks the instance for deletion in the caller's session. The row goes when that session
     * flushes and its transaction commits.
     */
    public void delete(Session session, CollectionStaff persistentInstance) {

        try {
            session.delete(persistentInstance);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Session.get returns null when no row has this id, so callers such as
     * getCollectionStaffCodeById must allow for null.
     */
    public CollectionStaff findById(Session session, Long id) {

        try {
            return (CollectionStaff) session.get("com.jalrolix.lib.pm.database.BO.CollectionStaff", id);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Example.create matches only the non-null properties of the instance and ignores its
     * identifier. An instance with every property null therefore matches every row.
     */
    public List findByExample(Session session, CollectionStaff instance) {

        try {
            return session.createCriteria("com.jalrolix.lib.pm.database.BO.CollectionStaff").add(Example.create(instance)).list();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * propertyName becomes part of the HQL text, so it must be a valid CollectionStaff property
     * path; only the value is bound. For example, "status" with "1" runs "from CollectionStaff as
     * model where model.status= ?" with the value "1".
     */
    public List findByProperty(Session session, String propertyName, Object value) {

        try {
            String queryString = "from CollectionStaff as model where model."
                    + propertyName + "= ?";
            Query queryObject = session.createQuery(queryString);
            queryObject.setParameter(0, value);
            return queryObject.list();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Loads every CollectionStaff row as a managed entity, in no specified order.
     */
    public List findAll(Session session) {

        try {
            String queryString = "from CollectionStaff";
            Query queryObject = session.createQuery(queryString);
            return queryObject.list();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Returns the persistent copy that holds the merged state. The argument itself stays detached.
     */
    public CollectionStaff merge(Session session, CollectionStaff detachedInstance) {

        try {
            return (CollectionStaff) session.merge(detachedInstance);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * saveOrUpdate inserts a transient instance and schedules an update for a detached one,
     * reattaching it to this session.
     */
    public void attachDirty(Session session, CollectionStaff instance) {

        try {
            session.saveOrUpdate(instance);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Locking with LockMode.NONE reattaches an unmodified detached instance without checking its
     * version or locking the row.
     */
    public void attachClean(Session session, CollectionStaff instance) {

        try {
            session.lock(instance, LockMode.NONE);
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Only the stored code is upper-cased; the argument is bound as given. The caller must
     * therefore pass an upper-case code: "AB1" finds a stored "ab1", but "ab1" finds nothing. The
     * first active match is returned, or null if there is none. There is no try block, so
     * exceptions propagate.
     */
    public CollectionStaff findByStaffCodeUpper(Session session, String collectionStaffCode) {

        String queryString = "from CollectionStaff as model where upper(model.collectionStaffCode) = :collectionStaffCode  and model.status = :status ";

        Query queryObject = session.createQuery(queryString);


        queryObject.setString("collectionStaffCode", collectionStaffCode);
        queryObject.setString("status", Constant.STATUS_ACTIVE.toString());
        List listStaff = queryObject.list();
        if (listStaff != null && listStaff.size() > 0) {
            return (CollectionStaff) listStaff.get(0);
        }

        return null;
    }

    /**
     * Active staff of one group, ordered by name. NLSSORT is an Oracle function passed through to
     * SQL, giving a Vietnamese linguistic ordering. collectionGroupId must not be null, because
     * setLong takes a primitive long and unboxing null throws NullPointerException.
     */
    public List<CollectionStaff> findStaffByStaffTypeAndCollectionGroupId(Session session, Long collectionGroupId, String status) throws Exception {
        try {
            String queryString = "from CollectionStaff as model where model.collectionGroupId = :collectionGroupId  and model.status = :status order by NLSSORT(model.name, 'NLS_SORT=vietnamese') ";
            Query queryObject = session.createQuery(queryString);
            queryObject.setLong("collectionGroupId", collectionGroupId);
            queryObject.setString("status", status);
            return queryObject.list();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Adds an optional collaborator condition to the previous query; a null or blank value drops
     * it. The text and the binding are guarded by the same test, so the named parameter is never
     * set when it is missing from the query.
     */
    public List<CollectionStaff> findStaffCollaboratorByStaffTypeAndCollectionGroupId(Session session, Long collectionGroupId, String status, String collaborator) throws Exception {
        try {
            String queryString = "from CollectionStaff as model where model.collectionGroupId = :collectionGroupId  and model.status = :status ";
            if (collaborator != null && collaborator.trim().length() > 0) {
                queryString += " and model.collaborator = :collaborator  ";
            }
            queryString += " order by NLSSORT(model.name, 'NLS_SORT=vietnamese') ";
            Query queryObject = session.createQuery(queryString);
            queryObject.setLong("collectionGroupId", collectionGroupId);
            queryObject.setString("status", status);
            if (collaborator != null && collaborator.trim().length() > 0) {
                queryObject.setString("collaborator", collaborator);
            }
            return queryObject.list();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Runs the same query as the previous method but orders by staff code instead of the
     * linguistic name sort.
     */
    public List<CollectionStaff> findStaffCollaboratorByStaffTypeAndCollectionGroupIdOrderByCollectionStaffCode(Session session, Long collectionGroupId, String status, String collaborator) throws Exception {
        try {
            String queryString = "from CollectionStaff as model where model.collectionGroupId = :collectionGroupId  and model.status = :status ";
            if (collaborator != null && collaborator.trim().length() > 0) {
                queryString += " and model.collaborator = :collaborator  ";
            }
            queryString += " order by collectionStaffCode ";
            Query queryObject = session.createQuery(queryString);
            queryObject.setLong("collectionGroupId", collectionGroupId);
            queryObject.setString("status", status);
            if (collaborator != null && collaborator.trim().length() > 0) {
                queryObject.setString("collaborator", collaborator);
            }
            return queryObject.list();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    public List getListItems() {
        return listItems;
    }

    /**
     * uniqueResult returns null when no row matches and throws NonUniqueResultException when more
     * than one does. A null id fails when it is unboxed for setLong.
     */
    public CollectionStaff findStaffByCollectionStaffId(Session session, Long collectionStaffId, String status) throws Exception {
        try {
            String queryString = "from CollectionStaff as model where model.collectionStaffId = :collectionStaffId  and model.status = :status ";

            Query queryObject = session.createQuery(queryString);

            queryObject.setLong("collectionStaffId", collectionStaffId);
            queryObject.setString("status", status);

            return (CollectionStaff) queryObject.uniqueResult();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * The code must match exactly, with the same case. Zero matches give null, and more than one
     * match throws from uniqueResult.
     */
    public CollectionStaff findStaffByCollectionStaffCode(Session session, String collectionStaffCode, String status) throws Exception {
        try {
            String queryString = "from CollectionStaff as model where model.collectionStaffCode = :collectionStaffCode  and model.status = :status ";

            Query queryObject = session.createQuery(queryString);

            queryObject.setString("collectionStaffCode", collectionStaffCode);
            queryObject.setString("status", status);

            return (CollectionStaff) queryObject.uniqueResult();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * The group id arrives as text and is parsed with Long.valueOf. A null or non-numeric value,
     * like any query error, is printed and leaves the empty list, so the method never returns
     * null.
     */
    private List<CollectionStaff> getCollectionStaffOfCollectionGroup(Session session, String collectionGroupId) {
        List<CollectionStaff> staffList = new ArrayList<CollectionStaff>();
        try {
            String strQuery = "from CollectionStaff where collectionGroupId = ? and status = ? order by collectionStaffId";
            Query query = session.createQuery(strQuery);
            query.setParameter(0, Long.valueOf(collectionGroupId));
            query.setParameter(1, "1");
            staffList = query.list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return staffList;
    }

    /**
     * A null parent selects the top-level groups. Otherwise it selects the active children of
     * parentShopId. Errors are swallowed and give an empty list.
     */
    private List<CollectionGroup> getListGroupsByParentShopId(Session session, Long parentShopId) {
        List<CollectionGroup> listGroups = new ArrayList<CollectionGroup>();
        Query query = null;
        try {
            if (parentShopId == null) {
                String strQuery = "from CollectionGroup where parentGroupId is null and status = ? order by name";
                query = session.createQuery(strQuery);
                query.setParameter(0, "1");
                listGroups = query.list();
            } else {
                String strQuery = "from CollectionGroup where parentGroupId = ? and status = ? order by name";
                query = session.createQuery(strQuery);
                query.setParameter(0, parentShopId);
                query.setParameter(1, "1");
                listGroups = query.list();
            }
        } catch (Exception ex) {
        }
        return listGroups;
    }

    public List getListChildGroup() {
        return listChildGroup;
    }

    public void setListChildGroup(List listChildGroup) {
        this.listChildGroup = listChildGroup;
    }

    /**
     * Returns the direct children of parentGroupId, with id and name only. Errors are thrown.
     */
    public List<CollectionGroup> getCollectionGroups(Session session, String parentGroupId) throws Exception {
        List<CollectionGroup> collectionGroupList = new ArrayList<CollectionGroup>();

        try {
            if (parentGroupId == null) {
                // With a null parent, the children of the single root group are returned. The =
                // comparison needs exactly one group with no parent; otherwise the query fails.
                String strQuery = " select collection_group_id as collectionGroupId, name as name "
                        + " from collection_group "
                        + " where parent_group_id = (select collection_group_id "
                        + " from collection_group where parent_group_id is null) ";
                // This query has no ORDER BY, while getTradeBranchList sorts the same
                // root-children query by name.
                Query query = session.createSQLQuery(strQuery).addScalar("collectionGroupId", Hibernate.LONG).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionGroup.class));
                collectionGroupList = query.list();
            } else {
                String strQuery = " select collection_group_id as collectionGroupId, name as name "
                        + " from collection_group"
                        + " where parent_group_id = ? ";
                Query query = session.createSQLQuery(strQuery).addScalar("collectionGroupId", Hibernate.LONG).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionGroup.class));
                query.setParameter(0, parentGroupId);
                collectionGroupList = query.list();
            }

        } catch (Exception ex) {
            throw ex;
        }
        return collectionGroupList;
    }

    /**
     * Reads thelevel for one group from the v_collection_group view. If no row comes back, get(0)
     * throws IndexOutOfBoundsException, which is rethrown; if several rows come back, the first
     * wins. The result is null when the view's value is NULL.
     */
    public Long getRoleLevel(Session session, Long collectionGroupId) throws Exception {
        Long roleLevel = null;
        List<CollectionGroupBean> groupBeans = new ArrayList<CollectionGroupBean>();

        try {
            String strQuery = " select thelevel as levelGroup"
                    + " from v_collection_group where collection_group_id = ?";
            Query query = session.createSQLQuery(strQuery).addScalar("levelGroup", Hibernate.LONG).setResultTransformer(Transformers.aliasToBean(CollectionGroupBean.class));
            query.setParameter(0, collectionGroupId);
            groupBeans = query.list();
            CollectionGroupBean item = groupBeans.get(0);
            roleLevel = item.getLevelGroup();

        } catch (Exception ex) {
            throw ex;
        }
        return roleLevel;
    }

    /**
     * The local list shadows the collectionGroupList field. Neither that field nor tradeBranchList
     * is changed by this method.
     */
    public List<CollectionGroup> getTradeBranchList(Session session, Long collectionGroupId) throws Exception {
        List<CollectionGroup> collectionGroupList = new ArrayList<CollectionGroup>();

        try {
            // The two conditions are complementary, so exactly one query runs. A null id returns
            // every child of the root, sorted by name. A non-null id returns at most that one
            // group, and only when it is a direct child of the root; the id of a grandchild gives
            // an empty list.
            if (collectionGroupId == null) {
                String strQuery = " select collection_group_id as collectionGroupId, name as name "
                        + " from collection_group "
                        + " where parent_group_id = (select collection_group_id "
                        + " from collection_group where parent_group_id is null) order by name";
                Query query = session.createSQLQuery(strQuery).addScalar("collectionGroupId", Hibernate.LONG).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionGroup.class));
                collectionGroupList = query.list();
            }
            if (collectionGroupId != null) {
                String strQuery = " select collection_group_id as collectionGroupId, name as name "
                        + " from collection_group "
                        + " where collection_group_id = ? and parent_group_id = (select collection_group_id "
                        + " from collection_group where parent_group_id is null) order by name";
                Query query = session.createSQLQuery(strQuery).addScalar("collectionGroupId", Hibernate.LONG).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionGroup.class));
                query.setParameter(0, collectionGroupId);
                collectionGroupList = query.list();
            }

        } catch (Exception ex) {
            throw ex;
        }
        return collectionGroupList;
    }

    /**
     * Returns the direct children of the given group, with no ordering and no status condition.
     * Because the type is passed explicitly, a null id binds as a typed NULL, and "= NULL" matches
     * nothing, giving an empty list.
     */
    public List<CollectionGroup> getChargeBoardList(Session session, Long collectionGroupId) throws Exception {
        List<CollectionGroup> collectionGroupList = new ArrayList<CollectionGroup>();
        String strQuery = null;
        try {
            strQuery = " select collection_group_id as collectionGroupId, name as name "
                    + " from collection_group"
                    + " where parent_group_id = ? ";
            Query query = session.createSQLQuery(strQuery).addScalar("collectionGroupId", Hibernate.LONG).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionGroup.class));
            query.setParameter(0, collectionGroupId, Hibernate.LONG);
            collectionGroupList = query.list();


        } catch (Exception ex) {
            throw ex;
        }
        return collectionGroupList;
    }

    /**
     * Returns the given group itself as a list of zero or one CollectionGroup, holding only id and
     * name.
     */
    public List<CollectionGroup> getChargeBoard(Session session, Long collectionGroupId) throws Exception {
        List<CollectionGroup> collectionGroupList = new ArrayList<CollectionGroup>();
        String strQuery = null;
        try {
            strQuery = " select collection_group_id as collectionGroupId, name as name "
                    + " from collection_group"
                    + " where collection_group_id = ? ";
            Query query = session.createSQLQuery(strQuery).addScalar("collectionGroupId", Hibernate.LONG).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionGroup.class));
            query.setParameter(0, collectionGroupId, Hibernate.LONG);
            collectionGroupList = query.list();


        } catch (Exception ex) {
            throw ex;
        }
        return collectionGroupList;
    }

    /**
     * Runs the same query as getChargeBoardList: the direct children of the given group, unordered
     * and of any status.
     */
    public List<CollectionGroup> getCollectionGroupList(Session session, Long collectionGroupId) throws Exception {
        List<CollectionGroup> collectionGroupList = new ArrayList<CollectionGroup>();
        String strQuery = null;
        try {

            strQuery = " select collection_group_id as collectionGroupId, name as name "
                    + " from collection_group where parent_group_id = ? ";
            Query query = session.createSQLQuery(strQuery).addScalar("collectionGroupId", Hibernate.LONG).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionGroup.class));
            query.setParameter(0, collectionGroupId, Hibernate.LONG);
            collectionGroupList = query.list();

        } catch (Exception ex) {
            throw ex;
        }
        return collectionGroupList;
    }

    /**
     * Runs the same lookup as getChargeBoard: a list holding only the group with this id, or an
     * empty list.
     */
    public List<CollectionGroup> getCollectionGroup(Session session, Long collectionGroupId) throws Exception {
        List<CollectionGroup> collectionGroupList = new ArrayList<CollectionGroup>();
        String strQuery = null;
        try {

            strQuery = " select collection_group_id as collectionGroupId, name as name "
                    + " from collection_group where collection_group_id = ? ";
            Query query = session.createSQLQuery(strQuery).addScalar("collectionGroupId", Hibernate.LONG).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionGroup.class));
            query.setParameter(0, collectionGroupId, Hibernate.LONG);
            collectionGroupList = query.list();

        } catch (Exception ex) {
            throw ex;
        }
        return collectionGroupList;
    }

    /**
     * Active collaborator staff of one group as managed entities, ordered by name with the
     * database's ordinary ordering rather than NLSSORT. Exceptions are not caught here.
     */
    public List<CollectionStaff> displayStaffs(Session session, Long collectionGroupId) throws Exception {

        return session.createCriteria(CollectionStaff.class)
                .add(Restrictions.eq("collectionGroupId", collectionGroupId))
                .add(Restrictions.eq("status", "1"))
                .add(Restrictions.eq("collaborator", "1"))
                .addOrder(Order.asc("name"))
                .list();
    }

    /**
     * Builds a map from upper-cased, trimmed staff code to a CollectionStaff holding only id,
     * group id and code. level must be 2, 3 or 4, the only values that build a query text. The
     * scopes match the role levels of findCollectionStaffForUpdate, except that level 3 does not
     * check child group status here.
     */
    public Map<String, CollectionStaff> findCollectionStaffByLevel(Session session, Long collectionGroupId, String status, String collaborator, int level) throws Exception {
        try {
            String queryString = "";
            if (level == 2) {
                queryString = " select COLLECTION_STAFF_CODE,collection_staff_id,COLLECTION_GROUP_ID from collection_staff cs where cs.status = :status ";
                if (collaborator != null && collaborator.trim().length() > 0) {
                    queryString += " and cs.collaborator = :collaborator ";
                }
                queryString += " and cs.collection_group_id in (select cg.collection_group_id "
                        + "from collection_group cg "
                        + "where cg.parent_group_id in "
                        + "  (select cg.collection_group_id "
                        + "from collection_group cg "
                        + "where cg.parent_group_id = :collectionGroupId )) ";
            } else if (level == 3) {
                queryString = " select COLLECTION_STAFF_CODE,collection_staff_id,COLLECTION_GROUP_ID from collection_staff cs  where cs.status = :status ";
                if (collaborator != null && collaborator.trim().length() > 0) {
                    queryString += " and cs.collaborator = :collaborator ";
                }
                queryString += " and cs.collection_group_id in (select cg.collection_group_id "
                        + "from collection_group cg "
                        + "where cg.parent_group_id = :collectionGroupId )";
            } else if (level == 4) {
                queryString = " select COLLECTION_STAFF_CODE,collection_staff_id,COLLECTION_GROUP_ID from collection_staff cs where cs.status = :status "
                        + "  and cs.collection_group_id = :collectionGroupId ";
                if (collaborator != null && collaborator.trim().length() > 0) {
                    queryString += " and cs.collaborator = :collaborator ";
                }
            }
            // All three levels use the named parameters :status and :collectionGroupId, and the
            // collaborator condition is added under the same test used for binding. That lets one
            // binding sequence serve every level.
            Query queryObject = session.createSQLQuery(queryString);

            queryObject.setString("status", status);
            if (collaborator != null && collaborator.trim().length() > 0) {
                queryObject.setString("collaborator", collaborator);
            }
            queryObject.setLong("collectionGroupId", collectionGroupId);
            // No scalars are declared, so each row is an Object[] in select order. The casts below
            // assume the driver returns the two NUMBER columns as BigDecimal; any other numeric
            // type would throw ClassCastException.
            List list = queryObject.list();
            Iterator iterator = list.iterator();
            Map<String, CollectionStaff> map = new HashMap<String, CollectionStaff>();
            Object[] row = null;
            while (iterator.hasNext()) {
                row = (Object[]) iterator.next();
                String staffCode = (String) row[0];
                BigDecimal collectionStaffId = (BigDecimal) row[1];
                BigDecimal groupId = (BigDecimal) row[2];
                CollectionStaff collectionStaff = new CollectionStaff();
                collectionStaff.setCollectionGroupId(groupId.longValue());
                collectionStaff.setCollectionStaffId(collectionStaffId.longValue());
                collectionStaff.setCollectionStaffCode(staffCode);
                // Codes that differ only in case or outer spaces share one key. "ab1" and "AB1 "
                // both become "AB1", and the later row overwrites the earlier. With no ORDER BY,
                // which row is kept is not fixed.
                map.put(staffCode.trim().toUpperCase(), collectionStaff);
            }
            return map;
        } catch (HibernateException e) {
            // Only HibernateException is wrapped in a checked Exception. A ClassCastException or
            // NullPointerException from the row handling propagates unwrapped.
            throw new Exception(e);
        }
    }

    /**
     * Exact code, status and group must all match. uniqueResult gives null for no row and throws
     * for several, and a null group id fails when unboxed for setLong.
     */
    public CollectionStaff findStaffByCollectionStaffCode(Session session, String collectionStaffCode, String status, Long collectionGroupId) throws Exception {
        try {
            String queryString = "from CollectionStaff as model where model.collectionStaffCode = :collectionStaffCode  and model.status = :status and model.collectionGroupId = :collectionGroupId ";

            Query queryObject = session.createQuery(queryString);

            queryObject.setString("collectionStaffCode", collectionStaffCode);
            queryObject.setString("status", status);
            queryObject.setLong("collectionGroupId", collectionGroupId);

            return (CollectionStaff) queryObject.uniqueResult();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Matches the code alone, with any status and in any group, so a code stored in more than one
     * row makes uniqueResult throw.
     */
    public CollectionStaff findStaffByCollectionStaffCode(Session session, String collectionStaffCode) throws Exception {
        try {
            String queryString = "from CollectionStaff as model where model.collectionStaffCode = :collectionStaffCode ";

            Query queryObject = session.createQuery(queryString);

            queryObject.setString("collectionStaffCode", collectionStaffCode);

            return (CollectionStaff) queryObject.uniqueResult();
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Works like level 4 of findCollectionStaffByLevel: staff directly in one group, keyed by
     * upper-cased trimmed code, with later duplicates overwriting earlier ones.
     */
    public Map<String, CollectionStaff> findCollectionStaff(Session session, Long collectionGroupId, String status, String collaborator) throws Exception {
        try {
            String queryString = " select COLLECTION_STAFF_CODE,collection_staff_id,COLLECTION_GROUP_ID from collection_staff cs where cs.status = :status ";
            if (collaborator != null && collaborator.trim().length() > 0) {
                queryString += " and cs.collaborator = :collaborator ";
            }
            queryString += " and cs.collection_group_id = :collectionGroupId ";

            Query queryObject = session.createSQLQuery(queryString);

            queryObject.setString("status", status);
            if (collaborator != null && collaborator.trim().length() > 0) {
                queryObject.setString("collaborator", collaborator);
            }
            queryObject.setLong("collectionGroupId", collectionGroupId);
            List list = queryObject.list();
            Iterator iterator = list.iterator();
            Map<String, CollectionStaff> map = new HashMap<String, CollectionStaff>();
            Object[] row = null;
            while (iterator.hasNext()) {
                row = (Object[]) iterator.next();
                String staffCode = (String) row[0];
                BigDecimal collectionStaffId = (BigDecimal) row[1];
                BigDecimal groupId = (BigDecimal) row[2];
                CollectionStaff collectionStaff = new CollectionStaff();
                collectionStaff.setCollectionGroupId(groupId.longValue());
                collectionStaff.setCollectionStaffId(collectionStaffId.longValue());
                collectionStaff.setCollectionStaffCode(staffCode);
                map.put(staffCode.trim().toUpperCase(), collectionStaff);
            }
            return map;
        } catch (HibernateException e) {
            throw new Exception(e);
        }
    }

    /**
     * Each optional filter is applied only when StringUtils.validString accepts the value. Code
     * and phone number are matched exactly against collection_staff_code and tel_fax. The group
     * condition is always present, so its value is always the last parameter. The level argument
     * plays no part in the query.
     */
    public List<CollectionStaff> findCollectionStaffForSendSms(Session session, Long collectionGroupId, String collectionStaffCode, String status, String collaborator, int level, String strIsdn) throws Exception {

        try {
            StringBuffer sqlQuery = new StringBuffer();
            List parameterList = new ArrayList();

            sqlQuery.append(" select  ");
            sqlQuery.append(" cs.collection_staff_id as collectionStaffId, ");
            sqlQuery.append(" cs.collection_staff_code as collectionStaffCode, ");
            sqlQuery.append(" cs.name, ");
            sqlQuery.append(" cs.collection_group_id as collectionGroupId, ");
            sqlQuery.append(" cs.status, ");
            sqlQuery.append(" cs.tel_fax as telFax, ");
            sqlQuery.append(" cs.collaborator ");
            sqlQuery.append(" from collection_staff cs ");
            sqlQuery.append(" WHERE 1 = 1 ");
            if (StringUtils.validString(status)) {
                sqlQuery.append(" AND cs.status = ? ");
                parameterList.add(status);
            }
            if (StringUtils.validString(collaborator)) {
                sqlQuery.append(" AND cs.collaborator = ? ");
                parameterList.add(collaborator);
            }
            if (StringUtils.validString(collectionStaffCode)) {
                sqlQuery.append(" AND cs.collection_staff_code = ? ");
                parameterList.add(collectionStaffCode);
            }
            if (StringUtils.validString(strIsdn)) {
                sqlQuery.append(" AND cs.tel_fax = ? ");
                parameterList.add(strIsdn);
            }
            sqlQuery.append("  AND cs.collection_group_id = ?  ");
            parameterList.add(collectionGroupId);

            sqlQuery.append(" ORDER BY cs.collection_staff_code ");

            // Mapping is by alias, so declaring name before collectionStaffCode does not disturb
            // the order. The unaliased name, status and collaborator columns rely on their labels
            // matching those scalar names.
            Query queryObject = session.createSQLQuery(sqlQuery.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("name", Hibernate.STRING).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("collectionGroupId", Hibernate.LONG).addScalar("status", Hibernate.STRING).addScalar("telFax", Hibernate.STRING).addScalar("collaborator", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaff.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }
            return queryObject.list();
        } catch (HibernateException e) {
            // Only HibernateException is caught and rethrown; any other runtime exception also
            // passes through untouched.
            throw e;
        }
    }

    /**
     * A null type selects status '1', "2" selects status '1' or '2', and any other type every
     * status. The manager value is bound after the status values and before the group id,
     * following the placeholder order.
     */
    public List<CollectionStaff> getCollectionStaffListByManager(Session session, Long collectionGroupId, String type, String collaborator, Long managerId) throws Exception {

        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            if (collaborator != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLABORATOR = ? ");
                parameterList.add(collaborator);
            }
            sqlBuffer.append(" AND ");
            if (type == null) {
                sqlBuffer.append(" co.STATUS = ? ");
                parameterList.add("1");
            } else if (type.equals("2")) {
                sqlBuffer.append(" (co.STATUS = ? or co.STATUS = ?)");
                parameterList.add("1");
                parameterList.add("2");
            } else {
                sqlBuffer.append(" 1 = 1 ");
            }

            if (managerId != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.mngt_staff_id = ? ");
            }

            sqlBuffer.append(" AND ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID = ? ");
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");
            if (managerId != null) {
                parameterList.add(managerId);
            }
            parameterList.add(collectionGroupId);

            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaff.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }
            return queryObject.list();

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Lists staff of one group, optionally narrowed by collaborator, manager id and a
     * case-sensitive code prefix, ordered by code. type must not be null, because equals is called
     * on it; "2" keeps status 1 or 2 and "5" keeps status 1 only. The status values are literals,
     * so they take no placeholder. Errors give null.
     */
    public List<CollectionStaff> findCollectionStaffByManagerList(Session session, Long collectionGroupId, String collectionStaffCode, String collaborator, String managerId, String type) {
        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" co.COLLECTION_STAFF_ID as collectionStaffId, ");
            sqlBuffer.append(" co.COLLECTION_STAFF_CODE as collectionStaffCode, ");
            sqlBuffer.append(" co.NAME as name ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" COLLECTION_STAFF co ");
            sqlBuffer.append(" WHERE 1 = 1 ");
            if (collaborator != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLABORATOR = ? ");
                parameterList.add(collaborator);
            }
            if (managerId != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.mngt_staff_id = ? ");
                // The manager id is added at once: its placeholder comes after the collaborator
                // placeholder and before the code and group placeholders.
                parameterList.add(managerId);
            }
            sqlBuffer.append(" AND ");
            if (type.equals("2")) {
                sqlBuffer.append(" (co.STATUS = '1' or co.STATUS = '2') ");
            } else if (type.equals("5")) {
                sqlBuffer.append(" (co.STATUS = '1')");
            }
            if (collectionStaffCode != null) {
                sqlBuffer.append(" AND ");
                sqlBuffer.append(" co.COLLECTION_STAFF_CODE LIKE ? ");
            }
            sqlBuffer.append(" AND ");
            sqlBuffer.append(" co.COLLECTION_GROUP_ID = ? ");
            sqlBuffer.append(" ORDER BY co.COLLECTION_STAFF_CODE ASC ");

            if (collectionStaffCode != null) {
                parameterList.add(collectionStaffCode + "%");
            }
            parameterList.add(collectionGroupId);
            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaff.class));

            for (int i = 0; i < parameterList.size(); i++) {
                queryObject.setParameter(i, parameterList.get(i));
            }

            return queryObject.list();

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up one staff member by id, given as text. The name property is filled with code and
     * name joined, so code "AB1" and name "North" give "AB1 - North". A null id skips the query.
     * Errors are printed rather than thrown, so the result is simply null when nothing is found or
     * a failure occurs.
     */
    public CollectionStaff getCollectionStaffById(Session session, String staffId) throws Exception {
        List<CollectionStaff> lst = new ArrayList<CollectionStaff>();
        CollectionStaff result = null;
        Query query = null;
        try {
            if (staffId != null) {
                String sql = "SELECT collection_staff_id collectionStaffId, "
                        + "collection_staff_code || ' - ' || name as name, "
                        + "collection_staff_code collectionStaffCode  "
                        + "FROM collection_staff "
                        + "WHERE collection_staff_id = ? ";
                query = session.createSQLQuery(sql).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaff.class));
                query.setParameter(0, staffId);
                lst = query.list();
            }
            if (lst != null && lst.size() > 0) {
                result = lst.get(0);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Reads collection_group rows, not staff, and loads them into CollectionStaff objects: the
     * group id goes into collectionStaffId, group_code into collectionStaffCode and the group name
     * into name. Only child groups of parentId with status 1 and department_type '05' are
     * returned. A null parentId fails when unboxed for setLong, and like any error it is printed
     * and gives null.
     */
    public List<CollectionStaff> findShop(Session session, Long parentId) {
        try {
            StringBuffer sqlBuffer = new StringBuffer();
            List parameterList = new ArrayList();

            sqlBuffer.append(" SELECT ");
            sqlBuffer.append(" collection_group_id collectionStaffId, ");
            sqlBuffer.append(" group_code collectionStaffCode, ");
            sqlBuffer.append(" name name ");
            sqlBuffer.append(" FROM ");
            sqlBuffer.append(" collection_group ");
            sqlBuffer.append(" WHERE status = 1 AND department_type='05'");
            sqlBuffer.append(" AND parent_group_id = ?");
            sqlBuffer.append(" ORDER BY group_code ASC ");

            Query queryObject = session.createSQLQuery(sqlBuffer.toString()).addScalar("collectionStaffId", Hibernate.LONG).addScalar("collectionStaffCode", Hibernate.STRING).addScalar("name", Hibernate.STRING).setResultTransformer(Transformers.aliasToBean(CollectionStaff.class));
            queryObject.setLong(0, parentId);
            return queryObject.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks the entity up through findById, which returns null for an unknown id. The id must
     * therefore exist, because getCollectionStaffCode is called on the result without a null
     * check.
     */
    public String getCollectionStaffCodeById(Session session, Long collectionStaffId) {

        CollectionStaff collectionStaff = this.findById(session, collectionStaffId);

        return collectionStaff.getCollectionStaffCode();
    }
}
