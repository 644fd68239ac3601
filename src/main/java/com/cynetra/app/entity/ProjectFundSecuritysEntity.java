/*
 * Models a reply envelope whose data is a list of attachment beans that inherit their only field
 * from ItemInvestViewEntity.DataBean.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 资金保障附件: getProjectFundSecuritys reply.
 */
public class ProjectFundSecuritysEntity extends BaseEntity {

    private String code;
    private String message;
    /**
     * This is null until assigned. Java generics are invariant, so a variable typed
     * List<ItemInvestViewEntity.DataBean> cannot hold this list directly, though each element can
     * be passed on its own.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A fund-security attachment, read as a project attachment. */
    public static class DataBean extends ItemInvestViewEntity.DataBean {
    }
}
