/*
 * Stand-in for the outside message class com.jalrolix.common.ViettelService: a serializable
 * key/value message with a message type and a process code. Only the members this library calls.
 */
package com.jalrolix.common;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class ViettelService implements Serializable {

    private static final long serialVersionUID = 1L;

    private String messageType;
    private String processCode;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getProcessCode() {
        return processCode;
    }

    public void setProcessCode(String processCode) {
        this.processCode = processCode;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        return "messageType=" + messageType + "; processCode=" + processCode + "; " + values;
    }
}
