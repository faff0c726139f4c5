/*
 * Composite key for a reassignment record, made of a contract id, an applied-cycle date, a
 * collection group id and a starting bill cycle. equals and hashCode use the same three fields
 * (contractId, appliedCycle and collectionGroupId), so they agree and the key works in hash-based
 * collections. billCycleFrom is stored and serialized but plays no part in identity.
 */
package com.jalrolix.lib.pm.database.BO;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("serial")
public class CollectionMngtReassignId implements Serializable {

    private Long contractId;
    private Date appliedCycle;
    private Long collectionGroupId;
    private Long billCycleFrom;

    public CollectionMngtReassignId() {
    }

    public CollectionMngtReassignId(Long contractId, Date appliedCycle, Long collectionGroupId, Long billCycleFrom) {
        this.contractId = contractId;
        this.appliedCycle = appliedCycle;
        this.collectionGroupId = collectionGroupId;
        this.billCycleFrom = billCycleFrom;
    }

    public Long getContractId() {
        return this.contractId;
    }

    public void setContractId(Long contractId) {
        this.contractId = contractId;
    }

    public Date getAppliedCycle() {
        return this.appliedCycle;
    }

    public void setAppliedCycle(Date appliedCycle) {
        this.appliedCycle = appliedCycle;
    }

    public Long getCollectionGroupId() {
        return this.collectionGroupId;
    }

    public void setCollectionGroupId(Long collectionGroupId) {
        this.collectionGroupId = collectionGroupId;
    }

    public Long getBillCycleFrom() {
        return this.billCycleFrom;
    }

    public void setBillCycleFrom(Long billCycleFrom) {
        this.billCycleFrom = billCycleFrom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        if (!(other instanceof CollectionMngtReassignId))
            return false;
        CollectionMngtReassignId castOther = (CollectionMngtReassignId) other;

        // A field matches when both values are null or the same reference, or when both are
        // non-null and equal by value; the value check is needed because == on two distinct Long
        // objects holding the same number, such as 1000L, compares references and is false.
        return (((this.getContractId() == castOther.getContractId())
                || (this.getContractId() != null && castOther.getContractId() != null
                        && this.getContractId().equals(castOther.getContractId())))
                && ((this.getAppliedCycle() == castOther.getAppliedCycle())
                        || (this.getAppliedCycle() != null && castOther.getAppliedCycle() != null
                                && this.getAppliedCycle().equals(castOther.getAppliedCycle())))
                && ((this.getCollectionGroupId() == castOther.getCollectionGroupId())
                        || (this.getCollectionGroupId() != null && castOther.getCollectionGroupId() != null
                                && this.getCollectionGroupId().equals(castOther.getCollectionGroupId()))));
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each key field as 37 * result + hash, counting null as 0. With
        // all three fields null the result is 17 * 37^3 = 861101; with contractId 5 and the rest
        // null it is ((17*37+5)*37)*37 = 867946.
        int result = 17;

        result = 37 * result + (getContractId() == null ? 0 : this.getContractId().hashCode());
        result = 37 * result + (getAppliedCycle() == null ? 0 : this.getAppliedCycle().hashCode());
        result = 37 * result + (getCollectionGroupId() == null ? 0 : this.getCollectionGroupId().hashCode());
        return result;
    }

}
