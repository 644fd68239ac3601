/*
 * Holds a check-in history reply as plain fields. The outer object carries code, message and a
 * DataBean, and the DataBean lists SignInfosBean entries that each hold one long date. Every level
 * extends BaseEntity, so the whole tree can be passed wherever a BaseEntity is expected.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 签到记录: checkinHistory reply; toDay is set by the client.
 */
public class SignEntity extends BaseEntity {

    /**
     * Kept as a String, so a reply code is compared as text such as "0", not as a number.
     */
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
         * Null until set, so a reader must check for null before iterating.
         */
        private List<SignInfosBean> signInfos;
        private int integralOfToday;
        /**
         * A primitive, so it reads false until setToDay is called.
         */
        private boolean toDay;

        public List<SignInfosBean> getSignInfos() {
            return signInfos;
        }

        public void setSignInfos(List<SignInfosBean> signInfos) {
            this.signInfos = signInfos;
        }

        public int getIntegralOfToday() {
            return integralOfToday;
        }

        public void setIntegralOfToday(int integralOfToday) {
            this.integralOfToday = integralOfToday;
        }

        public boolean isToDay() {
            return toDay;
        }

        public void setToDay(boolean toDay) {
            this.toDay = toDay;
        }

        public static class SignInfosBean extends BaseEntity {

            /**
             * Zero until set.
             */
            private long date;

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }
        }
    }
}
