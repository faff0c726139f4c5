/*
 * Holds one outgoing-SMS row as a bean: source and target addresses, the message key, its
 * parameter string, a date and a trans id, plus a status. Status has a getter but no setter, so
 * through this class it stays at its initial 0; only code that writes the field another way can
 * change it.
 */
package com.jalrolix.lib.anypay.database.BO;

import java.util.Date;

/**
 * One SEND_SMS row: the message key and its ';'-joined parameters for one number. A new row has
 * status 0 (not yet sent).
 */
public class SendSms {

    private Long transId;
    /**
     * transDate is stored by reference, so a caller that later changes the Date object it passed
     * in changes this row too.
     */
    private Date transDate;
    private String sourceAddress;
    private String targetAddress;
    private String message;
    private Long status = 0L;
    private String param;

    public Long getTransId() {
        return transId;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public Date getTransDate() {
        return transDate;
    }

    public void setTransDate(Date transDate) {
        this.transDate = transDate;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getTargetAddress() {
        return targetAddress;
    }

    public void setTargetAddress(String targetAddress) {
        this.targetAddress = targetAddress;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getStatus() {
        return status;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
