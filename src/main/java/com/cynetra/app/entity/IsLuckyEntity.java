/*
 * Models a reply envelope of code, message and a nested data object that carries two text fields,
 * a flag and a link. Both are kept as Strings, so any check of the flag is a string comparison,
 * not a numeric one.
 */
package com.cynetra.app.entity;

/**
 * 投资后抽奖资格: gotoLottery reply; enableLottery "0" opens activityUrl.
 */
public class IsLuckyEntity extends BaseEntity {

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
         * Because this is text, a flag value has to be compared with equals. Reference comparison
         * with == does not reliably match equal strings.
         */
        private String enableLottery;
        private String activityUrl;

        public String getEnableLottery() {
            return enableLottery;
        }

        public void setEnableLottery(String enableLottery) {
            this.enableLottery = enableLottery;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }
    }
}
