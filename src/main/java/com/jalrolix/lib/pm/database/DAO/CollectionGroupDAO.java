/*
 * Runs native SQL against the collection_group table and the v_collection_group view through a
 * Hibernate Session supplied by the caller. Rows are mapped onto CollectionGroup, or onto
 * CollectionGroupBean for the level lookup, by matching column aliases to bean properties. Each
 * query method takes the session as a parameter, so opening and closing it and any transaction
 * belong to the caller, and each method rethrows any failure. findCollectionGroupByParentId also
 * reads the instance fields collectionGroupName and provinceCode, so their setters must be called
 * on the same DAO object before the search for those filters to apply. Both default to empty,
 * which leaves the filters off.
 */
package com.jalrolix.lib.pm.database.DAO;

import com.jalrolix.lib.pm.database.BO.CollectionGroup;
import com.jalrolix.lib.pm.database.BO.PayArea;
import com.jalrolix.lib.pm.database.client.bean.CollectionGroupBean;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

public class CollectionGroupDAO {

	// column name
	public static final String NAME = "name";
	/**
	 * These values are the camel-case CollectionGroup property names, not the snake_case column
	 * names used in the native SQL below.
	 */
	public static final String GROUP_TYPE = "groupType";
	public static final String STATUS = "status";
	public static final String DEPARTMENT_TYPE = "departmentType";
	public static final String PARENT_GROUP_ID = "parentGroupId";
	public static final String PAY_AREA_CODE = "payAreaCode";
	public static final String GROUP_CODE = "groupCode";
	public static final String PROVINCE = "province";
	public static final String GROUP_SAM_TYPE = "groupSamType";
	public static final String ASSIGNED = "assigned";
   
	private List listItems = new ArrayList();
	
	private String pageForward = "";
    private List listChildGroup = new ArrayList();

