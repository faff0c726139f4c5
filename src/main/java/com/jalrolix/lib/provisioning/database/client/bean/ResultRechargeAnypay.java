package com.jalrolix.lib.provisioning.database.client.bean;

/**
 * Result of a prepaid recharge: error code ("0" or null on success) and text, the exchange's trans
 * id, the saved TRANS_RELOAD id, and the changed accounts with their amounts (parallel arrays).
 */
public class ResultRechargeAnypay {

    private String errorCode;
    private String errorDesc;
    private String inTransId;
    private String transId;
    private String[] accounts;
    private String[] balances;
    private String[] days;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getInTransId() {
        return inTransId;
    }

    public void setInTransId(String inTransId) {
        this.inTransId = inTransId;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String[] getAccounts() {
        return accounts;
    }

    public void setAccounts(String[] accounts) {
        this.accounts = accounts;
    }

    public String[] getBalances() {
        return balances;
    }

    public void setBalances(String[] balances) {
        this.balances = balances;
    }

    public void setDays(String[] days) {
        this.days = days;
    }
}
