package com.jalrolix.lib.provisioning.database.client.bean;

/**
 * Address and login of a provisioning exchange. A port with a null field or port 0 makes the
 * callers fall back to the configured exchange.
 */
public class ProvisioningPort {

    private String ip;
    private int port;
    private String userName;
    private String password;

    public ProvisioningPort(String ip, int port, String userName, String password) {
        this.ip = ip;
        this.port = port;
        this.userName = userName;
        this.password = password;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
