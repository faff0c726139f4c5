/*
 * Holds a stock quantity record as a serializable bean whose key is a separate StockTotalId
 * object; the three quantities are independent Longs, with no checks and no totals computed
 * between them.
 */
package com.jalrolix.lib.sm.database.BO;

public class StockTotal implements java.io.Serializable {

    /**
     * Serialized with this record, so StockTotalId must be serializable for that to succeed.
     */
    private StockTotalId id;
    private Long quantity;
    private Long quantityIssue;
    private Long quantityDial;

    public StockTotalId getId() {
        return id;
    }

    public void setId(StockTotalId id) {
        this.id = id;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Long getQuantityIssue() {
        return quantityIssue;
    }

    public void setQuantityIssue(Long quantityIssue) {
        this.quantityIssue = quantityIssue;
    }

    public Long getQuantityDial() {
        return quantityDial;
    }

    public void setQuantityDial(Long quantityDial) {
        this.quantityDial = quantityDial;
    }
}
