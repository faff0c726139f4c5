/*
 * Holds one detail row: its own detail id, a transId and inTransId, a balance id, an amount
 * change, a change in usage days and a transaction date. All numeric values are BigDecimal and
 * every field is private, reached only through its getter and setter pair. Nothing is validated or
 * defaulted, so each field is null until set.
 */
package com.jalrolix.lib.anypay.database.BO;

import java.math.BigDecimal;
import java.util.Date;

public class TransReloadDetail {
    /**
     * transId.
     */
    private BigDecimal transId;

    /**
     * inTransId.
     */
    private BigDecimal inTransId;
    
    /**
     * transDetailId.
     */
    private BigDecimal transDetailId;

    /**
     * inBalanceId.
     */
    private BigDecimal inBalanceId;

    /**
     * amountChange.
     */
    private BigDecimal amountChange;

    /**
     * transDate.
     */
    private Date transDate;

    /**
     * dayUsingChange.
     */
    private BigDecimal dayUsingChange;


    public BigDecimal getAmountChange() {
        return amountChange;
    }

    /**
     * Stores the value as given, so its sign and scale are kept. BigDecimal.equals treats 1.0 and
     * 1.00 as different, while compareTo treats them as equal.
     */
    public void setAmountChange(BigDecimal amountChange) {
        this.amountChange = amountChange;
    }

    public BigDecimal getDayUsingChange() {
        return dayUsingChange;
    }

    public void setDayUsingChange(BigDecimal dayUsingChange) {
        this.dayUsingChange = dayUsingChange;
    }

    public BigDecimal getInBalanceId() {
        return inBalanceId;
    }

    public void setInBalanceId(BigDecimal inBalanceId) {
        this.inBalanceId = inBalanceId;
    }

    public BigDecimal getInTransId() {
        return inTransId;
    }

    public void setInTransId(BigDecimal inTransId) {
        this.inTransId = inTransId;
    }

    public Date getTransDate() {
        return transDate;
    }

    public void setTransDate(Date transDate) {
        this.transDate = transDate;
    }

    public BigDecimal getTransDetailId() {
        return transDetailId;
    }

    public void setTransDetailId(BigDecimal transDetailId) {
        this.transDetailId = transDetailId;
    }

    public BigDecimal getTransId() {
        return transId;
    }

    public void setTransId(BigDecimal transId) {
        this.transId = transId;
    }
}