	/**
	 * @Description get list Trade branch
	 * @param session
	 * @param collectionGroupId
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<CollectionGroup> getTradeBranchList(Session session,
			Long collectionGroupId) throws Exception {
		String strQuery = null;
		List<CollectionGroup> result = new ArrayList<>();
		try {
			// With a null id the method lists every active (status '1') group at level 2 of the
			// view; a given id narrows this to that group, which gives an empty list if the group
			// is not an active level-2 group.
			if (collectionGroupId == null) {
				strQuery = "select vcg.collection_group_id as collectionGroupId, "
						+ "vcg.name as name, "
						+ "vcg.pay_area_code as payAreaCode from v_collection_group vcg "
						+ "where vcg.thelevel = 2 "
						+ "and vcg.status = '1' "
						+ "order by NLSSORT(vcg.name, 'NLS_SORT=vietnamese') ";
				// Only the three aliased scalars are mapped, so each returned CollectionGroup has
				// id, name and payAreaCode set and every other field null. NLSSORT orders names by
				// Vietnamese collation rather than by byte value.
				org.hibernate.Query query = session.createSQLQuery(strQuery)
						.addScalar("collectionGroupId", Hibernate.LONG)
						.addScalar("name", Hibernate.STRING)
						.addScalar("payAreaCode", Hibernate.STRING)
						.setResultTransformer(
								Transformers.aliasToBean(CollectionGroup.class));
				result = query.list();
			}
			if (collectionGroupId != null) {
				strQuery = "select vcg.collection_group_id as collectionGroupId, "
						+ "vcg.name as name, "
						+ "vcg.pay_area_code as payAreaCode from v_collection_group vcg "
						+ "where vcg.thelevel = 2 "
						+ "and vcg.collection_group_id = ? "
						+ "and vcg.status = '1' "
						+ "order by NLSSORT(vcg.name, 'NLS_SORT=vietnamese') ";
				org.hibernate.Query query = session.createSQLQuery(strQuery)
						.addScalar("collectionGroupId", Hibernate.LONG)
						.addScalar("name", Hibernate.STRING)
						.addScalar("payAreaCode", Hibernate.STRING)
						.setResultTransformer(
								Transformers.aliasToBean(CollectionGroup.class));
				query.setParameter(0, collectionGroupId);
				result = query.list();
			}
			
			return result;

		} catch (Exception ex) {
			throw ex;
		}

	}

	/**
	 * @Description get Trade branch of collection group (two levels up)
	 * @param session
	 * @param collectionGroupId
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("rawtypes")
	public List<CollectionGroup> getTradeBranchOfCollectionGroup(
			Session session, Long collectionGroupId) throws Exception {
		String strQuery = null;
		try {
			// Climbs two parent links: the innermost subquery gets the group's parent, the middle
			// one gets that parent's parent, and the outer select returns the grandparent. For
			// group 40 with parent 30 and grandparent 20, the list holds group 20; if either
			// parent link is null or missing, the comparison matches nothing and the list is
			// empty.
			strQuery = " select collection_group_id as collectionGroupId, "
					+ "name as name "
					+ " from collection_group "
					+ "where collection_group_id = "
					+ " ( "
					+ "    select parent_group_id from collection_group "
					+ "where collection_group_id = "
					+ "    ( "
					+ "       select parent_group_id from collection_group "
					+ "where collection_group_id = ? "
					+ "    ) " + " ) ";
			org.hibernate.Query query = session.createSQLQuery(strQuery)
					.addScalar("collectionGroupId", Hibernate.LONG)
					.addScalar("name", Hibernate.STRING)
					.setResultTransformer(
							Transformers.aliasToBean(CollectionGroup.class));
			query.setParameter(0, collectionGroupId, Hibernate.LONG);
			return query.list();
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * @Description get Collection Group By collection group id
	 * @param session
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public CollectionGroup findById(Session session, Long id) throws Exception {
		try {
			// Loads the mapped entity by entity name and id; Hibernate's get returns null rather
			// than throwing when no row has that id.
			return (CollectionGroup) session.get(
					"com.jalrolix.lib.pm.database.BO.CollectionGroup", id);
		} catch (RuntimeException re) {
			throw re;
		}
	}

	/**
	 * @Description get level of collection group
	 * @param session
	 * @param collectionGroupId
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Long getRoleLevel(Session session, Long collectionGroupId)
			throws Exception {
		Long roleLevel = null;
		CollectionGroupBean collectionGroupBean = null;
		List<CollectionGroupBean> collectionGroupBeanList = new ArrayList<CollectionGroupBean>();
		try {
			// Reads the group's thelevel from the view into CollectionGroupBean.levelGroup; the
			// method returns the first row's value, or null when the id has no row.
			String strQuery = " select thelevel as levelGroup from v_collection_group where collection_group_id = ?";
			org.hibernate.Query query = session.createSQLQuery(strQuery)
					.addScalar("levelGroup", Hibernate.LONG).setResultTransformer(
							Transformers.aliasToBean(CollectionGroupBean.class));
			query.setParameter(0, collectionGroupId);
			collectionGroupBeanList = query.list();
			if (collectionGroupBeanList != null
					&& collectionGroupBeanList.size() > 0) {
				collectionGroupBean = collectionGroupBeanList.get(0);
				if (collectionGroupBean != null) {
					roleLevel = collectionGroupBean.getLevelGroup();
				}
			}
			return roleLevel;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}

	}

	/**
	 * @Description get collection group by collection group id
	 * @param session
	 * @param collectionGroupId
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<CollectionGroup> getCollectionGroup(Session session,
			Long collectionGroupId) throws Exception {
		String strQuery = null;
		try {
			// Returns the group only when it is active and sits at level 4 of the view, the value
			// findCollectionGroupByParentId compares against COLLECTION_GROUP_LEVEL; otherwise the
			// list is empty.
			strQuery = "select vcg.collection_group_id as collectionGroupId, "
					+ "vcg.name as name "
					+ "from v_collection_group vcg "
					+ "where vcg.thelevel = 4 "
					+ "and vcg.collection_group_id = ? "
					+ "and vcg.status = '1' "
					+ "order by NLSSORT(vcg.name, 'NLS_SORT=vietnamese') ";

			org.hibernate.Query query = session.createSQLQuery(strQuery)
					.addScalar("collectionGroupId", Hibernate.LONG)
					.addScalar("name", Hibernate.STRING).setResultTransformer(
							Transformers.aliasToBean(CollectionGroup.class));
			query.setParameter(0, collectionGroupId, Hibernate.LONG);
			return query.list();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}

	}

	/**
	 * @Description get all collection group by parent id
	 * @param session
	 * @param parentGroupId
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<CollectionGroup> getCollectionGroups(Session session,
			String parentGroupId) throws Exception {
		List<CollectionGroup> collectionGroupList = new ArrayList<CollectionGroup>();
		try {
			// A null parent means the children of the root, found as the group whose
			// parent_group_id is null. The = comparison needs that subquery to yield one row, and
			// Oracle raises an error if there are several roots. A non-null id is bound as a
			// string against parent_group_id.
			if (parentGroupId == null) {
				String strQuery = " select collection_group_id as collectionGroupId, " + "name as name "
						+ " from collection_group "
						+ " where parent_group_id = (select collection_group_id "
						+ " from collection_group where parent_group_id is null) "
						+ " and status = '1' "
						+ " order by NLSSORT(name, 'NLS_SORT=vietnamese') ";
				org.hibernate.Query query = session.createSQLQuery(strQuery)
						.addScalar("collectionGroupId", Hibernate.LONG)
						.addScalar("name", Hibernate.STRING).setResultTransformer(
								Transformers.aliasToBean(CollectionGroup.class));

				collectionGroupList = query.list();

			} else {
				String strQuery = " select collection_group_id as collectionGroupId, "
						+ "name as name "
						+ " from collection_group "
						+ "where parent_group_id = ? "
						+ " and status = '1' "
						+ " order by NLSSORT(name, 'NLS_SORT=vietnamese') ";

				org.hibernate.Query query = session.createSQLQuery(strQuery)
						.addScalar("collectionGroupId", Hibernate.LONG)
						.addScalar("name", Hibernate.STRING).setResultTransformer(
								Transformers.aliasToBean(CollectionGroup.class));
				query.setParameter(0, parentGroupId);
				collectionGroupList = query.list();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}

		return collectionGroupList;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List listGroupManagers(Session session, String groupId)
			throws Exception {
		List lst = new ArrayList();
		try {
			// A null group id returns the empty list without querying.
			if (groupId != null) {
				// Keeps active, non-collaborator staff of the group whose upper-cased titles
				// contain one of the two title codes, or whose staff_type is SS04.
				String sql = "SELECT collection_staff_id collectionStaffId, name, collection_staff_code collectionStaffCode " + " FROM collection_staff " + "WHERE collection_group_id = ? "
						+ " AND collaborator = '0' "
						+ " AND status = '1' AND ( upper(titles) like '%CH_NVKINHDOANH%' "
						+ "  OR upper(titles) like '%CH_HTDIABAN%' OR staff_type = 'SS04')" ;
				// No scalars or transformer are set, so each element is an Object[] of id, name
				// and staff code in select order.
				org.hibernate.SQLQuery query = session.createSQLQuery(sql);
				query.setParameter(0, groupId);
				lst = query.list();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return lst;
	}

	@SuppressWarnings("unchecked")
	public List<CollectionGroup> findCollectionGroupByParentId(Session session, Long level, boolean useLike, String collectionGroupCode, Long collectionGroupId) throws Exception {

		String strQuery = "";
		List<CollectionGroup> lsResult = new ArrayList<CollectionGroup>();
		List lstParam = new ArrayList();

		try {
			// Builds the SQL in pieces while lstParam collects the bind values in the same order
			// as the ? markers: start group id, then group code, then name pattern, then province.
			// Any new condition must add its value at the matching position.
			strQuery = " Select"
					+ " collection_Group_Id as collectionGroupId, name as name, group_code as groupCode"
					+ " From collection_group cg Where cg.collection_Group_id in ( select collection_Group_id From collection_group Where 1= 1 ";

			// A null level, or one outside 1..3, adds no LEVEL filter; level 4 is handled instead
			// by the leaf check below.
			if (level != null && level >= 1L && level <= 3L) {
				strQuery += " and level >= " + level;
			}
			// With a start id the subquery covers that group's subtree, including the group
			// itself, and LEVEL counts from that group as 1. For example, starting at group 20
			// with level 2 keeps 20's children and everything below them, but not 20.
			if (collectionGroupId != null) {
				// Su dung ket noi tu tren (root) xuong (leaf)
				strQuery += " connect by prior collection_group_id = parent_group_id start with collection_group_id= ?  ";

				lstParam.add(collectionGroupId);
			} else if (level != null && level >= 1L && level <= 3L) {
				// Without a start group the level counts from the root groups, as level needs a
				// connect by.
				strQuery += " connect by prior collection_group_id = parent_group_id start with parent_group_id is null ";
			}

			strQuery += " ) ";
			// Chi lay cac group khong co group con (leaf)
			if (level != null && level.longValue() == COLLECTION_GROUP_LEVEL) {
				strQuery += " and not exists(select * from collection_group temp where temp.parent_group_id = cg.collection_group_id)";
			}
			// A null or empty code adds nothing. Otherwise the trimmed code is matched as a
			// substring when useLike is set (so "HN" matches "HN01") and exactly when it is not.
			if (collectionGroupCode != null && !collectionGroupCode.equals("")) {
				if (useLike) {
					strQuery += " and cg.group_code like ? ";
					lstParam.add("%" + collectionGroupCode.trim() + "%");
				} else {
					strQuery += " and cg.group_code = ? ";
					lstParam.add(collectionGroupCode.trim());
				}
			}

			// Reads the instance field, not a parameter: the name filter is a case-insensitive
			// substring match on the upper-cased, trimmed value, and it is skipped while the field
			// is null or empty.
			if (collectionGroupName != null && !collectionGroupName.equals("")) {
				strQuery += " and upper(cg.name) like ? ";
				lstParam.add("%" + collectionGroupName.toUpperCase().trim()
						+ "%");
			}
			// Also reads an instance field; the value is compared exactly against pay_area_code,
			// without trimming.
			if (provinceCode != null && !provinceCode.equals("")) {
				strQuery += " and cg.pay_area_code = ? ";
				lstParam.add(provinceCode);
			}

			// Caps the outer query at LIMIT_FIND_COLLECTION (30) rows; Oracle assigns ROWNUM
			// before ORDER BY, so the sort applies only to the rows kept.
			strQuery += " and ROWNUM <= " + LIMIT_FIND_COLLECTION;
			strQuery += " order by cg.group_code ";

			org.hibernate.Query query = session
					.createSQLQuery(strQuery)
					.addScalar("collectionGroupId", Hibernate.LONG)
					.addScalar("name", Hibernate.STRING)
					.addScalar("groupCode", Hibernate.STRING)
					.setResultTransformer(
							Transformers.aliasToBean(CollectionGroup.class));

			// Binds by zero-based position, so index i must line up with the i-th ? in strQuery.
			for (int i = 0; i < lstParam.size(); i++) {
				query.setParameter(i, lstParam.get(i));
				System.out.println(i + ":" + lstParam.get(i));
			}
			lsResult = query.list();
			System.out.println("lsResult:" + lsResult.size());
			return lsResult;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * @return the collectionGroupCode
	 */
	public String getCollectionGroupCode() {
		// Returns the field; findCollectionGroupByParentId reads its collectionGroupCode parameter
		// instead, which shadows this field.
		return collectionGroupCode;
	}

