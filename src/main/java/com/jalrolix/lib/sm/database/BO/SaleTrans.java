/*
 * Holds one sale transaction header as a serializable bean: shop and staff ids, the customer's
 * isdn and name, the receiver, payment method, and the tax, discount and amount totals. Every
 * field is reached only through its paired getter and setter, with no checks and no arithmetic, so
 * the totals are whatever a caller stored. lstStockModelBean attaches a list of StockModelBean
 * objects to the header and keeps the very List reference that was set. Boxed fields mean null
 * marks anything not yet filled.
 */
package com.jalrolix.lib.sm.database.BO;

import com.jalrolix.lib.sm.database.client.bean.StockModelBean;
import java.util.Date;
import java.util.List;

public class SaleTrans implements java.io.Serializable {

    /**
     * Same name and type as the saleTransId held by SaleTransDetail and ReqActiveKit.
     */
    private Long saleTransId;
    private String saleTransCode;
    private Date saleTransDate;
    /**
     * Kept as a String here, unlike the Long saleTransType on ReqActiveKit.
     */
    private String saleTransType;
    /**
     * A String status, unlike the Long status fields of the other records here, so comparisons
     * must use string values.
     */
    private String status;
    private Long shopId;
    /**
     * staffId and createStaffId are two separate fields; the class never copies one into the
     * other, so setting one leaves the other null.
     */
    private Long staffId;
    private Long createStaffId;
    private String isdn;
    private String custName;
    /**
     * receiverId and receiverType are both Long and set independently; nothing here ties the id to
     * the type.
     */
    private Long receiverId;
    private Long receiverType;
    private Long reasonId;
    private String payMethod;
    private Long channel;
    private Long telecomServiceId;
    private String currency;
    /**
     * vat and tax are separate Doubles, and neither is applied to the amount fields by this class.
     */
    private Double vat;
    private Double tax;
    /**
     * amountNotTax, amountTax, discount, amountService and amountModel are stored as given; the
     * class never checks that they add up, so a caller that changes one must update the others
     * itself.
     */
    private Double amountNotTax;
    private Double amountTax;
    private Double discount;
    private Double amountService;
    private Double amountModel;
    /**
     * Held as a String, unlike the Long saleTransId.
     */
    private String inTransId;
    /**
     * Serialized together with the header, so every element must itself be serializable for
     * serializing a SaleTrans to succeed.
     */
    private List<StockModelBean> lstStockModelBean;

    public Long getSaleTransId() {
        return saleTransId;
    }

    public void setSaleTransId(Long saleTransId) {
        this.saleTransId = saleTransId;
    }

    public String getSaleTransCode() {
        return saleTransCode;
    }

    public void setSaleTransCode(String saleTransCode) {
        this.saleTransCode = saleTransCode;
    }

    public Date getSaleTransDate() {
        return saleTransDate;
    }

    public void setSaleTransDate(Date saleTransDate) {
        this.saleTransDate = saleTransDate;
    }

    public String getSaleTransType() {
        return saleTransType;
    }

    public void setSaleTransType(String saleTransType) {
        this.saleTransType = saleTransType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getStaffId() {
        return staffId;
    }

    public void setStaffId(Long staffId) {
        this.staffId = staffId;
    }

    public Long getCreateStaffId() {
        return createStaffId;
    }

    public void setCreateStaffId(Long createStaffId) {
        this.createStaffId = createStaffId;
    }

    public String getIsdn() {
        return isdn;
    }

    public void setIsdn(String isdn) {
        this.isdn = isdn;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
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

    public Long getReasonId() {
        return reasonId;
    }

    public void setReasonId(Long reasonId) {
        this.reasonId = reasonId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public Long getChannel() {
        return channel;
    }

    public void setChannel(Long channel) {
        this.channel = channel;
    }

    public Long getTelecomServiceId() {
        return telecomServiceId;
    }

    public void setTelecomServiceId(Long telecomServiceId) {
        this.telecomServiceId = telecomServiceId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public Double getAmountService() {
        return amountService;
    }

    public void setAmountService(Double amountService) {
        this.amountService = amountService;
    }

    public Double getAmountModel() {
        return amountModel;
    }

    public void setAmountModel(Double amountModel) {
        this.amountModel = amountModel;
    }

    public String getInTransId() {
        return inTransId;
    }

    public void setInTransId(String inTransId) {
        this.inTransId = inTransId;
    }

    public List<StockModelBean> getLstStockModelBean() {
        return lstStockModelBean;
    }

    /**
     * Stores the caller's list itself, so later adds or removes on that list show up through the
     * getter.
     */
    public void setLstStockModelBean(List<StockModelBean> lstStockModelBean) {
        this.lstStockModelBean = lstStockModelBean;
    }
}
