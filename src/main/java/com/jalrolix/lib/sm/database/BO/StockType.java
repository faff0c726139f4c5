/*
 * Holds one stock type as a serializable bean of three boxed fields with plain getters and
 * setters; its stockTypeId has the same name and type as the field on StockModel and
 * SaleTransDetail.
 */
package com.jalrolix.lib.sm.database.BO;

public class StockType implements java.io.Serializable {

    private Long stockTypeId;
    private String name;
    private String tableName;

    public Long getStockTypeId() {
        return stockTypeId;
    }

    public void setStockTypeId(Long stockTypeId) {
        this.stockTypeId = stockTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
