/*
 * Holds one request record for a serial range: who made it, at which shop, for which transaction
 * and of what type. It is a serializable bean with plain getters and setters and no logic. Every
 * field is boxed and unchecked, so anything not set stays null.
 */
package com.jalrolix.lib.sm.database.BO;

import java.util.Date;

public class VcRequest implements java.io.Serializable {

    private Long requestId;
    /**
     * The setter keeps the caller's Date instance, so changing it later changes this request too.
     */
    private Date createTime;
    /**
     * The serial range ends are Strings, kept exactly as given, leading zeros included.
     */
    private String fromSerial;
    private String toSerial;
    /**
     * staffId is a Long and userId a String; they are separate fields and neither is derived from
     * the other.
     */
    private Long staffId;
    private String userId;
    private Long shopId;
    private Long transId;
    /**
     * requestType, status and actionType are Long codes stored as given, and nothing here
     * restricts their values.
     */
    private Long requestType;
    private Long status;
    private Long actionType;

    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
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

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getTransId() {
        return transId;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public Long getRequestType() {
        return requestType;
    }

    public void setRequestType(Long requestType) {
        this.requestType = requestType;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getActionType() {
        return actionType;
    }

    public void setActionType(Long actionType) {
        this.actionType = actionType;
    }
}
