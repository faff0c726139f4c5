/*
 * Plain form holding one sale of stock to a receiver's account: the sale transaction, the reason
 * and the receiver, the stock model and telecom service, one item line with quantity, price and
 * discount, and the sale totals in numeric and formatted-text form. It has no logic beyond
 * accessors. Nothing keeps derived values such as itemAmount or the totals consistent with the
 * item fields, so whoever fills the form owns that consistency.
 */
package com.jalrolix.lib.sm.database.client.form;

public class SaleToAccountAnyPayForm {

    private Long saleTransId;
    /**
     * The sale date is held as text, so whoever fills or reads the form must agree on its format;
     * no parsing happens here.
     */
    private String saleTransDate;
    private Long reasonId;
    private Long receiverId;
    /**
     * receiverType is a Long code kept beside receiverId; the form does not check that the id fits
     * the type.
     */
    private Long receiverType;
    private String receiverCode;
    private String receiverName;
    /**
     * Id, code and name of the stock model are stored separately; nothing here ties the code back
     * to the id, unlike StockModelDAO.getStockModelByStockModelCode, which resolves an active
     * model from a code.
     */
    private Long stockModelId;
    private String stockModelCode;
    private String stockModelName;
    private Long telecomServiceId;
    private String telecomServiceName;
    /**
     * Item quantity is a whole number, while prices and amounts are Double values.
     */
    private Long itemQuantity;
    /**
     * Id of the Price row behind itemPrice; itemPriceMoney below holds the text form of that
     * price.
     */
    private Long itemPriceId;
    private Double itemPrice;
    private String itemPriceMoney;
    /**
     * Stored as given; itemQuantity times itemPrice is not computed here.
     */
    private Double itemAmount;
    /**
     * Id of the discount applied to the item; it stays null until set, as every field starts null.
     */
    private Long itemDiscountId;
    /**
     * vat and tax are two separate Double fields; the form sets neither from the other.
     */
    private Double vat;
    private Double tax;
    /**
     * Totals before tax, with tax and of the discount, held as numbers; the four strings below are
     * their formatted forms, in the order amountNotTax, discount, tax, amountTax.
     */
    private Double amountNotTax;
    private Double amountTax;
    private Double discount;
    private String amountNotTaxMoney;
    private String discountMoney;
    private String taxMoney;
    private String amountTaxMoney;

    public Long getSaleTransId() {
        return saleTransId;
    }

    public void setSaleTransId(Long saleTransId) {
        this.saleTransId = saleTransId;
    }

    public String getSaleTransDate() {
        return saleTransDate;
    }

    public void setSaleTransDate(String saleTransDate) {
        this.saleTransDate = saleTransDate;
    }

    public Long getReasonId() {
        return reasonId;
    }

    public void setReasonId(Long reasonId) {
        this.reasonId = reasonId;
    }

    public Long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public Long getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(Long receiverType) {
        this.receiverType = receiverType;
    }

    public String getReceiverCode() {
        return receiverCode;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public Long getStockModelId() {
        return stockModelId;
    }

    public void setStockModelId(Long stockModelId) {
        this.stockModelId = stockModelId;
    }

    public String getStockModelCode() {
        return stockModelCode;
    }

    public void setStockModelCode(String stockModelCode) {
        this.stockModelCode = stockModelCode;
    }

    public String getStockModelName() {
        return stockModelName;
    }

    public void setStockModelName(String stockModelName) {
        this.stockModelName = stockModelName;
    }

    public Long getTelecomServiceId() {
        return telecomServiceId;
    }

    public void setTelecomServiceId(Long telecomServiceId) {
        this.telecomServiceId = telecomServiceId;
    }

    public String getTelecomServiceName() {
        return telecomServiceName;
    }

    public void setTelecomServiceName(String telecomServiceName) {
        this.telecomServiceName = telecomServiceName;
    }

    public Long getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(Long itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public Long getItemPriceId() {
        return itemPriceId;
    }

    public void setItemPriceId(Long itemPriceId) {
        this.itemPriceId = itemPriceId;
    }

    public Double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemPriceMoney() {
        return itemPriceMoney;
    }

    public void setItemPriceMoney(String itemPriceMoney) {
        this.itemPriceMoney = itemPriceMoney;
    }

    public Double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(Double itemAmount) {
        this.itemAmount = itemAmount;
    }

    public Long getItemDiscountId() {
        return itemDiscountId;
    }

    public void setItemDiscountId(Long itemDiscountId) {
        this.itemDiscountId = itemDiscountId;
    }

    public Double getVat() {
        return vat;
    }

    public void setVat(Double vat) {
        this.vat = vat;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Double getAmountNotTax() {
        return amountNotTax;
    }

    public void setAmountNotTax(Double amountNotTax) {
        this.amountNotTax = amountNotTax;
    }

    public Double getAmountTax() {
        return amountTax;
    }

    public void setAmountTax(Double amountTax) {
        this.amountTax = amountTax;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setAmountNotTaxMoney(String amountNotTaxMoney) {
        this.amountNotTaxMoney = amountNotTaxMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setTaxMoney(String taxMoney) {
        this.taxMoney = taxMoney;
    }

    public void setAmountTaxMoney(String amountTaxMoney) {
        this.amountTaxMoney = amountTaxMoney;
    }
}
