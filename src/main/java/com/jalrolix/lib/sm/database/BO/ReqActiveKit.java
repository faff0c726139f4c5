/*
 * Holds one request record tying a sale transaction to a range of serials, as a serializable bean
 * with plain getters and setters and no logic. Every field is boxed, so anything not set stays
 * null, and nothing checks that the serial range or the dates are consistent.
 */
package com.jalrolix.lib.sm.database.BO;

import java.util.Date;

public class ReqActiveKit implements java.io.Serializable {

    private Long reqId;
    /**
     * Same name and type as SaleTrans.saleTransId.
     */
    private Long saleTransId;
    /**
     * The range ends are Strings, so any leading zeros are kept exactly as given.
     */
    private String fromSerial;
    private String toSerial;
    private Long shopId;
    private Long staffId;
    /**
     * Both Date setters keep the caller's instance rather than a copy, so changing that Date
     * afterwards changes this request too.
     */
    private Date saleTransDate;
    private Date createDate;
    private Long saleType;
    /**
     * A Long here, while SaleTrans keeps saleTransType as a String, so values must be converted
     * when copied between the two.
     */
    private Long saleTransType;
    private Long processStatus;

    public Long getReqId() {
        return reqId;
    }

    public void setReqId(Long reqId) {
        this.reqId = reqId;
    }

    public Long getSaleTransId() {
        return saleTransId;
    }

    public void setSaleTransId(Long saleTransId) {
        this.saleTransId = saleTransId;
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

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public Date getSaleTransDate() {
        return saleTransDate;
    }

    public void setSaleTransDate(Date saleTransDate) {
        this.saleTransDate = saleTransDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Long getSaleType() {
        return saleType;
    }

    public void setSaleType(Long saleType) {
        this.saleType = saleType;
    }

    public Long getSaleTransType() {
        return saleTransType;
    }

    public void setSaleTransType(Long saleTransType) {
        this.saleTransType = saleTransType;
    }

    public Long getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(Long processStatus) {
        this.processStatus = processStatus;
    }
}
