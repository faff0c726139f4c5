package com.jalrolix.lib.provisioning.database.client.bean;

/**
 * Result of a status query: the subscriber status on success, otherwise an error code and text.
 */
public class CommonResult {

    private String errorCode;
    private String errorDesc;
    private String status;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
