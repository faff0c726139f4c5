/*
 * Serializable holder for one stock model's code, quantity, price id and list of serial beans,
 * with plain accessors and a toString that joins every field into one semicolon-separated line.
 */
package com.jalrolix.lib.sm.database.client.bean;

import java.io.Serializable;
import java.util.List;

public class StockModelBean implements Serializable {

    String stockModelCode;
    Long quantity;
    Long priceId;
    List<StockSerialBean> lstStockSerialBean;

    @Override
    public String toString() {
        // Each field is prefixed with "; ", so the text starts with a separator; for example code
        // "A", quantity 5, no price id and an empty list give "; stockModelCode=A; quantity=5;
        // priceId=null; lstStockSerialBean=null".
        StringBuilder result = new StringBuilder("");
        result.append("; ").append("stockModelCode=").append(this.stockModelCode);
        result.append("; ").append("quantity=").append(this.quantity);
        result.append("; ").append("priceId=").append(this.priceId);
        if (lstStockSerialBean != null && !lstStockSerialBean.isEmpty()) {
            StringBuilder serials = new StringBuilder("");
            for (int i = 0; i < lstStockSerialBean.size(); i++) {
                // The label repeats for each entry, so two serials print as "[;
                // lstStockSerialBean=X; lstStockSerialBean=Y]".
                serials.append("; ").append("lstStockSerialBean=").append(lstStockSerialBean.get(i).toString());
            }
            result.append("; ").append("lstStockSerialBean=[").append(serials.toString()).append("]");
        } else {
            // An empty list prints as null too, so the text cannot tell empty from absent.
            result.append("; ").append("lstStockSerialBean=null");
        }

        return result.toString();
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public String getStockModelCode() {
        return stockModelCode;
    }

    public void setStockModelCode(String stockModelCode) {
        this.stockModelCode = stockModelCode;
    }

    public List<StockSerialBean> getLstStockSerialBean() {
        return lstStockSerialBean;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this bean.
     */
    public void setLstStockSerialBean(List<StockSerialBean> lstStockSerialBean) {
        this.lstStockSerialBean = lstStockSerialBean;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }
}
