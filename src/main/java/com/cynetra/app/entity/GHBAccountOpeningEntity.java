/*
 * Holds what the server returns for reaching the bank page: a DataBean with a request payload, a
 * transaction code and a target URL, under code and message. None of the three strings is built,
 * encoded or checked by this class.
 */
package com.cynetra.app.entity;

/**
 * 存管银行页面参数: the form that GHBWebActivity posts to the bank page.
 */
public class GHBAccountOpeningEntity extends BaseEntity {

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
         * This opaque payload is kept as one String. It is not split, decoded or re-encoded here,
         * so it goes out exactly as received.
         */
        private String requestData;
        private String transCode;
        /**
         * The target address comes from the reply rather than a constant, so each request can
         * point to a different address.
         */
        private String ghbRequestUrl;

        public String getRequestData() {
            return requestData;
        }

        public void setRequestData(String requestData) {
            this.requestData = requestData;
        }

        public String getTransCode() {
            return transCode;
        }

        public void setTransCode(String transCode) {
            this.transCode = transCode;
        }

        public String getGhbRequestUrl() {
            return ghbRequestUrl;
        }

        public void setGhbRequestUrl(String ghbRequestUrl) {
            this.ghbRequestUrl = ghbRequestUrl;
        }
    }
}
