/*
 * Holds one nested record in three levels: the outer object carries a code, a message and a data
 * object; the data object carries a total page count and a list of item records; each item record
 * carries amounts, rates, dates and labels for one entry. All three classes extend BaseEntity and
 * are mutable holders whose shown setters store values as given, with no checks or computation.
 * Each level's toString calls the next level's toString through string concatenation, so printing
 * the outer object prints the whole tree.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with code, message
 * and data all null.
 */
public class InvestmentProjectEntity extends BaseEntity {

    /**
     * All three fields stay null until their setters run; toString then prints a null String as
     * 'null' inside quotes and a null data as bare null.
     */
    private String code;
    private String message;
    private DataBean data;

    /**
     * Quotes the two String fields and hands data to DataBean.toString; for example code "0",
     * message "ok" and no data gives InvestmentProjectEntity{code='0', message='ok', data=null}.
     */
    @Override
    public String toString() {
        return "InvestmentProjectEntity{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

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

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through it show up in this
     * object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle level; being static, it can be created without an outer instance, and it extends
     * BaseEntity on its own.
     */
    public static class DataBean extends BaseEntity{

        /**
         * A primitive int, so it reads 0 both when never set and when set to 0.
         */
        private int totalPage;
        /**
         * Null when never set, which differs from an empty list: toString prints null for the
         * first, an empty ArrayList prints as [], and code iterating it has to tell the two apart.
         */
        private List<ListBean> list;

        @Override
        public String toString() {
            return "DataBean{" +
                    "totalPage=" + totalPage +
                    ", list=" + list +
                    '}';
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Hands back the stored list reference, so adding to or removing from the returned list
         * changes this bean's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list rather than copying it; later changes the caller makes to that
         * list are visible here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Innermost level, one per list element: amounts and most rates are double, counts are
         * int, dates and most labels are String, and investProjectProductName is Object.
         */
        public static class ListBean extends BaseEntity {

            /**
             * Double values can't hold most decimal fractions exactly, e.g. 0.1 + 0.2 yields
             * 0.30000000000000004, so sums built from these fields can carry tiny errors.
             */
            private double needAmount;
            /**
             * Dates here are plain Strings: no format is checked on set, and ordering them means
             * comparing or parsing text.
             */
            private String expiredDate;
            private String investDate;
            private String tradeId;
            private String status;
            private String statusName;
            /**
             * Stored as given, with no range check on set.
             */
            private double investedPercent;
            private String investProjectId;
            private String nextSettleDate;
            private String projectTimeLimit;
            private double amount;
            private String repayWay;
            private double actualReceivedIncomeAmount;
            /**
             * time and timeUnit are stored separately and nothing in this class keeps them
             * consistent.
             */
            private int time;
            private double waitReceiveIncomeAmount;
            private double projectAmount;
            private String timeUnit;
            /**
             * Typed Object, so any value is accepted; toString prints it through that value's own
             * toString without quotes, unlike the String fields.
             */
            private Object investProjectProductName;
            private double receivableIncomeAmount;
            private double incomeRate;
            private int totalPeriod;
            private double investAmount;
            private String loanName;
            /**
             * Unlike incomeRate, addInterestRate and addYearIncomeRate are Strings, so any
             * arithmetic on them needs parsing first.
             */
            private String addInterestRate;
            private String addYearIncomeRate;
            private String investProjectTitle;
            private String bidType;
            private String yearRateDec;

            /**
             * Covers the fields in declaration order through addYearIncomeRate but skips
             * addInterestRate and stops before investProjectTitle, bidType and yearRateDec, so
             * those four never show in the text; a new field appears only if added here by hand.
             * Doubles go through Double.toString, so needAmount 10000000 prints as
             * needAmount=1.0E7.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "needAmount=" + needAmount +
                        ", expiredDate='" + expiredDate + '\'' +
                        ", investDate='" + investDate + '\'' +
                        ", tradeId='" + tradeId + '\'' +
                        ", status='" + status + '\'' +
                        ", statusName='" + statusName + '\'' +
                        ", investedPercent=" + investedPercent +
                        ", investProjectId='" + investProjectId + '\'' +
                        ", nextSettleDate='" + nextSettleDate + '\'' +
                        ", projectTimeLimit='" + projectTimeLimit + '\'' +
                        ", amount=" + amount +
                        ", repayWay='" + repayWay + '\'' +
                        ", actualReceivedIncomeAmount=" + actualReceivedIncomeAmount +
                        ", time=" + time +
                        ", waitReceiveIncomeAmount=" + waitReceiveIncomeAmount +
                        ", projectAmount=" + projectAmount +
                        ", timeUnit='" + timeUnit + '\'' +
                        ", investProjectProductName=" + investProjectProductName +
                        ", receivableIncomeAmount=" + receivableIncomeAmount +
                        ", incomeRate=" + incomeRate +
                        ", totalPeriod=" + totalPeriod +
                        ", investAmount=" + investAmount +
                        ", loanName='" + loanName + '\'' +
                        ", addYearIncomeRate='" + addYearIncomeRate + '\'' +
                        '}';
            }
            /**
             * The accessor pairs from here through setAddInterestRate reach the four fields that
             * toString leaves out.
             */
            public String getYearRateDec() {
                return yearRateDec;
            }

            public void setYearRateDec(String yearRateDec) {
                this.yearRateDec = yearRateDec;
            }

            public String getBidType() {
                return bidType;
            }

            public void setBidType(String bidType) {
                this.bidType = bidType;
            }

            public String getInvestProjectTitle() {
                return investProjectTitle;
            }

            public void setInvestProjectTitle(String investProjectTitle) {
                this.investProjectTitle = investProjectTitle;
            }

            public String getAddInterestRate() {
                return addInterestRate;
            }

            public void setAddInterestRate(String addInterestRate) {
                this.addInterestRate = addInterestRate;
            }

            public String getAddYearIncomeRate() {
                return addYearIncomeRate;
            }

            public void setAddYearIncomeRate(String addYearIncomeRate) {
                this.addYearIncomeRate = addYearIncomeRate;
            }

            public double getNeedAmount() {
                return needAmount;
            }

            public void setNeedAmount(double needAmount) {
                this.needAmount = needAmount;
            }

            public String getExpiredDate() {
                return expiredDate;
            }

            public void setExpiredDate(String expiredDate) {
                this.expiredDate = expiredDate;
            }

            public String getInvestDate() {
                return investDate;
            }

            public void setInvestDate(String investDate) {
                this.investDate = investDate;
            }

            public String getTradeId() {
                return tradeId;
            }

            public void setTradeId(String tradeId) {
                this.tradeId = tradeId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public double getInvestedPercent() {
                return investedPercent;
            }

            public void setInvestedPercent(double investedPercent) {
                this.investedPercent = investedPercent;
            }

            public String getInvestProjectId() {
                return investProjectId;
            }

            public void setInvestProjectId(String investProjectId) {
                this.investProjectId = investProjectId;
            }

            public String getNextSettleDate() {
                return nextSettleDate;
            }

            public void setNextSettleDate(String nextSettleDate) {
                this.nextSettleDate = nextSettleDate;
            }

            public String getProjectTimeLimit() {
                return projectTimeLimit;
            }

            public void setProjectTimeLimit(String projectTimeLimit) {
                this.projectTimeLimit = projectTimeLimit;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getRepayWay() {
                return repayWay;
            }

            public void setRepayWay(String repayWay) {
                this.repayWay = repayWay;
            }

            public double getActualReceivedIncomeAmount() {
                return actualReceivedIncomeAmount;
            }

            public void setActualReceivedIncomeAmount(double actualReceivedIncomeAmount) {
                this.actualReceivedIncomeAmount = actualReceivedIncomeAmount;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public double getWaitReceiveIncomeAmount() {
                return waitReceiveIncomeAmount;
            }

            public void setWaitReceiveIncomeAmount(double waitReceiveIncomeAmount) {
                this.waitReceiveIncomeAmount = waitReceiveIncomeAmount;
            }

            public double getProjectAmount() {
                return projectAmount;
            }

            public void setProjectAmount(double projectAmount) {
                this.projectAmount = projectAmount;
            }

            public String getTimeUnit() {
                return timeUnit;
            }

            public void setTimeUnit(String timeUnit) {
                this.timeUnit = timeUnit;
            }

            /**
             * Callers get an Object back and must check its type before casting; a cast to the
             * wrong type throws ClassCastException.
             */
            public Object getInvestProjectProductName() {
                return investProjectProductName;
            }

            public void setInvestProjectProductName(Object investProjectProductName) {
                this.investProjectProductName = investProjectProductName;
            }

            public double getReceivableIncomeAmount() {
                return receivableIncomeAmount;
            }

            public void setReceivableIncomeAmount(double receivableIncomeAmount) {
                this.receivableIncomeAmount = receivableIncomeAmount;
            }

            public double getIncomeRate() {
                return incomeRate;
            }

            public void setIncomeRate(double incomeRate) {
                this.incomeRate = incomeRate;
            }

            public int getTotalPeriod() {
                return totalPeriod;
            }

            public void setTotalPeriod(int totalPeriod) {
                this.totalPeriod = totalPeriod;
            }

            public double getInvestAmount() {
                return investAmount;
            }

            public void setInvestAmount(double investAmount) {
                this.investAmount = investAmount;
            }

            public String getLoanName() {
                return loanName;
            }

            /**
             * Stores the name as given; an empty string and null both pass, and toString shows
             * them as '' and 'null'.
             */
            public void setLoanName(String loanName) {
                this.loanName = loanName;
            }
        }
    }
}
