/*
 * Holds one collection group row as a serializable bean: an id, a name, type and status codes, a
 * parent link, and area, code and assignment fields. Objects are built either by the constructors
 * or through setters. CollectionGroupDAO's native queries use setters: the alias-to-bean mapping
 * creates the object with the no-argument constructor and then calls the setter whose name matches
 * each column alias. Queries that select only a few columns leave the other fields null.
 */
package com.jalrolix.lib.pm.database.BO;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class CollectionGroup implements Serializable {

    private Long collectionGroupId;
    private String name;
    private String groupType;
    private String status;
    private String departmentType;
    /**
     * Mirrors the parent_group_id column that CollectionGroupDAO follows up and down the group
     * tree; a root group is the row where that column is null.
     */
    private Long parentGroupId;
    private String payAreaCode;
    private String groupCode;
    private String province;
    private String groupSamType;
    private String assigned;
    private String userName;
    private Date createDate;
    /**
     * Independent of collectionGroupId: no constructor or setter here derives one from the other,
     * so callers set it separately.
     */
    private String encryptCollectionGroupId;
    

    public String getEncryptCollectionGroupId() {
        return encryptCollectionGroupId;
    }

    public void setEncryptCollectionGroupId(String encryptCollectionGroupId) {
        this.encryptCollectionGroupId = encryptCollectionGroupId;
    }

    /**
     * The alias-to-bean transformer needs this constructor to instantiate the bean before it sets
     * the aliased columns; every DAO query that maps rows onto this class depends on it.
     */
    public CollectionGroup() {
    }

    /**
     * Sets only id, name, type and status; every other field, including createDate and userName,
     * stays null.
     */
    public CollectionGroup(Long collectionGroupId, String name, String groupType, String status) {
        this.collectionGroupId = collectionGroupId;
        this.name = name;
        this.groupType = groupType;
        this.status = status;
    }

    /**
     * Sets every field except userName, createDate and encryptCollectionGroupId, which stay null
     * until their setters run.
     */
    public CollectionGroup(Long collectionGroupId, String name, String groupType, String status,
            String departmentType, Long parentGroupId, String payAreaCode, String groupCode, String province,
            String groupSamType, String assigned) {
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

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
