/*
 * Carries one service type's code, name and description, plus an encrypted form of the code for
 * the screens.
 */
package com.jalrolix.lib.pm.database.client.bean;

import java.io.Serializable;

/**
 * One active SERVICE_TYPE row, filled by aliasToBean in CollectionUtilsDAO.lstService, which then
 * sets encryptServiceTypes from serviceTypes.
 */
@SuppressWarnings("serial")
public class ServiceTypeBean implements Serializable {

    private String serviceTypes;
    private String serviceName;
    private String description;
    /**
     * Nothing ties this to serviceTypes: changing the code afterwards leaves the encrypted value
     * stale, and a bean not built by lstService has it null until set.
     */
    private String encryptServiceTypes;

    public String getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceTypes(String serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEncryptServiceTypes() {
        return encryptServiceTypes;
    }

    public void setEncryptServiceTypes(String encryptServiceTypes) {
        this.encryptServiceTypes = encryptServiceTypes;
    }
}
