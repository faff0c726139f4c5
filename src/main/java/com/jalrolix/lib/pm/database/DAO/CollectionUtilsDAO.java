/*
 * Helper routines for the collection-management screens: number and report-name formatting, date
 * arithmetic, HTML clean-up, and native SQL lookups run on a caller-supplied Hibernate session.
 * The query methods never open, commit or close the session, so the caller owns its transaction
 * and lifetime, and each query method rethrows any failure unchanged. The boolean checks return
 * true when a count query finds at least one matching row. Both contract lookups consider only
 * active reassignments in the bill cycle that is current for the row's bill_cycle_from. The list
 * and JSON fields are plain holders that the other methods do not read.
 */
package com.jalrolix.lib.pm.database.DAO;

import com.jalrolix.lib.pm.database.BO.CollectionMngtReassign;
import com.jalrolix.lib.pm.database.client.bean.ServiceTypeBean;
import com.jalrolix.rd.crypto.AESPKCSBASE64URIEncode;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

public class CollectionUtilsDAO {
	/**
	 * Parses the value as a double and formats it with no decimals and the default locale's
	 * grouping, so "1234567.6" gives "1,234,568" under comma grouping; null gives an empty string,
	 * and non-numeric text throws NumberFormatException.
	 */
	public static String formatStr(String value){
		if(value != null){
			NumberFormat formatter = new DecimalFormat("#,###,###");
			double d = Double.parseDouble(value);
			return formatter.format(d);
		}else{
			return "";
		}		
	}
	
	/**
	 * Returns a value from 0 to 123456788 inclusive, using a new Random on each call.
	 */
	public static int getRandomNumber(){
		Random random = new Random();
		return random.nextInt(123456789);
	}
	
	@SuppressWarnings("deprecation")
	public static String getReportName(String reportName){
		// Appends a random number and the current local year, month, day, hour, minute and second,
		// joined by underscores and not zero-padded; the random part makes two names built in the
		// same second unlikely to clash.
		String name = reportName;		
		Date date = new Date();
		// getYear counts from 1900 and getMonth from 0, hence the +1900 and +1 offsets.
		name += "_" + getRandomNumber() + "_" + (date.getYear()+1900) + "_" + (date.getMonth()+1) + "_" + date.getDate() + "_" + date.getHours() + "_" + date.getMinutes() + "_" + date.getSeconds();
		return name;
	}
	
	public static Date addMonth(Date date, int month){
		try{
		    // The calendar starts at the current time, and set replaces only the year, month and
		    // day, so the result keeps the time of day of the call rather than the time of the
		    // date argument.
		    Calendar c = Calendar.getInstance();
		    c.set(date.getYear()+1900, date.getMonth(), date.getDate());
		    // Calendar clamps the day to the length of the target month, so 31 January plus one
		    // month gives the last day of February; a negative count moves backwards.
		    c.add(Calendar.MONTH, month);
		    return c.getTime();
		}catch(Exception e){
			return null;
		}
	}
	
	/**
	 * Returns the active service types in their configured order; each bean also carries its
	 * serviceTypes value encrypted with the given cipher.
	 */
	public List<ServiceTypeBean> lstService(Session session, AESPKCSBASE64URIEncode aes) throws Exception {
		List lst = new ArrayList();
		try {
			String sql = " SELECT "
		               + " service_types serviceTypes, "
		               + " service_name serviceName, "
		               + " description "
		               + " FROM service_type "
		               + " WHERE status = '1' "
		               + " ORDER BY orders ";
			SQLQuery query = session.createSQLQuery(sql);
			query.addScalar("serviceTypes", Hibernate.STRING)
			.addScalar("serviceName", Hibernate.STRING)
			.addScalar("description", Hibernate.STRING);
			// aliasToBean maps each column alias to the ServiceTypeBean setter of the same name,
			// so the aliases and addScalar names must match the bean's properties.
			query.setResultTransformer(Transformers.aliasToBean(ServiceTypeBean.class));

			lst = query.list();
			for(int i =0;i<lst.size();i++){
				ServiceTypeBean bean = (ServiceTypeBean)lst.get(i);
				// String.valueOf turns a null serviceTypes into the text "null" before it is
				// encrypted.
				bean.setEncryptServiceTypes(aes.encrypt(String.valueOf(bean.getServiceTypes())));
			}
			
		} catch (Exception e) {
			throw e;
		}
		return lst;
	}
	
	public boolean validIsdn(Session session, String isdn) throws Exception {
		boolean valid = false;
		try {
			String sql = " SELECT "
		               + " count(*) "
		               + " FROM subscriber "
		               + " WHERE isdn = ? ";
			SQLQuery sqlQuery = session.createSQLQuery(sql);
			sqlQuery.setParameter(0, isdn);
			
			// count(*) always yields exactly one row; the cast assumes the driver returns the
			// count as a BigDecimal.
			Object obj = sqlQuery.uniqueResult();
			if (obj != null) {
				BigDecimal count = (BigDecimal) obj;
				if (count.longValue() > 0)
					valid = true;
			}
		} catch (Exception e) {
			throw e;
		}
		return valid;
	}
	
