/*
 * Holds one link between a discount group and a stock model as a serializable bean with plain
 * getters and setters. Its discountGroupId and stockModelId share name and type with the ids of
 * DiscountGroup and StockModel, and status is a Long. Nothing here checks that any field is set.
 */
package com.jalrolix.lib.sm.database.BO;

public class DiscountModelMap implements java.io.Serializable {

    private Long discountModelMapId;
    private Long discountGroupId;
    private Long stockModelId;
    private Long status;

    public Long getDiscountModelMapId() {
        return discountModelMapId;
    }

    public void setDiscountModelMapId(Long discountModelMapId) {
        this.discountModelMapId = discountModelMapId;
    }

    public Long getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(Long discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public Long getStockModelId() {
        return stockModelId;
    }

    public void setStockModelId(Long stockModelId) {
        this.stockModelId = stockModelId;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }
}
