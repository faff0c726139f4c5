/*
 * Carries a collection staff member's record: group link, code, name, identity papers, contact,
 * deposit, login and type fields, plus one transient encrypted id. Hibernate fills it from the
 * mapping file or, for native queries, aliasToBean calls the setters by name, so each property
 * name belongs to both contracts and renaming it needs matching edits in both places. Every field
 * is boxed or a String, so a freshly built bean has all of them null.
 */
package com.jalrolix.lib.pm.database.BO;

import java.io.Serializable;

/**
 * One COLLECTION_STAFF row, mapped by CollectionStaff.hbm.xml and also filled by aliasToBean in
 * CollectionStaffDAO, which calls the setter named after each SQL alias. encryptCollectionStaffId
 * is not mapped: findCollectionStaffList sets it from the id.
 */
@SuppressWarnings("serial")
public class CollectionStaff implements Serializable {

    /**
     * collectionStaffId is the value findCollectionStaffList turns into encryptCollectionStaffId;
     * changing it afterwards leaves the encrypted copy stale.
     */
    private Long collectionStaffId;
    private Long collectionGroupId;
    private String collectionStaffCode;
    private String name;
    private String description;
    private String status;
    private String idNo;
    private String idIssuePlace;
    private String telFax;
    private String depositType;
    /**
     * depositValue is a Long paired with the text depositType; unbox it only after a null check,
     * since an unselected or empty column leaves it null.
     */
    private Long depositValue;
    private String username;
    private String staffType;
    private String collaborator;
    /**
     * Because it is not mapped, a save through the mapping does not write it and a load leaves it
     * null until a DAO sets it.
     */
    private String encryptCollectionStaffId;

    public Long getCollectionStaffId() {
        return collectionStaffId;
    }

    public void setCollectionStaffId(Long collectionStaffId) {
        this.collectionStaffId = collectionStaffId;
    }

    public Long getCollectionGroupId() {
        return collectionGroupId;
    }

    public void setCollectionGroupId(Long collectionGroupId) {
        this.collectionGroupId = collectionGroupId;
    }

    public String getCollectionStaffCode() {
        return collectionStaffCode;
    }

    public void setCollectionStaffCode(String collectionStaffCode) {
        this.collectionStaffCode = collectionStaffCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getIdIssuePlace() {
        return idIssuePlace;
    }

    public void setIdIssuePlace(String idIssuePlace) {
        this.idIssuePlace = idIssuePlace;
    }

    public String getTelFax() {
        return telFax;
    }

    public void setTelFax(String telFax) {
        this.telFax = telFax;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    public Long getDepositValue() {
        return depositValue;
    }

    public void setDepositValue(Long depositValue) {
        this.depositValue = depositValue;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public String getCollaborator() {
        return collaborator;
    }

    public void setCollaborator(String collaborator) {
        this.collaborator = collaborator;
    }

    public String getEncryptCollectionStaffId() {
        return encryptCollectionStaffId;
    }

    /**
     * Public so the DAO can fill the encrypted id after the query has returned the row.
     */
    public void setEncryptCollectionStaffId(String encryptCollectionStaffId) {
        this.encryptCollectionStaffId = encryptCollectionStaffId;
    }
}
