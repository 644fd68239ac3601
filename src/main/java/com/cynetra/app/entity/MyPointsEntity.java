/*
 * Models a reply envelope whose data object reports one integer balance.
 */
package com.cynetra.app.entity;

/**
 * 我的积分: myIntegral reply.
 */
public class MyPointsEntity extends BaseEntity {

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
         * This is an int, so it holds whole values up to 2147483647 only. It reads 0 when unset,
         * so an absent balance and a zero balance look the same.
         */
        private int availableIntegralSum;

        public int getAvailableIntegralSum() {
            return availableIntegralSum;
        }

        public void setAvailableIntegralSum(int availableIntegralSum) {
            this.availableIntegralSum = availableIntegralSum;
        }
    }
}
