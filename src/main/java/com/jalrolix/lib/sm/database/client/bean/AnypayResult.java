/*
 * Adds a transaction id, code and date to the outcome fields of Result.
 */
package com.jalrolix.lib.sm.database.client.bean;

import java.util.Date;

public class AnypayResult extends Result {

    /**
     * The tests match transId to sm_trans_id of the reload row and transactionCode to
     * sale_trans_code of the sale transaction.
     */
    private Long transId;
    private String transactionCode;
    private Date transDate;

    public Long getTransId() {
        return transId;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public Date getTransDate() {
        return transDate;
    }

    public void setTransDate(Date transDate) {
        this.transDate = transDate;
    }
}
