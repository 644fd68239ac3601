/*
 * Holds the reply to a goods exchange. The outer code and message describe the call, and a nested
 * DataBean carries its own code and message plus two int point counts. The outer and inner codes
 * are separate fields, so the call and the exchange each report their own result.
 */
package com.cynetra.app.entity;

/**
 * 商品兑换结果: buyGoods reply; data.code "0" means the exchange went through.
 */
public class ForSuccessfulEntity extends BaseEntity {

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

        private String code;
        private String message;
        /**
         * These are ints that default to 0, so a value that was never set reads as zero points
         * rather than missing.
         */
        private int userIntegral;
        /**
         * No relation to userIntegral is enforced here; both values are stored as given.
         */
        private int sumIntegral;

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

        public int getUserIntegral() {
            return userIntegral;
        }

        public void setUserIntegral(int userIntegral) {
            this.userIntegral = userIntegral;
        }

        public int getSumIntegral() {
            return sumIntegral;
        }

        public void setSumIntegral(int sumIntegral) {
            this.sumIntegral = sumIntegral;
        }
    }
}
