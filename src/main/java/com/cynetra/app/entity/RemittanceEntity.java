/*
 * Models a repayment summary in three levels: an outer wrapper of code, message and data; a
 * DataBean holding totals and a list of per-item records; and ListBeans, each carrying one
 * investment's receivable figures plus a nested FeeItemBean of key and name. All of them are plain
 * holders with getters and setters. No total is computed from the list, so repaid, waitRepay and
 * nextMonthWaitRepay can disagree with the item sums if they are set that way. The toString
 * overrides chain downward, so printing the outer entity prints every item.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * Extends BaseEntity, as does each nested class below, so each level carries whatever BaseEntity
 * defines.
 */
public class RemittanceEntity extends BaseEntity{

    private String code;
    private String message;
    /**
     * Null until setData runs; toString then prints data=null rather than failing.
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
     * The concatenation calls data's own toString, so the output nests DataBean{...} inside
     * RemittanceEntity{...}, and the items nest further inside that.
     */
    @Override
    public String toString() {
        return "RemittanceEntity{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean extends BaseEntity{

        /**
         * An int, unlike the double totals beside it, so it holds whole numbers only; it defaults
         * to 0.
         */
        private int repaid;
        /**
         * A double, so sums computed by callers carry binary rounding; for example, 0.1 plus 0.2
         * gives 0.30000000000000004. Rounding for display is left to the caller.
         */
        private double nextMonthWaitRepay;
        private double waitRepay;
        /**
         * The exact list reference passed to setList is stored and returned, so changes made
         * through either reference show in both; it is null when never set.
         */
        private List<ListBean> list;

        public int getRepaid() {
            return repaid;
        }

        public void setRepaid(int repaid) {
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
         * List's toString prints the elements in order inside square brackets, each through
         * ListBean.toString, so two items print as list=[ListBean{...}, ListBean{...}]; a null
         * list prints list=null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "repaid=" + repaid +
                    ", nextMonthWaitRepay=" + nextMonthWaitRepay +
                    ", waitRepay=" + waitRepay +
                    ", list=" + list +
                    '}';
        }

        /**
         * Static nested class, so items can be built without a DataBean instance and then added to
         * its list.
         */
        public static class ListBean extends BaseEntity{

            private String clientId;
            private String clientAccountId;
            private String clientInvestItemAccountId;
            private String investProjectId;
            /**
             * Nested key and name pair; it may be null, which toString prints as feeItem=null.
             */
            private FeeItemBean feeItem;
            /**
             * None of these double amounts is checked against the others; for example,
             * actualReceivedAmount may exceed receivableAmount, and each holds whatever was last
             * set.
             */
            private double receivableAmount;
            private double actualReceivedAmount;
            /**
             * Defaults to false, so an item never marked reads as unsettled.
             */
            private boolean settle;
            /**
             * Both dates are kept as preformatted text, so sorting by them orders the strings, not
             * the actual dates.
             */
            private String formatShouldSettleDate;
            private String formatSettleDate;
            private String investProjectName;
            private double investAmount;
            private double receivablePrincipalAmount;
            private double waitReceiveIncomeAmount;
            private double waitReceiveAmount;

            /**
             * Strings are quoted and doubles print with a decimal point, so investAmount 5000
             * prints as investAmount=5000.0. FeeItemBean declares no toString, so feeItem is
             * printed through the one it inherits.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "clientId='" + clientId + '\'' +
                        ", clientAccountId='" + clientAccountId + '\'' +
                        ", clientInvestItemAccountId='" + clientInvestItemAccountId + '\'' +
                        ", investProjectId='" + investProjectId + '\'' +
                        ", feeItem=" + feeItem +
                        ", receivableAmount=" + receivableAmount +
                        ", actualReceivedAmount=" + actualReceivedAmount +
                        ", settle=" + settle +
                        ", formatShouldSettleDate='" + formatShouldSettleDate + '\'' +
                        ", formatSettleDate='" + formatSettleDate + '\'' +
                        ", investProjectName='" + investProjectName + '\'' +
                        ", investAmount=" + investAmount +
                        ", receivablePrincipalAmount=" + receivablePrincipalAmount +
                        ", waitReceiveIncomeAmount=" + waitReceiveIncomeAmount +
                        ", waitReceiveAmount=" + waitReceiveAmount +
                        '}';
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

            /**
             * Boolean accessor uses the is prefix, so it reads as isSettle rather than getSettle.
             */
            public boolean isSettle() {
                return settle;
            }

            public void setSettle(boolean settle) {
                this.settle = settle;
            }

            public String getFormatShouldSettleDate() {
                return formatShouldSettleDate;
            }

            public void setFormatShouldSettleDate(String formatShouldSettleDate) {
                this.formatShouldSettleDate = formatShouldSettleDate;
            }

            public String getFormatSettleDate() {
                return formatSettleDate;
            }

            public void setFormatSettleDate(String formatSettleDate) {
                this.formatSettleDate = formatSettleDate;
            }

            public String getInvestProjectName() {
                return investProjectName;
            }

            public void setInvestProjectName(String investProjectName) {
                this.investProjectName = investProjectName;
            }

            public double getInvestAmount() {
                return investAmount;
            }

            public void setInvestAmount(double investAmount) {
                this.investAmount = investAmount;
            }

            public double getReceivablePrincipalAmount() {
                return receivablePrincipalAmount;
            }

            public void setReceivablePrincipalAmount(double receivablePrincipalAmount) {
                this.receivablePrincipalAmount = receivablePrincipalAmount;
            }

            public double getWaitReceiveIncomeAmount() {
                return waitReceiveIncomeAmount;
            }

            public void setWaitReceiveIncomeAmount(double waitReceiveIncomeAmount) {
                this.waitReceiveIncomeAmount = waitReceiveIncomeAmount;
            }

            public double getWaitReceiveAmount() {
                return waitReceiveAmount;
            }

            public void setWaitReceiveAmount(double waitReceiveAmount) {
                this.waitReceiveAmount = waitReceiveAmount;
            }

            /**
             * Static and nested two levels deep; holds a key and a name with no other fields or
             * logic, both null until set.
             */
            public static class FeeItemBean extends BaseEntity{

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
