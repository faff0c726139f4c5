/*
 * Serializable bean for a contract's collection reassignment record, keyed by a
 * CollectionMngtReassignId that combines contract, applied cycle, group and starting bill cycle.
 * The remaining fields hold the assigned staff member, customer, status, the creating user and
 * time, and several contract-form and assignment type codes, all set through the constructors or
 * setters. This class does not override equals or hashCode, so comparing two records by value
 * means comparing their id objects.
 */
package com.jalrolix.lib.pm.database.BO;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class CollectionMngtReassign implements Serializable {

    /**
     * Composite key whose equals and hashCode compare contract, applied cycle and group but not
     * billCycleFrom, so two ids that differ only in billCycleFrom count as equal.
     */
    private CollectionMngtReassignId id;
    private Long collectionStaffId;
    private Long custId;
    private String status;
    private String username;
    private Date createDate;
    private String contractFormMngt;
    private String contractFormMngtType;
    private String contractFormMngtGroup;
    private String assignType;
    private String specContractType;

    public CollectionMngtReassign() {
    }

    /**
     * Builds a record with only key and status; all other fields stay null, so callers that need
     * staff or customer must set them afterwards.
     */
    public CollectionMngtReassign(CollectionMngtReassignId id, String status) {
        this.id = id;
        this.status = status;
    }

    /**
     * Fills every field in declaration order; the three contractFormMngt arguments, assignType and
     * specContractType are all plain strings, so swapping adjacent arguments still compiles.
     */
    public CollectionMngtReassign(CollectionMngtReassignId id, Long collectionStaffId, Long custId, String status,
            String username, Date createDate, String contractFormMngt, String contractFormMngtType,
            String contractFormMngtGroup, String assignType, String specContractType) {
        this.id = id;
        this.collectionStaffId = collectionStaffId;
        this.custId = custId;
        this.status = status;
        this.username = username;
        this.createDate = createDate;
        this.contractFormMngt = contractFormMngt;
        this.contractFormMngtType = contractFormMngtType;
        this.contractFormMngtGroup = contractFormMngtGroup;
        this.assignType = assignType;
        this.specContractType = specContractType;
    }

    public CollectionMngtReassignId getId() {
        return this.id;
    }

    public void setId(CollectionMngtReassignId id) {
        this.id = id;
    }

    public Long getCollectionStaffId() {
        return this.collectionStaffId;
    }

    public void setCollectionStaffId(Long collectionStaffId) {
        this.collectionStaffId = collectionStaffId;
    }

    public Long getCustId() {
        return this.custId;
    }

    public void setCustId(Long custId) {
        this.custId = custId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getContractFormMngt() {
        return contractFormMngt;
    }

    public void setContractFormMngt(String contractFormMngt) {
        this.contractFormMngt = contractFormMngt;
    }

    public String getContractFormMngtType() {
        return contractFormMngtType;
    }

    public void setContractFormMngtType(String contractFormMngtType) {
        this.contractFormMngtType = contractFormMngtType;
    }

    public String getAssignType() {
        return assignType;
    }

    public void setAssignType(String assignType) {
        this.assignType = assignType;
    }

    public String getSpecContractType() {
        return specContractType;
    }

    public void setSpecContractType(String specContractType) {
        this.specContractType = specContractType;
    }

    public String getContractFormMngtGroup() {
        return contractFormMngtGroup;
    }

    public void setContractFormMngtGroup(String contractFormMngtGroup) {
        this.contractFormMngtGroup = contractFormMngtGroup;
    }

}
