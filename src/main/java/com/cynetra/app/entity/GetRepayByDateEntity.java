/*
 * Models a repayment query result on three nested levels: an outer code and message, a DataBean
 * holding summary totals, and a list of ListBean entries. Each entry carries one scheduled
 * repayment and an optional FeeItemBean key and name pair. Data is read by going from getData to
 * getList and then to each entry's getFeeItem. Nothing is initialised or checked, so any level may
 * be null and callers should test each step. The classes are plain getter/setter holders, and the
 * DataBean totals are stored as given rather than summed from the entries.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * Extends BaseEntity; code and message are kept as text and not interpreted here.
 */
public class GetRepayByDateEntity extends BaseEntity {

    private String code;
    private String message;
    /**
     * Null until setData runs; getData returns whatever was last stored, including null.
     */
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
     * Static nested, so it can be created without an outer instance; like the outer class it
     * extends BaseEntity.
     */
    public static class DataBean extends BaseEntity{

        /**
         * The three totals are doubles stored as given; nothing checks that they agree with the
         * amounts in list.
         */
        private double repaid;//已回款
        private double nextMonthWaitRepay;//下月应回款
        private double waitRepay;//待回款
        /**
         * Kept by reference: setList stores the caller's own list and getList hands back that same
         * list, so changes made through either side are shared.
         */
        private List<ListBean> list;

        public double getRepaid() {
            return repaid;
        }

        public void setRepaid(double repaid) {
            this.repaid = repaid;
        }

        public double getNextMonthWaitRepay() {
            return nextMonthWaitRepay;
        }

        public void setNextMonthWaitRepay(double nextMonthWaitRepay) {
            this.nextMonthWaitRepay = nextMonthWaitRepay;
        }

        public double getWaitRepay() {
            return waitRepay;
        }

        public void setWaitRepay(double waitRepay) {
            this.waitRepay = waitRepay;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One scheduled repayment; being static and nested inside DataBean, it is named
         * GetRepayByDateEntity.DataBean.ListBean from outside.
         */
        public static class ListBean extends BaseEntity{

            private String id;
            private String clientId;
            private String clientAccountId;
            private String clientInvestItemAccountId;
            private String investProjectId;
            /**
             * Dates come in pairs, a raw value plus a format* String (shouldSettleDate with
             * formatShouldSettleDate, createDate with formatCreateDate, settleDate with
             * formatSettleDate); each is set separately and nothing keeps the pair in step.
             */
            private long shouldSettleDate;
            /**
             * prePeriod and period are text while nextPeriod is Object, so reading nextPeriod
             * needs a type check before use.
             */
            private String prePeriod;
            private String period;
            private Object nextPeriod;
            private FeeItemBean feeItem;
            /**
             * receivableAmount and actualReceivedAmount are independent doubles; no outstanding
             * difference is computed here.
             */
            private double receivableAmount;
            private double actualReceivedAmount;
            /**
             * The settle flag and settleDate are independent: nothing requires settleDate or
             * settleProcessDate to be set when settle is true, or to be cleared when it is false.
             */
            private boolean settle;
            private Object settleDate;
            private Object settleProcessDate;
            private long createDate;
            private long lastUpdateDate;
            private String formatShouldSettleDate;
            private String formatCreateDate;
            private String formatSettleDate;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getClientId() {
                return clientId;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public String getClientAccountId() {
                return clientAccountId;
            }

            public void setClientAccountId(String clientAccountId) {
                this.clientAccountId = clientAccountId;
            }

            public String getClientInvestItemAccountId() {
                return clientInvestItemAccountId;
            }

            public void setClientInvestItemAccountId(String clientInvestItemAccountId) {
                this.clientInvestItemAccountId = clientInvestItemAccountId;
            }

            public String getInvestProjectId() {
                return investProjectId;
            }

            public void setInvestProjectId(String investProjectId) {
                this.investProjectId = investProjectId;
            }

            public long getShouldSettleDate() {
                return shouldSettleDate;
            }

            public void setShouldSettleDate(long shouldSettleDate) {
                this.shouldSettleDate = shouldSettleDate;
            }

            public String getPrePeriod() {
                return prePeriod;
            }

            public void setPrePeriod(String prePeriod) {
                this.prePeriod = prePeriod;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public Object getNextPeriod() {
                return nextPeriod;
            }

            public void setNextPeriod(Object nextPeriod) {
                this.nextPeriod = nextPeriod;
            }

            public FeeItemBean getFeeItem() {
                return feeItem;
            }

            public void setFeeItem(FeeItemBean feeItem) {
                this.feeItem = feeItem;
            }

            public double getReceivableAmount() {
                return receivableAmount;
            }

            public void setReceivableAmount(double receivableAmount) {
                this.receivableAmount = receivableAmount;
            }

            public double getActualReceivedAmount() {
                return actualReceivedAmount;
            }

            public void setActualReceivedAmount(double actualReceivedAmount) {
                this.actualReceivedAmount = actualReceivedAmount;
            }

            public boolean isSettle() {
                return settle;
            }

            public void setSettle(boolean settle) {
                this.settle = settle;
            }

            public Object getSettleDate() {
                return settleDate;
            }

            public void setSettleDate(Object settleDate) {
                this.settleDate = settleDate;
            }

            public Object getSettleProcessDate() {
                return settleProcessDate;
            }

            public void setSettleProcessDate(Object settleProcessDate) {
                this.settleProcessDate = settleProcessDate;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public long getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(long lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public String getFormatShouldSettleDate() {
                return formatShouldSettleDate;
            }

            public void setFormatShouldSettleDate(String formatShouldSettleDate) {
                this.formatShouldSettleDate = formatShouldSettleDate;
            }

            public String getFormatCreateDate() {
                return formatCreateDate;
            }

            public void setFormatCreateDate(String formatCreateDate) {
                this.formatCreateDate = formatCreateDate;
            }

            public String getFormatSettleDate() {
                return formatSettleDate;
            }

            public void setFormatSettleDate(String formatSettleDate) {
                this.formatSettleDate = formatSettleDate;
            }

            /**
             * Unlike the other classes here it does not extend BaseEntity; it only pairs a key
             * with a name, both stored as given.
             */
            public static class FeeItemBean {
                private String key;
                private String name;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
