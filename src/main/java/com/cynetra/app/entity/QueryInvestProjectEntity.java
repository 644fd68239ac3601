/*
 * Holds a paged list response made of an outer code and message, plus a DataBean with a page count
 * and a list of ListBean project records. A caller reads getData(), then getList(), then each
 * ListBean, and any of these can be null if its setter was never called, so each level needs a
 * null check. The classes do no parsing, checking or paging: totalPage is stored as given and is
 * never compared with the list size. ListBean has the same field names and types as
 * NewStandardEntity.DataBean, but the two types share no link, so moving data between them means
 * copying field by field.
 */
package com.cynetra.app.entity;

import java.util.List;

public class QueryInvestProjectEntity extends BaseEntity{

    /**
     * The status code is kept as text, and nothing here marks any value as success.
     */
    private String code;
    private String message;
    /**
     * This is null until setData is called, so calling getData().getList() on a fresh instance
     * throws NullPointerException.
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

    public static class DataBean extends BaseEntity{

        /**
         * The page count is stored as given and never checked against list.size(); a totalPage of
         * 3 with a 10-item list is kept as is, and an unset value reads 0.
         */
        private int totalPage;
        /**
         * The list reference is stored and returned without a copy, so adding to or removing from
         * the list that getList returns also changes this bean's contents.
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

        /**
         * A null argument is accepted here, and later iteration over getList() then fails unless
         * the caller checks for null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * This type is static nested, so instances can be built without a DataBean, and because it
         * extends BaseEntity, list elements can be handled as BaseEntity.
         */
        public static class ListBean extends BaseEntity{

            /**
             * newHand, coupon and bankDepository are primitive booleans, so a record that never
             * had one of them set reads false, never null.
             */
            private boolean newHand;
            private String id;
            private String title;
            private String loanName;
            /**
             * Amounts and rates are held as double, so sums built from them can show binary
             * rounding; for example, 0.1 + 0.2 yields 0.30000000000000004.
             */
            private double loanAmount;
            private String timeLimit;
            private double investProgress;
            private double interestRate;
            private double addInterestRate;
            private String investAvlDate;
            private String deadline;
            private String demandId;
            private String tradeId;
            private String status;
            /**
             * An unset minimum reads 0.0, which is indistinguishable from an explicit zero.
             */
            private double leastInvestAmount;
            private String repayDivisionWay;
            private String loanPurpose;
            private String insureWay;
            private String loanNote;
            /**
             * loanedAmount and avalableAmount are text while loanAmount is a double, so any
             * comparison needs the caller to parse the strings, and a null or non-numeric value
             * fails at that parse.
             */
            private String loanedAmount;
            private String avalableAmount;
            private String investProjectProductName;
            private String timeLimitKey;
            private String time;
            private String platformActiveId;
            /**
             * This is declared as Object, so any type can be stored, and a cast by the caller
             * throws ClassCastException if the runtime type differs.
             */
            private Object platformActive;
            private boolean coupon;
            private boolean bankDepository;       //银行存管
            /**
             * This is independent of loanName, and setting either one never updates the other.
             */
            private String loanNameWithoutBracket;
            /**
             * This rate text is held apart from interestRate and addInterestRate, and nothing here
             * keeps them consistent.
             */
            private String yearRateDec;
            /**
             * The borrower information is kept as a single string, and its contents are not parsed
             * here.
             */
            private String projectBorrowerInfoView;

            public String getProjectBorrowerInfoView() {
                return projectBorrowerInfoView;
            }

            public void setProjectBorrowerInfoView(String projectBorrowerInfoView) {
                this.projectBorrowerInfoView = projectBorrowerInfoView;
            }

            public boolean isBankDepository() {
                return bankDepository;
            }

