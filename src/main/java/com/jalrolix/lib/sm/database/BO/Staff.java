/*
 * Holds one staff record as a serializable bean with plain getters and setters and no checks;
 * every field is boxed, so null means not yet set.
 */
package com.jalrolix.lib.sm.database.BO;

public class Staff implements java.io.Serializable {

    private Long staffId;
    private String staffCode;
    private String name;
    /**
     * Same name and type as Shop.shopId.
     */
    private Long shopId;
    /**
     * Staff carries its own channelTypeId, pricePolicy and discountPolicy, the same fields as
     * Shop; this class never reads them from its shop, so the two can differ.
     */
    private Long channelTypeId;
    private String pricePolicy;
    private String discountPolicy;
    /**
     * A Long status like Shop's, unlike the String status on SaleTrans.
     */
    private Long status;

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getChannelTypeId() {
        return channelTypeId;
    }

    public void setChannelTypeId(Long channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public String getPricePolicy() {
        return pricePolicy;
    }

    public void setPricePolicy(String pricePolicy) {
        this.pricePolicy = pricePolicy;
    }

    public String getDiscountPolicy() {
        return discountPolicy;
    }

    public void setDiscountPolicy(String discountPolicy) {
        this.discountPolicy = discountPolicy;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }
}
