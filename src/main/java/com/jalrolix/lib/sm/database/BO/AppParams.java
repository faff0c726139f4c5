/*
 * Holds one parameter row: an id, a type and a code naming the parameter, and its value as text,
 * which callers must parse themselves when it holds a number or a date.
 */
package com.jalrolix.lib.sm.database.BO;

public class AppParams implements java.io.Serializable {

    private Long id;
    private String type;
    private String code;
    private String value;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
