/*
 * Holds one shop record as a serializable bean with plain getters and setters and no checks; every
 * field is boxed, so null means not yet set.
 */
package com.jalrolix.lib.sm.database.BO;

public class Shop implements java.io.Serializable {

    private Long shopId;
    private String shopCode;
    private String name;
    /**
     * A Long of the same type as shopId; nothing here compares it with shopId or requires it to be
     * set.
     */
    private Long parentShopId;
    /**
     * Same name and type as ChannelType.channelTypeId.
     */
    private Long channelTypeId;
    /**
     * pricePolicy and discountPolicy are Strings with the same names and types as the fields on
     * Price and DiscountGroup, and Staff carries the same pair.
     */
    private String pricePolicy;
    private String discountPolicy;
    private Long status;

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentShopId() {
        return parentShopId;
    }

    public void setParentShopId(Long parentShopId) {
        this.parentShopId = parentShopId;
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
