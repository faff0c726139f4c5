/*
 * Holds one agent account as a Serializable bean: its id, the owner's id and type code, an ISDN
 * and a status. Every field is boxed or a String, so a new instance is all null; unbox ownerType
 * or status only after a null check.
 */
package com.jalrolix.lib.sm.database.BO;

public class AccountAgent implements java.io.Serializable {

    private Long accountId;
    private Long ownerId;
    private Long ownerType;
    private String isdn;
    private Long status;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Long ownerType) {
        this.ownerType = ownerType;
    }

    public String getIsdn() {
        return isdn;
    }

    public void setIsdn(String isdn) {
        this.isdn = isdn;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }
}
