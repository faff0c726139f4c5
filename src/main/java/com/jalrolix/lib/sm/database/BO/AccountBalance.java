/*
 * Holds one balance of an account: the account id, a balance type code, and the real balance,
 * debit and credit as Doubles.
 */
package com.jalrolix.lib.sm.database.BO;

public class AccountBalance implements java.io.Serializable {

    private Long balanceId;
    private Long accountId;
    private Long balanceType;
    /**
     * The three amounts are binary doubles, so 0.1 plus 0.2 gives 0.30000000000000004; round them
     * with NumberUtils before comparing or showing them, and check for null before unboxing.
     */
    private Double realBalance;
    private Double realDebit;
    private Double realCredit;

    public Long getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(Long balanceId) {
        this.balanceId = balanceId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(Long balanceType) {
        this.balanceType = balanceType;
    }

    public Double getRealBalance() {
        return realBalance;
    }

    public void setRealBalance(Double realBalance) {
        this.realBalance = realBalance;
    }

    public Double getRealDebit() {
        return realDebit;
    }

    public void setRealDebit(Double realDebit) {
        this.realDebit = realDebit;
    }

    public Double getRealCredit() {
        return realCredit;
    }

    public void setRealCredit(Double realCredit) {
        this.realCredit = realCredit;
    }
}
