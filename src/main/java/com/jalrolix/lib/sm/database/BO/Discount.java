/*
 * Holds one discount record as a serializable bean of plain fields with paired getters and
 * setters. Nothing here validates, derives or links values: the amount range, the date window and
 * the rate parts are stored exactly as set, and every field is boxed, so null means not yet set.
 */
package com.jalrolix.lib.sm.database.BO;

import java.util.Date;

public class Discount implements java.io.Serializable {

    private Long discountId;
    /**
     * Same name and type as DiscountGroup.discountGroupId and DiscountModelMap.discountGroupId.
     */
    private Long discountGroupId;
    /**
     * fromAmount and toAmount are whole Long values, and no ordering between them is enforced
     * here.
     */
    private Long fromAmount;
    private Long toAmount;
    /**
     * The Date setters store the caller's instance itself, so later changes to that object also
     * change this bean.
     */
    private Date startDatetime;
    private Date endDatetime;
    private Long status;
    private String type;
    /**
     * The rate is kept as a separate numerator and denominator; this class never divides them, so
     * forming the ratio is left to the caller.
     */
    private Double discountRateNumerator;
    private Double discountRateDenominator;
    /**
     * A fixed amount held beside the rate parts; the class never chooses between them.
     */
    private Double discountAmount;

    public Long getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Long discountId) {
        this.discountId = discountId;
    }

    public Long getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(Long discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public Long getFromAmount() {
        return fromAmount;
    }

    public void setFromAmount(Long fromAmount) {
        this.fromAmount = fromAmount;
    }

    public Long getToAmount() {
        return toAmount;
    }

    public void setToAmount(Long toAmount) {
        this.toAmount = toAmount;
    }

    public Date getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(Date startDatetime) {
        this.startDatetime = startDatetime;
    }

    public Date getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(Date endDatetime) {
        this.endDatetime = endDatetime;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Double getDiscountRateNumerator() {
        return discountRateNumerator;
    }

    public void setDiscountRateNumerator(Double discountRateNumerator) {
        this.discountRateNumerator = discountRateNumerator;
    }

    public Double getDiscountRateDenominator() {
        return discountRateDenominator;
    }

    public void setDiscountRateDenominator(Double discountRateDenominator) {
        this.discountRateDenominator = discountRateDenominator;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }
}
