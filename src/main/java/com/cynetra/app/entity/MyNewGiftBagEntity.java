/*
 * Models the same paged envelope as MyGiftBagEntity, with item beans that add a type label and a
 * third double amount. Every nested object and list here is a separate type from the similar ones
 * in the sibling classes. An instance built for one class therefore cannot be read through
 * another.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 红包列表: redPacketList reply as read by TheActivationAdapter and HistoryActivity.
 */
public class MyNewGiftBagEntity extends BaseEntity {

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
         * This defaults to 0 when unset, the same value as a reply that reports zero pages.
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

            private String id;
            /**
             * typeName and statusName are display labels held as text; no numeric code accompanies
             * them here.
             */
            private String typeName;
            private String statusName;
            /**
             * This is plain text rather than a date, so ordering items by it compares characters.
             * For example, "9" sorts after "10".
             */
            private String expiredDate;
            private double amount;
            /**
             * The three double amounts each read 0.0 until set. Nothing here keeps them consistent
             * with each other, so amount 100.0, usedAmount 30.0 and useAbleAmount 50.0 can all be
             * stored together.
             */
            private double useAbleAmount;
            private double usedAmount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getExpiredDate() {
                return expiredDate;
            }

            public void setExpiredDate(String expiredDate) {
                this.expiredDate = expiredDate;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public double getUseAbleAmount() {
                return useAbleAmount;
            }

            public void setUseAbleAmount(double useAbleAmount) {
                this.useAbleAmount = useAbleAmount;
            }

            public double getUsedAmount() {
                return usedAmount;
            }

            public void setUsedAmount(double usedAmount) {
                this.usedAmount = usedAmount;
            }
        }
    }
}