	/**
	 * Looks up an active reassignment of a contract behind the isdn to the given group in the
	 * current cycle, returning its two form fields, or null when nothing matches.
	 */
	public CollectionMngtReassign validAssignContract(Session session, String isdn, Long collectionGroupId) throws Exception {
		CollectionMngtReassign item = null;
		try {
			String sql = " SELECT "
		               + " contract_form_mngt_group contractFormMngtGroup, "
		               + " spec_contract_type specContractType "
		               + " FROM collection_mngt_reassign a "
		               + " WHERE applied_cycle =  "
		               + " (SELECT curr_bill_cycle FROM curr_bill_cycle WHERE bill_cycle_from = a.bill_cycle_from) "
		               + " AND a.collection_group_id = ? "
		               + " AND a.status = '1' "
		               + " AND contract_id in (SELECT contract_id FROM subscriber WHERE isdn = ?) "
		               + " AND rownum < 2 " ;
			SQLQuery query = session.createSQLQuery(sql);
			// Positions follow the order of the ? marks: the group id first, then the isdn.
			query.setLong(0, collectionGroupId);
			query.setString(1, isdn);
			query.addScalar("contractFormMngtGroup", Hibernate.STRING)
			.addScalar("specContractType", Hibernate.STRING);
			query.setResultTransformer(Transformers.aliasToBean(CollectionMngtReassign.class));

			List<CollectionMngtReassign> lst = query.list();
			if(lst != null && lst.size() > 0){
				item = lst.get(0);
			}
		} catch (Exception e) {
			throw e;
		}
		return item;
	}
	
	/**
	 * True when the staff code belongs to an active staff row of the group.
	 */
	public boolean validStaffInGroup(Session session, String staffCode, Long collectionGroupId) throws Exception {
		boolean valid = false;
		try {
			String sql = " SELECT "
		               + " count(*) "
		               + " FROM collection_staff "
		               + " WHERE collection_group_id = ? "
		               + " AND collection_staff_code = ? "
		               + " AND status = '1' ";
			SQLQuery query = session.createSQLQuery(sql);
			query.setLong(0, collectionGroupId);
			query.setString(1, staffCode);
			
			Object obj = query.uniqueResult();
			if (obj != null) {
				BigDecimal count = (BigDecimal) obj;
				if (count.longValue() > 0)
					valid = true;
			}
		} catch (Exception e) {
			throw e;
		}
		return valid;
	}
	
	/**
	 * True when a contract of the isdn has an active reassignment to the group in the current bill
	 * cycle, the subscriber's status is other than '0' or '1', and the contract has status 2, or
	 * status 3 or 4 and a last update on or after the cutoff.
	 */
	public boolean validContractDestroyInMonth(Session session, String isdn, Long collectionGroupId) throws Exception {
		boolean valid = false;
		try {
			// The cutoff is one month before applied_cycle, plus bill_cycle_from minus one days;
			// with bill_cycle_from 5 it falls four days after the same day of the previous month.
			String sql = " SELECT "
		               + " count(*) "
		               + " FROM collection_mngt_reassign a, contract b "
		               + " WHERE a.contract_id = b.contract_id "
		               + " AND a.applied_cycle =  "
		               + " (SELECT curr_bill_cycle FROM curr_bill_cycle WHERE bill_cycle_from = a.bill_cycle_from) "
		               + " AND a.collection_group_id = ? "
		               + " AND a.status = '1' "
		               + " AND a.contract_id in (SELECT contract_id FROM subscriber WHERE isdn = ? AND status NOT IN ('0','1')) "
		               + "  AND ( "
		               + "  (b.status = 2) "
		               + "  OR "
		               + " ( "
		               + " b.status IN (3, 4) "
		               + " AND b.last_update_time >= "
		               + " ( "
		               + " ADD_MONTHS (a.applied_cycle, -1) + a.bill_cycle_from - 1) "
		               + " ) "
		               + ")" ;
			SQLQuery query = session.createSQLQuery(sql);
			query.setLong(0, collectionGroupId);
			query.setString(1, isdn);
			
			Object obj = query.uniqueResult();
			if (obj != null) {
				BigDecimal count = (BigDecimal) obj;
				if (count.longValue() > 0)
					valid = true;
			}
		} catch (Exception e) {
			throw e;
		}
		return valid;
	}
	
	/**
	 * Keeps the text between the first ">" and the first "</font>", so "<font
	 * color=red>Overdue</font>" gives "Overdue"; null, or text without "<font", is returned
	 * unchanged.
	 */
	public String removeHTML(String text){
		if(text != null && text.indexOf("<font") > -1){
			text = text.substring(text.indexOf(">")+1,text.indexOf("</font>"));
		}
		return text;
	}
	
	/**
	 * replaceAll takes a regex, but "<br>" has no special characters, so it matches literally;
	 * other forms such as "<br/>" are left in place.
	 */
	public String convertHTMLToExcel(String text){
		if(text != null){
			text = text.replaceAll("<br>", "\n");
		}
		return text;
	}

	/**
	 * Holder for select-box items, exposed through its getter and setter only.
	 */
	private List listItemsSelectBox = new ArrayList();
	public List getListItemsSelectBox() {
		return listItemsSelectBox;
	}

	public void setListItemsSelectBox(List listItemsSelectBox) {
		this.listItemsSelectBox = listItemsSelectBox;
	}

	private List listCollectionStaffs = new ArrayList();
	public List getListCollectionStaffs() {
		return listCollectionStaffs;
	}

	public void setListCollectionStaffs(List listCollectionStaffs) {
		this.listCollectionStaffs = listCollectionStaffs;
	}
	private Object jsonModel = null;
	
	public Object getJsonModel() {
		return jsonModel;
	}

	public void setJsonModel(Object jsonModel) {
		this.jsonModel = jsonModel;
	}
}
