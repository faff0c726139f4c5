/*
 * Holds one transaction record as a plain serializable value. It keeps identifiers, status,
 * channel, source and target subscriber numbers, account ids, balances, agent ids, linked ids and
 * timestamps. Each value sits in a package-private field with a matching getter and setter, and
 * toString flattens the record into one line of name=value pairs for logging. No method checks,
 * converts or defaults a value, so every field, being a wrapper, String or Date, stays null until
 * set.
 */
package com.jalrolix.lib.anypay.database.BO;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields have no access modifier, so classes in this package can read and write them directly
 * without the setters. Because the class implements Serializable, every field type used here
 * (Long, String, Double, Date) is itself serializable.
 */
public class TransReload implements Serializable {
    /**
     * transId.
     */
    Long transId;

    /**
     * transType.
     */
    String transType;

    /**
     * processStatus.
     */
    Long processStatus;

    /**
     * channel.
     */
    Long channel;

    /**
     * createDate.
     */
    Date createDate;

    /**
     * lastModified.
     */
    Date lastModified;

    /**
     * sourceMsisdn .
     */
    String sourceMsisdn;

    /**
     * sourceAccountId.
     */
    Long sourceAccountId;

    /**
     * sourceCurrBalance.
     */
    Double sourceCurrBalance;

    /**
     * targetMsisdn.
     */
    String targetMsisdn;

    /**
     * targetAccountId.
     */
    Long targetAccountId;

    /**
     * targetCurrBalance.
     */
    Double targetCurrBalance;

    /**
     * transAmount.
     */
    Double transAmount;

    /**
     * errorCode.
     */
    String errorCode;

    /**
     * sourceAgentId.
     */
    Long sourceAgentId;

    /**
     * descAgentId.
     */
    Long descAgentId;

    /**
     * amountPromotion.
     */
    Double amountPromotion;

    /**
     * smTransId.
     */
    Long smTransId;

    /**
     * stockSmId.
     */
    Long stockSmId;

    /**
     * stockTransId.
     */
    Long stockTransId;

    /**
     * processCount.
     */
    Long processCount;

    /**
     * inTransId.
     */
    Long inTransId;
    
    /**
     * Set through setLoadDate or direct package access, and printed last by toString.
     */
    Date loadDate;
    
    @Override
    public String toString() {
    	// Each pair is prefixed rather than suffixed with "; ", so the output always starts with
    	// "; " and has no trailing separator. For example, transId 5 and transType R give ";
    	// transId=5; transType=R; ...".
    	StringBuilder result = new StringBuilder();
    	// String concatenation turns a null field into the text null instead of throwing, so
    	// toString works on a freshly built, empty object.
    	result.append("; transId=" + transId);
    	result.append("; transType=" + transType);
    	result.append("; processStatus=" + processStatus);
    	result.append("; createDate=" + createDate);
    	result.append("; lastModified=" + lastModified);
    	result.append("; sourceMsisdn=" + sourceMsisdn);
    	result.append("; sourceAccountId=" + sourceAccountId);
    	result.append("; sourceCurrBalance=" + sourceCurrBalance);
    	result.append("; targetMsisdn=" + targetMsisdn);
    	result.append("; targetAccountId=" + targetAccountId);
    	result.append("; targetCurrBalance=" + targetCurrBalance);
    	result.append("; transAmount=" + transAmount);
    	result.append("; errorCode=" + errorCode);
    	result.append("; sourceAgentId=" + sourceAgentId);
    	result.append("; descAgentId=" + descAgentId);
    	result.append("; amountPromotion=" + amountPromotion);
    	result.append("; smTransId=" + smTransId);
    	result.append("; stockSmId=" + stockSmId);
    	result.append("; stockTransId=" + stockTransId);
    	result.append("; processCount=" + processCount);
    	result.append("; inTransId=" + inTransId);
    	result.append("; loadDate=" + loadDate);
    	return result.toString();
    }

    public Double getAmountPromotion() {
        return amountPromotion;
    }

    public void setAmountPromotion(Double amountPromotion) {
        this.amountPromotion = amountPromotion;
    }

    public Long getChannel() {
        return channel;
    }

    public void setChannel(Long channel) {
        this.channel = channel;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this record.
     * The same holds for lastModified and loadDate.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Long getDescAgentId() {
        return descAgentId;
    }

    public void setDescAgentId(Long descAgentId) {
        this.descAgentId = descAgentId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public Long getInTransId() {
        return inTransId;
    }

    public void setInTransId(Long inTransId) {
        this.inTransId = inTransId;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
    public Date getLoadDate() {
        return loadDate;
    }

    public void setLoadDate(Date loadDate) {
        this.loadDate = loadDate;
    }

    /**
     * Returns a Long that is null until set, so unboxing it into a long, for example in
     * processCount + 1, throws NullPointerException.
     */
    public Long getProcessCount() {
        return processCount;
    }

    public void setProcessCount(Long processCount) {
        this.processCount = processCount;
    }

    public Long getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(Long processStatus) {
        this.processStatus = processStatus;
    }

    public Long getSmTransId() {
        return smTransId;
    }

    public void setSmTransId(Long smTransId) {
        this.smTransId = smTransId;
    }

    public Long getSourceAccountId() {
        return sourceAccountId;
    }

    public void setSourceAccountId(Long sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public Long getSourceAgentId() {
        return sourceAgentId;
    }

    public void setSourceAgentId(Long sourceAgentId) {
        this.sourceAgentId = sourceAgentId;
    }

    /**
     * Balances and amounts are held as Double, and the getter returns null if no value was set.
     */
    public Double getSourceCurrBalance() {
        return sourceCurrBalance;
    }

    public void setSourceCurrBalance(Double sourceCurrBalance) {
        this.sourceCurrBalance = sourceCurrBalance;
    }

    public String getSourceMsisdn() {
        return sourceMsisdn;
    }

    public void setSourceMsisdn(String sourceMsisdn) {
        this.sourceMsisdn = sourceMsisdn;
    }

    public Long getStockSmId() {
        return stockSmId;
    }

    public void setStockSmId(Long stockSmId) {
        this.stockSmId = stockSmId;
    }

    public Long getStockTransId() {
        return stockTransId;
    }

    public void setStockTransId(Long stockTransId) {
        this.stockTransId = stockTransId;
    }

    public Long getTargetAccountId() {
        return targetAccountId;
    }

    public void setTargetAccountId(Long targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    public Double getTargetCurrBalance() {
        return targetCurrBalance;
    }

    public void setTargetCurrBalance(Double targetCurrBalance) {
        this.targetCurrBalance = targetCurrBalance;
    }

    public String getTargetMsisdn() {
        return targetMsisdn;
    }

    public void setTargetMsisdn(String targetMsisdn) {
        this.targetMsisdn = targetMsisdn;
    }

    public Double getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(Double transAmount) {
        this.transAmount = transAmount;
    }

    /**
     * This is a Long here, while TransReloadDetail keeps its transId as BigDecimal. Long.equals
     * given a BigDecimal returns false, so matching the two needs a conversion such as
     * BigDecimal.valueOf first.
     */
    public Long getTransId() {
        return transId;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }

    public String getTransType() {
        return transType;
    }

    /**
     * Stores the string as given, with no check against any set of known types.
     */
    public void setTransType(String transType) {
        this.transType = transType;
    }
    
}
