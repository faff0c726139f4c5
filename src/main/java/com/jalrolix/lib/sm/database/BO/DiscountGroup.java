/*
 * Holds one discount group as a serializable bean of three boxed fields with plain getters and
 * setters and no checks. Its discountPolicy String has the same name and type as the
 * discountPolicy carried by Shop and Staff.
 */
package com.jalrolix.lib.sm.database.BO;

public class DiscountGroup implements java.io.Serializable {

    private Long discountGroupId;
    private Long discountMethod;
    private String discountPolicy;

    public Long getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(Long discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public Long getDiscountMethod() {
        return discountMethod;
    }

    public void setDiscountMethod(Long discountMethod) {
        this.discountMethod = discountMethod;
    }

    public String getDiscountPolicy() {
        return discountPolicy;
    }

    public void setDiscountPolicy(String discountPolicy) {
        this.discountPolicy = discountPolicy;
    }
}
