/*
 * Holds one channel type record as a mutable, serializable bean of five boxed fields, each read
 * and written only through its paired getter and setter, with no checks, defaults or derived
 * values, so every field stays null until its setter is called.
 */
package com.jalrolix.lib.sm.database.BO;

public class ChannelType implements java.io.Serializable {

    /**
     * Same name and type as the channelTypeId carried by Shop and Staff.
     */
    private Long channelTypeId;
    private String objectType;
    private String isVtUnit;
    private Long isPrivate;
    private Long status;

    public Long getChannelTypeId() {
        return channelTypeId;
    }

    public void setChannelTypeId(Long channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getIsVtUnit() {
        return isVtUnit;
    }

    public void setIsVtUnit(String isVtUnit) {
        this.isVtUnit = isVtUnit;
    }

    public Long getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Long isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }
}
