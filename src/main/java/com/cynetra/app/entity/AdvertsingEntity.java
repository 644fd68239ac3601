/*
 * Holds the home popup advert reply as plain getter/setter pairs for code, message, url and imgId;
 * the fields sit at the top level instead of under a data object, and it inherits from BaseEntity.
 */
package com.cynetra.app.entity;

/**
 * 首页弹窗广告: popActivity reply, fields at the top level (code "1" = success).
 */
public class AdvertsingEntity extends BaseEntity {

    private String code;
    private String message;
    private String url;
    private String imgId;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
