/*
 * Reads a saved auto-bid rule: code and message wrap a DataBean with one AutoBidRuleBean. That
 * bean holds an id, an open flag, rate bounds, term bounds, a repayment type, a money type and an
 * amount. All bounds and the amount are Strings, so a range check such as min not above max is not
 * enforced here. GHBGotoAutoBidEntity declares the same fields minus open, so copying a rule
 * across means moving each field by hand.
 */
package com.cynetra.app.entity;

/**
 * 自动投标规则: GHB myAutoBidRule reply; a null autoBidRule means no rule.
 */
public class GHBAutoBidRuleEntity extends BaseEntity {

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
         * This is null on a fresh instance, so guard it before calling isOpen or any rate getter.
         */
        private AutoBidRuleBean autoBidRule;

        public AutoBidRuleBean getAutoBidRule() {
            return autoBidRule;
        }

        public void setAutoBidRule(AutoBidRuleBean autoBidRule) {
            this.autoBidRule = autoBidRule;
        }

        public static class AutoBidRuleBean extends BaseEntity {

            private String id;
            /**
             * This is a primitive boolean, so a rule whose flag was never set reads as closed
             * (false).
             */
            private boolean open;
            /**
             * Rates are stored as text, so comparing min and max needs parsing first: as strings,
             * "10" sorts before "9".
             */
            private String minAnnualRate;
            private String maxAnnualRate;
            /**
             * The term bounds are Strings too, and this class holds no unit for them.
             */
            private String minTime;
            private String maxTime;
            private String repayType;
            private String moneyType;
            /**
             * The amount is a String that may be null, and nothing here converts it.
             */
            private String autoMoney;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isOpen() {
                return open;
            }

            public void setOpen(boolean open) {
                this.open = open;
            }

            public String getMinAnnualRate() {
                return minAnnualRate;
            }

            public void setMinAnnualRate(String minAnnualRate) {
                this.minAnnualRate = minAnnualRate;
            }

            public String getMaxAnnualRate() {
                return maxAnnualRate;
            }

            public void setMaxAnnualRate(String maxAnnualRate) {
                this.maxAnnualRate = maxAnnualRate;
            }

            public String getMinTime() {
                return minTime;
            }

            public void setMinTime(String minTime) {
                this.minTime = minTime;
            }

            public String getMaxTime() {
                return maxTime;
            }

            public void setMaxTime(String maxTime) {
                this.maxTime = maxTime;
            }

            public String getRepayType() {
                return repayType;
            }

            public void setRepayType(String repayType) {
                this.repayType = repayType;
            }

            public String getMoneyType() {
                return moneyType;
            }

            public void setMoneyType(String moneyType) {
                this.moneyType = moneyType;
            }

            public String getAutoMoney() {
                return autoMoney;
            }

            public void setAutoMoney(String autoMoney) {
                this.autoMoney = autoMoney;
            }
        }
    }
}
