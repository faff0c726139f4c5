/*
 * Composite key whose equals and hashCode both read all four Long fields through their getters, so
 * two instances built from the same values, nulls included, find the same hash-map entry.
 */
package com.jalrolix.lib.sm.database.BO;

import java.io.Serializable;

/**
 * The key is made of owner, owner type, stock model and state. Fields are mutable, so changing
 * one after using the key in a hash map leaves it unreachable.
 *
 * @desc: bang stock_total id, phuc vu tinh toan xuat kho
 */
public class StockTotalId implements Serializable {

    private Long ownerId;
    private Long ownerType;
    private Long stockModelId;
    private Long stateId;

    public StockTotalId() {
    }

    /**
     * Leaves stateId null. A key built this way equals only keys whose stateId is also null, so it
     * will not match a four-argument key that carries a state.
     */
    public StockTotalId(Long ownerId, Long ownerType, Long stockModelId) {
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        this.stockModelId = stockModelId;
    }

    public StockTotalId(Long ownerId, Long ownerType, Long stockModelId, Long stateId) {
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        this.stockModelId = stockModelId;
        this.stateId = stateId;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getOwnerType() {
        return this.ownerType;
    }

    public void setOwnerType(Long ownerType) {
        this.ownerType = ownerType;
    }

    public Long getStockModelId() {
        return this.stockModelId;
    }

    public void setStockModelId(Long stockModelId) {
        this.stockModelId = stockModelId;
    }

    public Long getStateId() {
        return stateId;
    }

    public void setStateId(Long stateId) {
        this.stateId = stateId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // instanceof also accepts subclasses, so a subclass instance with the same four values
        // compares equal.
        if (!(other instanceof StockTotalId)) {
            return false;
        }
        StockTotalId castOther = (StockTotalId) other;

        // For each field, == covers the same object and the both-null case, and equals covers
        // distinct Long objects of equal value, such as two separately boxed 1000L values. One
        // null and one non-null never match.
        return ((this.getOwnerId() == castOther.getOwnerId())
                || (this.getOwnerId() != null
                && castOther.getOwnerId() != null
                && this.getOwnerId().equals(castOther.getOwnerId())))
                && ((this.getOwnerType() == castOther.getOwnerType())
                || (this.getOwnerType() != null
                && castOther.getOwnerType() != null
                && this.getOwnerType().equals(
                        castOther.getOwnerType())))
                && ((this.getStockModelId() == castOther.getStockModelId())
                || (this.getStockModelId() != null
                && castOther.getStockModelId() != null
                && this.getStockModelId().equals(
                        castOther.getStockModelId())))
                && ((this.getStateId() == castOther.getStateId())
                || (this.getStateId() != null
                && castOther.getStateId() != null
                && this.getStateId().equals(
                        castOther.getStateId())));
    }

    @Override
    public int hashCode() {
        // Starts at 17, then for each field multiplies by 37 and adds that field's hash, with null
        // adding 0, the same null rule equals uses. All fields null gives 17·37⁴ = 31860737. With
        // ownerId = 1 and the rest null, the steps give 630, 23310, 862470 and then 31911390.
        int result = 17;

        result = 37 * result + (getOwnerId() == null ? 0 : this.getOwnerId().hashCode());
        result = 37 * result + (getOwnerType() == null ? 0 : this.getOwnerType().hashCode());
        result = 37 * result + (getStockModelId() == null ? 0 : this.getStockModelId().hashCode());
        result = 37 * result + (getStateId() == null ? 0 : this.getStateId().hashCode());
        return result;
    }

}