            public void setBankDepository(boolean bankDepository) {
                this.bankDepository = bankDepository;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLoanName() {
                return loanName;
            }

            public void setLoanName(String loanName) {
                this.loanName = loanName;
            }

            public double getLoanAmount() {
                return loanAmount;
            }

            public void setLoanAmount(double loanAmount) {
                this.loanAmount = loanAmount;
            }

            public String getTimeLimit() {
                return timeLimit;
            }

            public void setTimeLimit(String timeLimit) {
                this.timeLimit = timeLimit;
            }

            public double getInvestProgress() {
                return investProgress;
            }

            public void setInvestProgress(double investProgress) {
                this.investProgress = investProgress;
            }

            public double getInterestRate() {
                return interestRate;
            }

            public void setInterestRate(double interestRate) {
                this.interestRate = interestRate;
            }

            public double getAddInterestRate() {
                return addInterestRate;
            }

            public void setAddInterestRate(double addInterestRate) {
                this.addInterestRate = addInterestRate;
            }

            public String getInvestAvlDate() {
                return investAvlDate;
            }

            public void setInvestAvlDate(String investAvlDate) {
                this.investAvlDate = investAvlDate;
            }

            public String getDeadline() {
                return deadline;
            }

            public void setDeadline(String deadline) {
                this.deadline = deadline;
            }

            public String getDemandId() {
                return demandId;
            }

            public void setDemandId(String demandId) {
                this.demandId = demandId;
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

            public double getLeastInvestAmount() {
                return leastInvestAmount;
            }

            public void setLeastInvestAmount(double leastInvestAmount) {
                this.leastInvestAmount = leastInvestAmount;
            }

            public String getRepayDivisionWay() {
                return repayDivisionWay;
            }

            public void setRepayDivisionWay(String repayDivisionWay) {
                this.repayDivisionWay = repayDivisionWay;
            }

            public String getLoanPurpose() {
                return loanPurpose;
            }

            public void setLoanPurpose(String loanPurpose) {
                this.loanPurpose = loanPurpose;
            }

            public String getInsureWay() {
                return insureWay;
            }

            public void setInsureWay(String insureWay) {
                this.insureWay = insureWay;
            }

            public String getLoanNote() {
                return loanNote;
            }

            public void setLoanNote(String loanNote) {
                this.loanNote = loanNote;
            }

            public String getLoanedAmount() {
                return loanedAmount;
            }

            public void setLoanedAmount(String loanedAmount) {
                this.loanedAmount = loanedAmount;
            }

            public String getAvalableAmount() {
                return avalableAmount;
            }

            public void setAvalableAmount(String avalableAmount) {
                this.avalableAmount = avalableAmount;
            }

            public String getInvestProjectProductName() {
                return investProjectProductName;
            }

            public void setInvestProjectProductName(String investProjectProductName) {
                this.investProjectProductName = investProjectProductName;
            }

            public String getTimeLimitKey() {
                return timeLimitKey;
            }

            public void setTimeLimitKey(String timeLimitKey) {
                this.timeLimitKey = timeLimitKey;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPlatformActiveId() {
                return platformActiveId;
            }

            public void setPlatformActiveId(String platformActiveId) {
                this.platformActiveId = platformActiveId;
            }

            public Object getPlatformActive() {
                return platformActive;
            }

            public void setPlatformActive(Object platformActive) {
                this.platformActive = platformActive;
            }

            public boolean isNewHand() {
                return newHand;
            }

            public void setNewHand(boolean newHand) {
                this.newHand = newHand;
            }

            public boolean isCoupon() {
                return coupon;
            }

            public void setCoupon(boolean coupon) {
                this.coupon = coupon;
            }

            public String getLoanNameWithoutBracket() {
                return loanNameWithoutBracket;
            }

            public void setLoanNameWithoutBracket(String loanNameWithoutBracket) {
                this.loanNameWithoutBracket = loanNameWithoutBracket;
            }

            public String getYearRateDec() {
                return yearRateDec;
            }

            /**
             * The text is stored as given, including null or empty strings, and nothing here
             * derives it from interestRate.
             */
            public void setYearRateDec(String yearRateDec) {
                this.yearRateDec = yearRateDec;
            }
        }
    }
}
