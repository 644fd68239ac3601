/*
 * Models a paged list reply for monetary items: an envelope of code and message wraps a page count
 * and a list of item beans. Each item bean holds a text identifier, double amounts, an expiry date
 * as text and a status label. MyNewGiftBagEntity and MyNewGiftBagEntityTwo have the same envelope
 * and paging shape but wider item beans. None of the three shares nested types with the others, so
 * their beans cannot be passed interchangeably.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 红包列表: redPacketList reply as read by MyGiftBagAdapter.
 */
public class MyGiftBagEntity extends BaseEntity {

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

            private String id;
            /**
             * Both amount fields are doubles that read 0.0 until set, so an absent value cannot be
             * told apart from a real zero.
             */
            private double amount;
            private double usedAmount;
            /**
             * This is a String, not a date type, so any date arithmetic needs parsing first.
             * Comparing two of these with compareTo orders them by characters.
             */
            private String expiredDate;
            /**
             * This is a display label received as text. No status code is kept beside it in this
             * bean, so logic keyed on status has to compare the label itself.
             */
            private String statusName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getUsedAmount() {
                return usedAmount;
            }

            public void setUsedAmount(double usedAmount) {
                this.usedAmount = usedAmount;
            }

            public String getExpiredDate() {
                return expiredDate;
            }

            public void setExpiredDate(String expiredDate) {
                this.expiredDate = expiredDate;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }
        }
    }
}
