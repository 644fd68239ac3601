/*
 * Holds a reply envelope made of a status code, a message text and one nested object whose only
 * field is a URL. Each field is reached only through its getter and setter pair.
 */
package com.cynetra.app.entity;

/**
 * 启动页广告: getAppStartPage reply.
 */
public class GuideTwoEntity extends BaseEntity {

    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseEntity {

        /**
         * This stays null until setUrl runs, so a reader must check it before loading anything
         * from it.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