	/**
	 * @param collectionGroupCode
	 *            the collectionGroupCode to set
	 */
	public void setCollectionGroupCode(String collectionGroupCode) {
		this.collectionGroupCode = collectionGroupCode;
	}

	/**
	 * @return the collectionGroupName
	 */
	public String getCollectionGroupName() {
		return collectionGroupName;
	}

	/**
	 * @param collectionGroupName
	 *            the collectionGroupName to set
	 */
	public void setCollectionGroupName(String collectionGroupName) {
		this.collectionGroupName = collectionGroupName;
	}

    String collectionGroupCode = "";
    /**
     * Defaults to an empty string, so the search's name filter stays off until
     * setCollectionGroupName is given a non-empty value.
     */
    String collectionGroupName = "";
	private Object jsonModel = null;


	/**
	 * Leaf level for the search's not-exists check; it lies outside the 1..3 range that adds the
	 * LEVEL filter.
	 */
	private static int COLLECTION_GROUP_LEVEL = 4;
	/**
	 * Row cap concatenated into the search SQL as a literal.
	 */
	private static int LIMIT_FIND_COLLECTION = 30;

	Long collectionGroupId = null;
	/**
	 * Empty by default, which leaves the province filter off; set it before calling
	 * findCollectionGroupByParentId.
	 */
	String provinceCode = "";
	/**
	 * Holds a String and has no link to the Long level parameter of the search, which shadows this
	 * field inside that method.
	 */
	String level = "";


