/*
 * Holds one serial range delivered for a sale transaction line, as a serializable bean with plain
 * getters and setters. Every field is boxed and unchecked, so the range, its quantity and its
 * dates hold whatever was set, and null until then.
 */
package com.jalrolix.lib.sm.database.BO;

import java.util.Date;

public class SaleTransSerial implements java.io.Serializable {

    private Long saleTransSerialId;
    /**
     * Same name and type as SaleTransDetail.saleTransDetailId.
     */
    private Long saleTransDetailId;
    private Date saleTransDate;
    /**
     * Both Date setters keep the caller's instance, so mutating that Date later also changes this
     * record.
     */
    private Date dateDeliver;
    private Long stockModelId;
    /**
     * userDeliver and userUpdate are Long ids, unlike the String userId on VcRequest.
     */
    private Long userDeliver;
    private Long userUpdate;
    /**
     * fromSerial and toSerial are Strings and quantity is a separate Long; the class never derives
     * the count from the range, so any agreement between them rests on the caller.
     */
    private String fromSerial;
    private String toSerial;
    private Long quantity;

    public Long getSaleTransSerialId() {
        return saleTransSerialId;
    }

    public void setSaleTransSerialId(Long saleTransSerialId) {
        this.saleTransSerialId = saleTransSerialId;
    }

    public Long getSaleTransDetailId() {
        return saleTransDetailId;
    }

    public void setSaleTransDetailId(Long saleTransDetailId) {
        this.saleTransDetailId = saleTransDetailId;
    }

    public Date getSaleTransDate() {
        return saleTransDate;
    }

    public void setSaleTransDate(Date saleTransDate) {
        this.saleTransDate = saleTransDate;
    }

    public Date getDateDeliver() {
        return dateDeliver;
    }

    public void setDateDeliver(Date dateDeliver) {
        this.dateDeliver = dateDeliver;
    }

    public Long getStockModelId() {
        return stockModelId;
    }

    public void setStockModelId(Long stockModelId) {
        this.stockModelId = stockModelId;
    }

    public Long getUserDeliver() {
        return userDeliver;
    }

    public void setUserDeliver(Long userDeliver) {
        this.userDeliver = userDeliver;
    }

    public Long getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(Long userUpdate) {
        this.userUpdate = userUpdate;
    }

    public String getFromSerial() {
        return fromSerial;
    }

    public void setFromSerial(String fromSerial) {
        this.fromSerial = fromSerial;
    }

    public String getToSerial() {
        return toSerial;
    }

    public void setToSerial(String toSerial) {
        this.toSerial = toSerial;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }
}
