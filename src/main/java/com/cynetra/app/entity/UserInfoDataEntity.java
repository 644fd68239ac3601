/*
 * Holds a reply whose data is a single boolean, next to the usual code and message.
 */
package com.cynetra.app.entity;

/**
 * 布尔结果: a reply whose data is a boolean (updateClientOtherInfo).
 */
public class UserInfoDataEntity extends BaseEntity {

    private String code;
    private String message;
    /**
     * A primitive, so it reads false when data is missing; a missing value and a false one look
     * the same.
     */
    private boolean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
