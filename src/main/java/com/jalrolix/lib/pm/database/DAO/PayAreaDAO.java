/*
 * Reads pay_area rows, a hierarchy of payment areas linked by parent_code, through native SQL on a
 * caller-supplied Hibernate session, and wraps the session's get, merge, saveOrUpdate and lock
 * calls for single PayArea entities. Province listing depends on statusFilter, so the caller sets
 * that field on the same instance before the call. The map, list, level and JSON fields are plain
 * holders that no query method reads. No method opens, commits or closes the session.
 */
package com.jalrolix.lib.pm.database.DAO;

import com.jalrolix.lib.pm.database.BO.PayArea;
import com.jalrolix.lib.sm.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

public class PayAreaDAO {
	/**
	 * PayArea property names as strings; most of them match the aliases used in
	 * getPayAreaByParentCode.
	 */
	public static final String PARENT_CODE = "parentCode";
	public static final String CEN_CODE = "cenCode";
	public static final String PROVINCE = "province";
	public static final String DISTRICT = "district";
	public static final String PRECINCT = "precinct";
	public static final String STREET_BLOCK = "streetBlock";
	public static final String STREET = "street";
	public static final String NAME = "name";
	public static final String FULL_NAME = "fullName";
	protected static final String USER_TOKEN_ATTRIBUTE = "userToken";
	 
	private Map<String,String> hmPayArea = new HashMap<String,String>();
	private Object jsonModel = null;
	private List listItems = new ArrayList();
	private List listChildPayArea = new ArrayList();
	private int levelLocal = 0;
	/**
	 * Log-type codes: 1 for create and 2 for update.
	 */
	public static final Long LOG_TYPE_CREATE = 1l;
	public static final Long LOG_TYPE_UPDATE = 2l;
	/**
	 * Optional status; when it is a valid string, getListProvinces keeps only rows that have this
	 * status.
	 */
	private String statusFilter;
	
	public Object getJsonModel() {
		return jsonModel;
	}

	public void setJsonModel(Object jsonModel) {
		this.jsonModel = jsonModel;
	}

	public List getListChildPayArea() {
		return listChildPayArea;
	}

	public void setListChildPayArea(List listChildPayArea) {
		this.listChildPayArea = listChildPayArea;
	}

	public List getListItems() {
		return listItems;
	}

	public void setListItems(List listItems) {
		this.listItems = listItems;
	}

	public String getStatusFilter() {
		return statusFilter;
	}

	public void setStatusFilter(String statusFilter) {
		this.statusFilter = statusFilter;
	}

