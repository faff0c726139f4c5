/*
 * Holds the totals of a sale (before tax, discount, tax and after tax), each as a Double with a
 * matching display string. Unlike SaleTransDetailV2Bean, which holds one line, this form carries a
 * discount total, and it is not Serializable. Nothing here computes one total from the others.
 */
package com.jalrolix.lib.sm.database.client.form;

public class SaleTransForm {

    private Double amountBeforeTax;
    /**
     * Discount total; the form does not subtract it from any other amount.
     */
    private Double amountDiscount;
    private Double amountTax;
    private Double amountAfterTax;
    /**
     * Display strings are set on their own, so a change to a number must be followed by a change
     * to its string for the two to agree.
     */
    private String amountBeforeTaxDisplay;
    private String amountDiscountDisplay;
    private String amountTaxDisplay;
    private String amountAfterTaxDisplay;

    public Double getAmountBeforeTax() {
        return amountBeforeTax;
    }

    public void setAmountBeforeTax(Double amountBeforeTax) {
        this.amountBeforeTax = amountBeforeTax;
    }

    public Double getAmountDiscount() {
        return amountDiscount;
    }

    public void setAmountDiscount(Double amountDiscount) {
        this.amountDiscount = amountDiscount;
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

    public String getAmountDiscountDisplay() {
        return amountDiscountDisplay;
    }

    public void setAmountDiscountDisplay(String amountDiscountDisplay) {
        this.amountDiscountDisplay = amountDiscountDisplay;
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
}
