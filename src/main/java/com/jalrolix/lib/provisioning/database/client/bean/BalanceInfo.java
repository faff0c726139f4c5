package com.jalrolix.lib.provisioning.database.client.bean;

import java.util.Date;

/**
 * One balance of a subscriber: its type as the exchange describes it, the amount after the
 * ACCOUNT_MINUS divisor, and its expiry date (not filled by the balance query).
 */
public class BalanceInfo {

    private String balanceType;
    private Double balance;
    private Date expireDate;

    public BalanceInfo(String balanceType, Double balance, Date expireDate) {
        this.balanceType = balanceType;
        this.balance = balance;
        this.expireDate = expireDate;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public Double getBalance() {
        return balance;
    }

    public Date getExpireDate() {
        return expireDate;
    }
}
