/*
 * Holds three text values from a push payload and renders all of them in toString.
 */
package com.cynetra.app.entity;

/**
 * 推送附加数据: the JPush extra parsed in PushReceiver (msgType A/B/C/D...).
 */
public class PushEntity extends BaseEntity {

    private String msgType;
    private String name;
    private String linkUrl;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String toString() {
        // Unset fields print as null inside the quotes, e.g. msgType='null', because string
        // concatenation converts null to the text null.
        return "PushEntity{msgType='" + msgType + "', name='" + name + "', linkUrl='" + linkUrl + "'}";
    }
}
