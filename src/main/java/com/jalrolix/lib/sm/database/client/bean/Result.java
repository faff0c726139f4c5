/*
 * Serializable outcome of an operation: a message code and description, a success flag and a list
 * of extra values; the tests check the flag, the code and the list.
 */
package com.jalrolix.lib.sm.database.client.bean;

import java.util.List;

public class Result implements java.io.Serializable {

    private String code;
    private String description;
    private boolean isSuccess;
    /**
     * Untyped list; the tests find Long quantities or String amounts in it, so readers must know
     * the element types.
     */
    private List lstParams;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List getLstParams() {
        return lstParams;
    }

    public void setLstParams(List lstParams) {
        this.lstParams = lstParams;
    }
}
