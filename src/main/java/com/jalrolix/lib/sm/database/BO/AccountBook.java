/*
 * Records one request against an account: its type, requested amount and debit, the balance before
 * and after, creation and return dates, a status, a linked stock transaction id and the requesting
 * user. The bean only holds the values; nothing here checks that the closing balance matches the
 * opening balance and the amounts.
 */
package com.jalrolix.lib.sm.database.BO;

import java.util.Date;

public class AccountBook implements java.io.Serializable {

    private Long requestId;
    private Long accountId;
    private Long requestType;
    /**
     * amountRequest and debitRequest are separate Doubles; either may be null when not set, so
     * arithmetic on them needs null checks first.
     */
    private Double amountRequest;
    private Double debitRequest;
    private Double openingBalance;
    private Double closingBalance;
    /**
     * Both dates are kept by reference, so a caller that reuses and changes the Date it passed in
     * alters this record.
     */
    private Date createDate;
    private Date returnDate;
    private Long status;
    /**
     * stockTransId is a boxed Long and stays null unless set.
     */
    private Long stockTransId;
    private String userRequest;

    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getRequestType() {
        return requestType;
    }

    public void setRequestType(Long requestType) {
        this.requestType = requestType;
    }

    public Double getAmountRequest() {
        return amountRequest;
    }

    public void setAmountRequest(Double amountRequest) {
        this.amountRequest = amountRequest;
    }

    public Double getDebitRequest() {
        return debitRequest;
    }

    public void setDebitRequest(Double debitRequest) {
        this.debitRequest = debitRequest;
    }

    public Double getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(Double openingBalance) {
        this.openingBalance = openingBalance;
    }

    public Double getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(Double closingBalance) {
        this.closingBalance = closingBalance;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(Date returnDate) {
        this.returnDate = returnDate;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getStockTransId() {
        return stockTransId;
    }

    public void setStockTransId(Long stockTransId) {
        this.stockTransId = stockTransId;
    }

    public String getUserRequest() {
        return userRequest;
    }

    public void setUserRequest(String userRequest) {
        this.userRequest = userRequest;
    }
}
