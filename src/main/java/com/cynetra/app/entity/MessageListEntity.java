/*
 * Models a paged message reply: code and message wrap a data object that holds a page count and a
 * list of entries. Every field of an entry is text.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 消息中心: myMessageInfoList reply.
 */
public class MessageListEntity extends BaseEntity {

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
         * This is an int, so an absent count and a count of zero both read as 0.
         */
        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean extends BaseEntity {

            /**
             * All entry fields are Strings, so the identifier is compared as text and is never
             * parsed here.
             */
            private String id;
            private String title;
            private String content;
            /**
             * This is kept exactly as received, since no date parsing happens in this class.
             * Display code shows the text unchanged, and sorting by it is lexical, not
             * chronological.
             */
            private String formatCreateDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getFormatCreateDate() {
                return formatCreateDate;
            }

            public void setFormatCreateDate(String formatCreateDate) {
                this.formatCreateDate = formatCreateDate;
            }
        }
    }
}