	/**
	 * @return the jsonModel
	 */
	public Object getJsonModel() {
		return jsonModel;
	}

	/**
	 * @param jsonModel
	 *            the jsonModel to set
	 */
	public void setJsonModel(Object jsonModel) {
		this.jsonModel = jsonModel;
	}

	/**
	 * @return the provinceCode
	 */
	public String getProvinceCode() {
		return provinceCode;
	}

	/**
	 * @param provinceCode
	 *            the provinceCode to set
	 */
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	/**
	 * @return the level
	 */
	public String getLevel() {
		return level;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * @return the collectionGroupId
	 */
	public Long getCollectionGroupId() {
		return collectionGroupId;
	}

	/**
	 * @param collectionGroupId
	 *            the collectionGroupId to set
	 */
	public void setCollectionGroupId(Long collectionGroupId) {
		this.collectionGroupId = collectionGroupId;
	}
    private List<PayArea> provinceList =  new ArrayList<PayArea>();
	/**
	 * @return the provinceList
	 */
	public List<PayArea> getProvinceList() {
		return provinceList;
	}

	/**
	 * @param provinceList
	 *            the provinceList to set
	 */
	public void setProvinceList(List<PayArea> provinceList) {
		this.provinceList = provinceList;
	}

    private List<CollectionGroup> listCollectionGroups = new ArrayList<CollectionGroup>();

    /**
     * @return the listCollectionGroups
     */
    public List<CollectionGroup> getListCollectionGroups() {
        return listCollectionGroups;
    }

    /**
     * @param listCollectionGroups
     *            the listCollectionGroups to set
     */
    public void setListCollectionGroups(List<CollectionGroup> listCollectionGroups) {
        this.listCollectionGroups = listCollectionGroups;
    }

}
