/*
 * Models a reply envelope whose data is a flat list of strings rather than a nested object, so
 * callers read the entries straight from getData.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 可用充值通道: getCurrentRechargeWay reply, data lists the channel names.
 */
public class IsPayEntity extends BaseEntity {

    private String code;
    private String message;
    /**
     * This is null until assigned. The getter hands back this same list reference, so a caller's
     * changes to it show up here.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
