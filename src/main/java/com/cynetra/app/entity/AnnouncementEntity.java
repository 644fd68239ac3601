/*
 * Holds one parsed notice-list reply: a status code and message, plus a list of DataBean notices
 * that each carry a title and an HTML content string. Every class here only stores values, so
 * whatever the parser sets is returned unchanged.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 公告列表: noticeList reply, data is an array of notices (content is HTML).
 */
public class AnnouncementEntity extends BaseEntity {

    private String code;
    private String message;
    /**
     * The getter returns this same list reference, not a copy, so changes a caller makes to it
     * show up here. The field is null until it is set.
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

    public static class DataBean extends BaseEntity {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
