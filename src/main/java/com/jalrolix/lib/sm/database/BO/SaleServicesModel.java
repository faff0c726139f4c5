/*
 * Holds one link between a sale-service id and a stock-type id, with a status, notes, three stock
 * flags kept as Long values, a stock type name, a shop name and a list of SaleServicesDetail. All
 * state lives in plain fields that the getters and setters read and write directly, with no
 * checks. The four constructors fill different subsets of fields. Any field a constructor does not
 * set stays null, except the detail list, which the field initializer always starts as an empty
 * ArrayList.
 */
package com.jalrolix.lib.sm.database.BO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No equals or hashCode is defined, so two models with the same ids are different objects in
 * sets and maps.
 *
 * @desc: BO liên kết giữa bảng saleservices với stocktype
 */
public class SaleServicesModel implements Serializable {

    private Long saleServicesModelId;
    private Long saleServicesId;
    private Long stockTypeId;
    private Long status;
    private String notes;
    private Long updateStock;
    private Long checkStaffStock;
    private Long checkShopStock;
    private String stockTypeName;
    private String shopName;
    /**
     * CHi tiet goi cuoc
     */
    private List<SaleServicesDetail> listSaleServicesDetail = new ArrayList<>();

    /**
     * Returns the same list object the model holds, not a copy, so a caller that adds details
     * changes this model. It is empty after any constructor, but it is null if null was passed to
     * setListSaleServicesDetail.
     */
    public List<SaleServicesDetail> getListSaleServicesDetail() {
        return listSaleServicesDetail;
    }

    public void setListSaleServicesDetail(
            List<SaleServicesDetail> listSaleServicesDetail) {
        // Keeps the caller's reference, so later changes the caller makes to that list show up
        // here too.
        this.listSaleServicesDetail = listSaleServicesDetail;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    /**
     * Sets every scalar field except shopName, which stays null until setShopName is called.
     */
    public SaleServicesModel(Long saleServicesModelId, Long saleServicesId,
            Long stockTypeId, Long status, String notes, Long updateStock,
            Long checkStaffStock, Long checkShopStock, String stockTypeName) {
        this.saleServicesModelId = saleServicesModelId;
        this.saleServicesId = saleServicesId;
        this.stockTypeId = stockTypeId;
        this.status = status;
        this.notes = notes;
        this.updateStock = updateStock;
        this.checkStaffStock = checkStaffStock;
        this.checkShopStock = checkShopStock;
        this.stockTypeName = stockTypeName;
    }

    /**
     * Starts the ids and status at 0 rather than null, so unboxing them right after this
     * constructor gives 0. updateStock, the two check flags and both names still start as null.
     */
    public SaleServicesModel() {
        this.saleServicesModelId = 0L;
        this.saleServicesId = 0L;
        this.stockTypeId = 0L;
        this.status = 0L;
        this.notes = "";
    }

    /**
     * Only the model id and status are set. saleServicesId, stockTypeId, notes and the stock flags
     * stay null, so unboxing any of them, for example with getStockTypeId().longValue(), throws
     * NullPointerException.
     */
    public SaleServicesModel(Long saleServicesModelId, Long status) {
        this.saleServicesModelId = saleServicesModelId;
        this.status = status;
    }

    /**
     * Same as the nine-argument constructor but without the stock flags and stock type name, which
     * stay null.
     */
    public SaleServicesModel(Long saleServicesModelId, Long saleServicesId,
            Long stockTypeId, Long status, String notes) {
        this.saleServicesModelId = saleServicesModelId;
        this.saleServicesId = saleServicesId;
        this.stockTypeId = stockTypeId;
        this.status = status;
        this.notes = notes;
    }

    public Long getSaleServicesModelId() {
        return saleServicesModelId;
    }

    public void setSaleServicesModelId(Long saleServicesModelId) {
        this.saleServicesModelId = saleServicesModelId;
    }

    public Long getSaleServicesId() {
        return saleServicesId;
    }

    public void setSaleServicesId(Long saleServicesId) {
        this.saleServicesId = saleServicesId;
    }

    public Long getStockTypeId() {
        return stockTypeId;
    }

    public void setStockTypeId(Long stockTypeId) {
        this.stockTypeId = stockTypeId;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Long getUpdateStock() {
        return updateStock;
    }

    public void setUpdateStock(Long updateStock) {
        this.updateStock = updateStock;
    }

    public Long getCheckShopStock() {
        return checkShopStock;
    }

    public void setCheckShopStock(Long checkShopStock) {
        this.checkShopStock = checkShopStock;
    }

    public Long getCheckStaffStock() {
        return checkStaffStock;
    }

    public void setCheckStaffStock(Long checkStaffStock) {
        this.checkStaffStock = checkStaffStock;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

}
