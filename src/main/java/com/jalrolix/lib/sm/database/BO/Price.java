/*
 * Holds one price record for a stock model as a serializable bean with plain getters and setters.
 * price and vat are stored as independent Doubles, and the class computes no total from them.
 */
package com.jalrolix.lib.sm.database.BO;

public class Price implements java.io.Serializable {

    private Long priceId;
    /**
     * Same name and type as StockModel.stockModelId.
     */
    private Long stockModelId;
    private String type;
    /**
     * Same name and type as the pricePolicy String on Shop and Staff.
     */
    private String pricePolicy;
    private Double price;
    private Double vat;
    /**
     * Currency is free text; nothing here checks it against the currency on SaleTrans or
     * SaleTransDetail.
     */
    private String currency;
    private Long status;

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public Long getStockModelId() {
        return stockModelId;
    }

    public void setStockModelId(Long stockModelId) {
        this.stockModelId = stockModelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPricePolicy() {
        return pricePolicy;
    }

    public void setPricePolicy(String pricePolicy) {
        this.pricePolicy = pricePolicy;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }
}
