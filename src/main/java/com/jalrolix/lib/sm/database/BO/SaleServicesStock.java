/*
 * Pairs a SaleServicesStockId key object with a shop code, and exposes both through plain
 * accessors. Because this class defines no equals or hashCode, two instances are equal only if
 * they are the same object, even when their keys match.
 */
package com.jalrolix.lib.sm.database.BO;

import java.io.Serializable;

public class SaleServicesStock implements Serializable {
    // Fields    
    private SaleServicesStockId id;

    private String shopCode;

    // Constructors
    /** default constructor */
    public SaleServicesStock() {
    }

    /** minimal constructor */
    public SaleServicesStock(SaleServicesStockId id) {
        // shopCode stays null here.
        this.id = id;
    }

    /** full constructor */
    public SaleServicesStock(SaleServicesStockId id,
                          String shopCode) {
        this.id = id;
        this.shopCode = shopCode;
    }

    // Property accessors
    public SaleServicesStockId getId() {
        return this.id;
    }

    /**
     * Replaces the whole key reference rather than copying its fields.
     */
    public void setId(SaleServicesStockId id) {
        this.id = id;
    }

    public String getShopCode() {
        return this.shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
