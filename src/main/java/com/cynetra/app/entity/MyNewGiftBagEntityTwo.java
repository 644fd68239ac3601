/*
 * Models the widest form of the paged item reply: the envelope, page count and item list match
 * MyNewGiftBagEntity. The item beans add a name, text conditions, a list of text entries and a
 * nested source object that holds a single value. Numeric amounts stay doubles, while the
 * activation condition and the range arrive as text, so callers mix parsing with direct reads.
 * Every nested object and list is null until assigned.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 红包列表: redPacketList reply with the activation details (TheActivationAdapterTwo).
 */
public class MyNewGiftBagEntityTwo extends BaseEntity {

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
         * This reads 0 when unset, which cannot be told apart from a reported zero.
         */
        private int totalPage;
        /**
         * The getter returns the stored list itself, so a caller that adds or removes entries
         * changes this bean.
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

        public static class ListBean extends BaseEntity {

            private String id;
            private String redPacketName;
            private String typeName;
            private String statusName;
            private String expiredDate;
            /**
             * The three amounts are independent doubles that default to 0.0; no method here
             * derives one from another.
             */
            private double amount;
            private double useAbleAmount;
            private double usedAmount;
            /**
             * This is text rather than a number, so comparing it with an invested sum needs
             * parsing first. For example, Double.parseDouble("1000") gives 1000.0, and a null
             * input throws NullPointerException.
             */
            private String investAmountOfCanActive;
            /**
             * This is kept as received text, with no structure enforced here.
             */
            private String useRange;
            /**
             * This is a list of Strings and is null until set. An empty list and a missing list
             * are different states, so check for null before reading its size.
             */
            private List<String> investProjectTimeList;
            /**
             * This is a nested object holding one text value. Calling getSource().getValue()
             * throws NullPointerException when the source was never set.
             */
            private SourceBean source;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRedPacketName() {
                return redPacketName;
            }

            public void setRedPacketName(String redPacketName) {
                this.redPacketName = redPacketName;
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

            public String getInvestAmountOfCanActive() {
                return investAmountOfCanActive;
            }

            public void setInvestAmountOfCanActive(String investAmountOfCanActive) {
                this.investAmountOfCanActive = investAmountOfCanActive;
            }

            public String getUseRange() {
                return useRange;
            }

            public void setUseRange(String useRange) {
                this.useRange = useRange;
            }

            public List<String> getInvestProjectTimeList() {
                return investProjectTimeList;
            }

            public void setInvestProjectTimeList(List<String> investProjectTimeList) {
                this.investProjectTimeList = investProjectTimeList;
            }

            public SourceBean getSource() {
                return source;
            }

            public void setSource(SourceBean source) {
                this.source = source;
            }

            /**
             * This wraps a single String, and that value is also null until setValue runs.
             * Reaching it from a list item therefore needs two null checks.
             */
            public static class SourceBean extends BaseEntity {

                private String value;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
