/*
 * Serializable range of serial numbers, with the from and to ends held as text, plus a quantity.
 */
package com.jalrolix.lib.sm.database.client.bean;

public class StockSerialBean implements java.io.Serializable {

    private String fromSerial;
    private String toSerial;
    /**
     * Stored on its own; nothing here derives it from the range or checks it against the range.
     */
    private Long quantity;

    public String getFromSerial() {
        return fromSerial;
    }

    public void setFromSerial(String fromSerial) {
        this.fromSerial = fromSerial;
    }

    public String getToSerial() {
        return toSerial;
    }

    public void setToSerial(String toSerial) {
        this.toSerial = toSerial;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }
}
