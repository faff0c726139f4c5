/*
 * Mutable serializable data holder for one collection group record. Every field is a boxed Long or
 * a String that starts as null and is read and written only through plain getters and setters. Two
 * constructors fill either the core four fields or twelve fields at once. No method validates,
 * converts or derives anything, so nulls and arbitrary string codes pass through unchanged.
 */
package com.jalrolix.lib.pm.database.client.bean;

import java.io.Serializable;

/**
 * Because the class implements Serializable, every field added here must also be serializable; all
 * current fields are Long or String.
 */
public class CollectionGroupBean implements Serializable {
	private Long collectionGroupId;
	private String name;
	private String groupType;
	private String status;
	private String departmentType;
	/**
	 * Holds another group's id as a plain Long; nothing here checks that it refers to an existing
	 * group, and it is null unless set.
	 */
	private Long parentGroupId;
	private String payAreaCode;
	private String groupCode;
	private String province;
	private String groupSamType;
	private String assigned;
	private Long levelGroup;
    /**
     * Stored as a Long, not as a date type, and no unit is fixed here. Neither argument
     * constructor sets it, so only setDateDeliver fills it.
     */
    private Long dateDeliver;

	public Long getDateDeliver() {
		return dateDeliver;
	}

	public void setDateDeliver(Long dateDeliver) {
		this.dateDeliver = dateDeliver;
	}

	/**
	 * Leaves all thirteen fields null, for callers that build an empty bean and then fill it
	 * through setters.
	 */
	public CollectionGroupBean() {

	}

	/**
	 * Sets only the id, name, group type and status; the other nine fields stay null until their
	 * setters are called.
	 */
	public CollectionGroupBean(Long collectionGroupId, String name, String groupType,
			String status) {
		super();
		this.collectionGroupId = collectionGroupId;
		this.name = name;
		this.groupType = groupType;
		this.status = status;
	}

	/**
	 * Assigns twelve fields in declaration order and leaves dateDeliver null. Many adjacent
	 * parameters are String, so passing them in the wrong order still compiles and silently stores
	 * values in the wrong fields.
	 */
	public CollectionGroupBean(Long collectionGroupId, String name, String groupType,
			String status, String departmentType, Long parentGroupId,
			String payAreaCode, String groupCode, String province,
			String groupSamType, String assigned, Long levelGroup) {
		super();
		this.collectionGroupId = collectionGroupId;
		this.name = name;
		this.groupType = groupType;
		this.status = status;
		this.departmentType = departmentType;
		this.parentGroupId = parentGroupId;
		this.payAreaCode = payAreaCode;
		this.groupCode = groupCode;
		this.province = province;
		this.groupSamType = groupSamType;
		this.assigned = assigned;
		this.levelGroup = levelGroup;
	}

	public Long getCollectionGroupId() {
		return collectionGroupId;
	}

	public void setCollectionGroupId(Long collectionGroupId) {
		this.collectionGroupId = collectionGroupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDepartmentType() {
		return departmentType;
	}

	public void setDepartmentType(String departmentType) {
		this.departmentType = departmentType;
	}

	public Long getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public String getPayAreaCode() {
		return payAreaCode;
	}

	public void setPayAreaCode(String payAreaCode) {
		this.payAreaCode = payAreaCode;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getGroupSamType() {
		return groupSamType;
	}

	public void setGroupSamType(String groupSamType) {
		this.groupSamType = groupSamType;
	}

	public String getAssigned() {
		return assigned;
	}

	public void setAssigned(String assigned) {
		this.assigned = assigned;
	}

	public Long getLevelGroup() {
		return levelGroup;
	}

	public void setLevelGroup(Long levelGroup) {
		this.levelGroup = levelGroup;
	}

	
	
}
