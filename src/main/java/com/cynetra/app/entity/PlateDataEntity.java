/*
 * Holds a response made of a code, a message and a DataBean of platform-wide totals. Each total is
 * kept once as text, and three of them are kept a second time as a double. The classes only store
 * and return what they are given, and no method converts between the text form and the numeric
 * form.
 */
package com.cynetra.app.entity;

/**
 * 平台数据字段
 */

public class PlateDataEntity extends BaseEntity {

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

    /**
     * Unlike the other nested beans here, this DataBean does not extend BaseEntity, so it cannot
     * be passed where a BaseEntity is required.
     */
    public static class DataBean {

        /**
         * The pairs TRADING_SUM/TRADING_SUM2, INCOME_SUM/INCOME_SUM2 and PEOPLE_SUM/PEOPLE_SUM2
         * use separate setters. After setTRADING_SUM("100") alone, TRADING_SUM2 still reads 0.0,
         * so keeping each pair in step is up to the caller.
         */
        private String TRADING_SUM;
        /**
         * The start time is kept as raw text, and no format is checked.
         */
        private String START_SERVICE_DATETIME;
        private String PEOPLE_SUM;
        private double INCOME_SUM2;
        /**
         * This count is held as a double, so whole-number arithmetic on it needs an explicit cast,
         * and values above 2^53 lose exactness.
         */
        private double PEOPLE_SUM2;
        private String INCOME_SUM;
        private double TRADING_SUM2;

        public String getTRADING_SUM() {
            return TRADING_SUM;
        }

        public void setTRADING_SUM(String TRADING_SUM) {
            this.TRADING_SUM = TRADING_SUM;
        }

        public String getSTART_SERVICE_DATETIME() {
            return START_SERVICE_DATETIME;
        }

        public void setSTART_SERVICE_DATETIME(String START_SERVICE_DATETIME) {
            this.START_SERVICE_DATETIME = START_SERVICE_DATETIME;
        }

        public String getPEOPLE_SUM() {
            return PEOPLE_SUM;
        }

        public void setPEOPLE_SUM(String PEOPLE_SUM) {
            this.PEOPLE_SUM = PEOPLE_SUM;
        }

        public double getINCOME_SUM2() {
            return INCOME_SUM2;
        }

        public void setINCOME_SUM2(double INCOME_SUM2) {
            this.INCOME_SUM2 = INCOME_SUM2;
        }

        public double getPEOPLE_SUM2() {
            return PEOPLE_SUM2;
        }

        public void setPEOPLE_SUM2(double PEOPLE_SUM2) {
            this.PEOPLE_SUM2 = PEOPLE_SUM2;
        }

        public String getINCOME_SUM() {
            return INCOME_SUM;
        }

        public void setINCOME_SUM(String INCOME_SUM) {
            this.INCOME_SUM = INCOME_SUM;
        }

        public double getTRADING_SUM2() {
            return TRADING_SUM2;
        }

        public void setTRADING_SUM2(double TRADING_SUM2) {
            this.TRADING_SUM2 = TRADING_SUM2;
        }
    }
}
