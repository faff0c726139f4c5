/*
 * Carries a subscriber's id, name, numeric status and text activation status as bean properties.
 * Because aliasToBean matches each SQL alias to a setter name, renaming a property or its setter
 * breaks the DAO's mapping with no compile error.
 */
package com.jalrolix.lib.cmpre.database.client.bean;

/**
 * A subscriber row of SUB_MB (prepaid or postpaid), filled by WebServiceCmDAO through aliasToBean.
 */
public class SubMbInfo implements java.io.Serializable {

    private Long subId;
    private String subName;
    /**
     * status is a Long and actStatus a String; they are separate fields and nothing here derives
     * one from the other.
     */
    private Long status;
    private String actStatus;

    public Long getSubId() {
        return subId;
    }

    public void setSubId(Long subId) {
        this.subId = subId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getActStatus() {
        return actStatus;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }
}
