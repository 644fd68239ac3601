/*
 * Holds one page of money-movement records. The top level has code and message, then a DataBean
 * with the page count and ListBean rows. Each row keeps its amounts as double and its date,
 * status, type and channel as text, so the class does no formatting or lookup of its own.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 资金记录: incomOutcomQuery reply (recharge and cash-out records).
 */
public class TradeDetailEntity extends BaseEntity {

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
         * Reads 0 until set.
         */
        private int totalPage;
        /**
         * Null until set, so a missing list differs from an empty one.
         */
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

        /**
         * One record. There is no enum or numeric code, so type and status come through only as
         * text in typeName and statusName.
         */
        public static class ListBean extends BaseEntity {

            /**
             * The amounts are doubles and read 0.0 until set.
             */
            private double amount;
            private String createDate;
            private String statusName;
            private String typeName;
            /**
             * Kept beside amount and handFee; this class does not compute it from them, so the
             * three hold whatever values were set.
             */
            private double factTransferAmount;
            private double handFee;
            /**
             * Free text, null until set.
             */
            private String channelInfo;

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public double getFactTransferAmount() {
                return factTransferAmount;
            }

            public void setFactTransferAmount(double factTransferAmount) {
                this.factTransferAmount = factTransferAmount;
            }

            public double getHandFee() {
                return handFee;
            }

            public void setHandFee(double handFee) {
                this.handFee = handFee;
            }

            public String getChannelInfo() {
                return channelInfo;
            }

            public void setChannelInfo(String channelInfo) {
                this.channelInfo = channelInfo;
            }
        }
    }
}
