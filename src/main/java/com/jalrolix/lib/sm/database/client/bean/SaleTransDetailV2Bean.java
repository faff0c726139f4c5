/*
 * Serializable carrier for one line of a sale: the stock model and quantity, the chosen price, tax
 * amounts with text forms for display, and the discount group and discount applied. It only stores
 * values. Nothing here computes amounts or checks that the numbers and display strings agree, so
 * whoever fills it must keep them consistent.
 */
package com.jalrolix.lib.sm.database.client.bean;

public class SaleTransDetailV2Bean implements java.io.Serializable {

    private Long stockModelId;
    /**
     * Whole units as a Long, while the price and amounts are Double values.
     */
    private Long quantity;
    /**
     * Id of the Price row the price came from, such as one returned by the PriceDAO lookups.
     */
    private Long priceId;
    private Double price;
    private Double vat;
    private String currency;
    /**
     * Text form of price, set independently of the number.
     */
    private String priceDisplay;
    /**
     * Amounts are stored as given; the bean does not derive amountAfterTax from amountBeforeTax
     * and amountTax.
     */
    private Double amountBeforeTax;
    private Double amountTax;
    private Double amountAfterTax;
    /**
     * Display strings for the three amounts above, set separately from the numbers.
     */
    private String amountBeforeTaxDisplay;
    private String amountTaxDisplay;
    private String amountAfterTaxDisplay;
    /**
     * Discount group id, which may come from DiscountGroupDAO.getDiscountGroupId, and the id of
     * the tier within it, which may come from DiscountDAO.getDiscount.
     */
    private Long discountGroupId;
    private Long discountId;
    private String discountType;
    /**
     * A Long, whereas discountType is a String; the two are not checked against each other.
     */
    private Long discountMethod;

    public Long getStockModelId() {
        return stockModelId;
    }

    public void setStockModelId(Long stockModelId) {
        this.stockModelId = stockModelId;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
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

    public void setPriceDisplay(String priceDisplay) {
        this.priceDisplay = priceDisplay;
    }

    public Double getAmountBeforeTax() {
        return amountBeforeTax;
    }

    public void setAmountBeforeTax(Double amountBeforeTax) {
        this.amountBeforeTax = amountBeforeTax;
    }

    public Double getAmountTax() {
        return amountTax;
    }

    public void setAmountTax(Double amountTax) {
        this.amountTax = amountTax;
    }

    public Double getAmountAfterTax() {
        return amountAfterTax;
    }

    public void setAmountAfterTax(Double amountAfterTax) {
        this.amountAfterTax = amountAfterTax;
    }

    public String getAmountBeforeTaxDisplay() {
        return amountBeforeTaxDisplay;
    }

    public void setAmountBeforeTaxDisplay(String amountBeforeTaxDisplay) {
        this.amountBeforeTaxDisplay = amountBeforeTaxDisplay;
    }

    public String getAmountTaxDisplay() {
        return amountTaxDisplay;
    }

    public void setAmountTaxDisplay(String amountTaxDisplay) {
        this.amountTaxDisplay = amountTaxDisplay;
    }

    public String getAmountAfterTaxDisplay() {
        return amountAfterTaxDisplay;
    }

    public void setAmountAfterTaxDisplay(String amountAfterTaxDisplay) {
        this.amountAfterTaxDisplay = amountAfterTaxDisplay;
    }

    public Long getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(Long discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public Long getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Long discountId) {
        this.discountId = discountId;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public Long getDiscountMethod() {
        return discountMethod;
    }

    public void setDiscountMethod(Long discountMethod) {
        this.discountMethod = discountMethod;
    }
}
