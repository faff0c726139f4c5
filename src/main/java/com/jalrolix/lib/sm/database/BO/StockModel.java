/*
 * Holds one stock model record as a serializable bean with plain getters and setters and no
 * checks. Several other records carry a stockModelId of the same name and type, and
 * SaleTransDetail has fields with the same names for the code, type and accounting values, but
 * nothing here links them.
 */
package com.jalrolix.lib.sm.database.BO;

public class StockModel implements java.io.Serializable {

    private Long stockModelId;
    private String stockModelCode;
    private String name;
    /**
     * Same name and type as StockType.stockTypeId.
     */
    private Long stockTypeId;
    /**
     * A Long, not a boolean, so any value may be stored; null when unset.
     */
    private Long checkSerial;
    /**
     * telecomServiceId and telecomServiceName are set independently, and the name is not looked up
     * from the id.
     */
    private Long telecomServiceId;
    private String telecomServiceName;
    private String accountingModelCode;
    private String accountingModelName;
    /**
     * A Double held apart from the Price records; this class never compares it with any price.
     */
    private Double sourcePrice;
    /**
     * A Long status like most records here, unlike the String status on SaleTrans.
     */
    private Long status;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getStockTypeId() {
        return stockTypeId;
    }

    public void setStockTypeId(Long stockTypeId) {
        this.stockTypeId = stockTypeId;
    }

    public Long getCheckSerial() {
        return checkSerial;
    }

    public void setCheckSerial(Long checkSerial) {
        this.checkSerial = checkSerial;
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

    public Double getSourcePrice() {
        return sourcePrice;
    }

    public void setSourcePrice(Double sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }
}
