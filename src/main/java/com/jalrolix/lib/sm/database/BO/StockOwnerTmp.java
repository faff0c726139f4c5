/*
 * Holds one pairing of a stock id with an owner and its current debit, as a serializable bean with
 * four boxed fields and plain getters and setters; ownerType is a String while ownerId is a Long,
 * and nothing ties the two together.
 */
package com.jalrolix.lib.sm.database.BO;

public class StockOwnerTmp implements java.io.Serializable {

    private Long stockId;
    private Long ownerId;
    private String ownerType;
    private Double currentDebit;

    public Long getStockId() {
        return stockId;
    }

    public void setStockId(Long stockId) {
        this.stockId = stockId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public Double getCurrentDebit() {
        return currentDebit;
    }

    public void setCurrentDebit(Double currentDebit) {
        this.currentDebit = currentDebit;
    }
}
