/*
 * Holds one line of a sale transaction as a serializable bean: the stock model sold with its codes
 * and names held beside the ids, the quantity, the price and its VAT, several amounts, any
 * discount and an optional list of serials. Every field is reached only through its paired getter
 * and setter; the class does no arithmetic and no checks, so the amounts agree only if the caller
 * makes them agree. Names and codes are stored rather than looked up, so they keep whatever values
 * were set even if the ids change later.
 */
package com.jalrolix.lib.sm.database.BO;

import com.jalrolix.lib.sm.database.client.bean.StockSerialBean;
import java.util.Date;
import java.util.List;

public class SaleTransDetail implements java.io.Serializable {

    private Long saleTransDetailId;
    /**
     * Same name and type as SaleTrans.saleTransId.
     */
    private Long saleTransId;
    /**
     * The setter keeps the caller's Date instance, so later changes to it also change this detail.
     */
    private Date saleTransDate;
    /**
     * stockModelId, stockModelCode and stockModelName are set separately; nothing keeps the code
     * and name in step with the id.
     */
    private Long stockModelId;
    private String stockModelCode;
    private String stockModelName;
    /**
     * Same names and types as the accounting fields on StockModel.
     */
    private String accountingModelCode;
    private String accountingModelName;
    /**
     * Same name and type as StockModel.stockTypeId and StockType.stockTypeId.
     */
    private Long stockTypeId;
    private String stockTypeCode;
    private String stockTypeName;
    private Long telecomServiceId;
    private Long stateId;
    /**
     * A boxed Long, so an unset quantity is null rather than zero; using it in arithmetic without
     * a null check throws NullPointerException on unboxing.
     */
    private Long quantity;
    /**
     * Same name and type as Price.priceId, while price and priceVat below are stored as their own
     * values.
     */
    private Long priceId;
    private Double price;
    private Double priceVat;
    private String currency;
    /**
     * amount, amountBeforeTax, amountTax, amountAfterTax and vatAmount are five independent
     * Doubles; none is computed from the others or from price and quantity here.
     */
    private Double amount;
    private Double amountBeforeTax;
    private Double amountTax;
    private Double amountAfterTax;
    private Double vatAmount;
    /**
     * discountAmount, discountId and discountGroupId are separate fields; setting one never fills
     * or clears the others.
     */
    private Double discountAmount;
    private Long discountId;
    private String note;
    /**
     * Same name and type as DiscountGroup.discountGroupId and Discount.discountGroupId.
     */
    private Long discountGroupId;
    /**
     * Serialized with the detail, so each StockSerialBean element must be serializable for the
     * detail to serialize.
     */
    private List<StockSerialBean> lstStockSerialBean;

    public Long getSaleTransDetailId() {
        return saleTransDetailId;
    }

    public void setSaleTransDetailId(Long saleTransDetailId) {
        this.saleTransDetailId = saleTransDetailId;
    }

    public Long getSaleTransId() {
        return saleTransId;
    }

    public void setSaleTransId(Long saleTransId) {
        this.saleTransId = saleTransId;
    }

    public Date getSaleTransDate() {
        return saleTransDate;
    }

    public void setSaleTransDate(Date saleTransDate) {
        this.saleTransDate = saleTransDate;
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

    public String getAccountingModelCode() {
        return accountingModelCode;
    }

    public void setAccountingModelCode(String accountingModelCode) {
        this.accountingModelCode = accountingModelCode;
    }

    public String getAccountingModelName() {
        return accountingModelName;
    }

    public void setAccountingModelName(String accountingModelName) {
        this.accountingModelName = accountingModelName;
    }

    public Long getStockTypeId() {
        return stockTypeId;
    }

    public void setStockTypeId(Long stockTypeId) {
        this.stockTypeId = stockTypeId;
    }

    public String getStockTypeCode() {
        return stockTypeCode;
    }

    public void setStockTypeCode(String stockTypeCode) {
        this.stockTypeCode = stockTypeCode;
    }

    public String getStockTypeName() {
        return stockTypeName;
    }

    public void setStockTypeName(String stockTypeName) {
        this.stockTypeName = stockTypeName;
    }

    public Long getTelecomServiceId() {
        return telecomServiceId;
    }

    public void setTelecomServiceId(Long telecomServiceId) {
        this.telecomServiceId = telecomServiceId;
    }

    public Long getStateId() {
        return stateId;
    }

    public void setStateId(Long stateId) {
        this.stateId = stateId;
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

    public Double getPriceVat() {
        return priceVat;
    }

    public void setPriceVat(Double priceVat) {
        this.priceVat = priceVat;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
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

    public Double getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(Double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public Long getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Long discountId) {
        this.discountId = discountId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Long getDiscountGroupId() {
        return discountGroupId;
    }

    public void setDiscountGroupId(Long discountGroupId) {
        this.discountGroupId = discountGroupId;
    }

    public List<StockSerialBean> getLstStockSerialBean() {
        return lstStockSerialBean;
    }

    /**
     * Stores the caller's list itself, not a copy, so changes made to it later are seen through
     * the getter.
     */
    public void setLstStockSerialBean(List<StockSerialBean> lstStockSerialBean) {
        this.lstStockSerialBean = lstStockSerialBean;
    }
}