	/**
	 * Provinces are the rows with neither district nor precinct set, sorted by name. The
	 * statusFilter test runs twice, once to add the placeholder and once to bind it, and both
	 * checks must agree or the query fails on an unbound or unknown parameter.
	 */
	public List<PayArea> getListProvinces(Session session)throws Exception {
		String strQuery = " select * from pay_area where district is null and precinct is null ";
		if (StringUtils.validString(getStatusFilter())) {
			strQuery = strQuery + " and status = :status ";
		}
		
		strQuery = strQuery + " order by name ";

		ArrayList<PayArea> listProvinces = new ArrayList<PayArea>();
		ArrayList<PayArea> listProv = null;
		
		try{
			Query query = session.createSQLQuery(strQuery).addEntity(PayArea.class);
			if (StringUtils.validString(getStatusFilter())) {
				query.setString("status", getStatusFilter());
			}
			
			// The rows are copied into a fresh list, so the caller gets a list separate from the
			// one Hibernate returned.
			listProv = (ArrayList<PayArea>)query.list();
			for (PayArea area : listProv) {
				listProvinces.add(area);
			}
			
			return listProvinces;
		}catch (Exception e) {
			// The trace is printed and the same exception is rethrown, so callers still see the
			// failure.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Loads by primary key and returns the session's cached instance if it already holds one;
	 * runtime failures pass through unchanged.
	 */
	public PayArea findById( Session session, String id) {
        try {
            // A missing id gives null.
            return (PayArea) session.get(PayArea.class, id);
        } catch (RuntimeException re) {
            throw re;
        }
    }
   
    /**
     * Copies the detached state onto the persistent instance and returns that instance; the
     * argument stays detached, so callers should continue with the returned object.
     */
    public PayArea merge(Session session, PayArea detachedInstance) {
        try {
            return (PayArea) session.merge(detachedInstance);
        } catch (RuntimeException re) {
            throw re;
        }
    }
 
    /**
     * Saves a new instance or reattaches a detached one, so its state is written when the session
     * flushes.
     */
    public void attachDirty(Session session, PayArea instance) {
        try {
            session.saveOrUpdate(instance);
        } catch (RuntimeException re) {
            throw re;
        }
    }
 
    /**
     * Reattaches the instance without a database lock or a version check, treating its current
     * state as unmodified.
     */
    public void attachClean(Session session, PayArea instance) {
        try {
            session.lock(instance, LockMode.NONE);
        } catch (RuntimeException re) {
            throw re;
        }
    }

	public Map<String,String> getHmPayArea() {
		return hmPayArea;
	}

	public void setHmPayArea(Map<String,String> hmPayArea) {
		this.hmPayArea = hmPayArea;
	}
	
	public int getLevelLocal() {
		return levelLocal;
	}

	public void setLevelLocal(int levelLocal) {
		this.levelLocal = levelLocal;
	}
	
	 /**
	  * Returns the children of parentCode, or the top-level areas when it is null or blank,
	  * ordered by Vietnamese linguistic sort on name. nvl turns a missing square, population or
	  * household into 0, and aliasToBean fills PayArea through the setters named after each alias.
	  */
	 public List<PayArea> getPayAreaByParentCode(Session session,String parentCode) throws Exception
			{
			try{	StringBuffer strBuffQuery = new StringBuffer();
					strBuffQuery.append("select pay_area_code as payAreaCode, parent_code as parentCode,province as province,district as district, precinct as precinct,street_block as streetBlock, name as name, full_name as fullName, user_name as userName,create_date as createDate, nvl(square,0) as square, nvl(population,0) as population, nvl(household,0) as household, pay_area_type as payAreaType from pay_area");
					// The blank test trims the value, but the untrimmed value is bound, so " P01 "
					// matches only a parent_code stored with those spaces.
					if(parentCode!=null && !"".equals(parentCode.trim())){
				    	strBuffQuery.append(" where parent_code =:parentCode order by NLSSORT(name,'NLS_SORT=vietnamese') ");
				    }
					else	{
						strBuffQuery.append(" where parent_code is null order by NLSSORT(name,'NLS_SORT=vietnamese')");
					}
					Query query = session.createSQLQuery(strBuffQuery.toString())
								.addScalar("payAreaCode", Hibernate.STRING)
								.addScalar("parentCode", Hibernate.STRING)
								.addScalar("province", Hibernate.STRING)
								.addScalar("district", Hibernate.STRING)
								.addScalar("precinct", Hibernate.STRING)
								.addScalar("streetBlock", Hibernate.STRING)
								.addScalar("name", Hibernate.STRING)
								.addScalar("fullName", Hibernate.STRING)
								.addScalar("userName", Hibernate.STRING)
								.addScalar("createDate", Hibernate.DATE)
								.addScalar("square", Hibernate.LONG)
								.addScalar("population", Hibernate.LONG)
								.addScalar("household", Hibernate.LONG)
								.addScalar("payAreaType", Hibernate.STRING)
								.setResultTransformer(Transformers.aliasToBean(PayArea.class));
					
					// This test must match the one above, because the named parameter exists only
					// in the first branch, and binding it without that branch fails.
					if(parentCode!=null && !"".equals(parentCode.trim())){
			    		query.setParameter("parentCode", parentCode);
			    	}
					return query.list();
				}catch(Exception ex){
					ex.printStackTrace();
					throw ex;
				}
			}
}
