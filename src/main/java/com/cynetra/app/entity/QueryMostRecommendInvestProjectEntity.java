/*
 * Wraps a single recommended investment project in a response shape of code, message and one
 * nested DataBean. All of these are plain fields with getters and setters and no logic. The
 * DataBean carries the project's listing fields plus extra ones such as platformActiveId,
 * projectBorrowerInfoView, bankDepository and yearRateDec. getData returns null until setData is
 * called, so reading the project's fields needs a null check first. Neither class overrides
 * toString, so their text form comes from what they inherit.
 */
package com.cynetra.app.entity;

/**
 * 优选项目
 */
public class QueryMostRecommendInvestProjectEntity extends BaseEntity {

    /**
     * Kept as text, so checks against an expected code must use equals; == compares String
     * references, not contents.
     */
    private String code;
    private String message;
    /**
     * Holds a single project, not a list, and is null until set.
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
     * Static nested class, so it can be created and used without an enclosing entity instance; it
     * extends BaseEntity in its own right.
     */
    public static class DataBean extends BaseEntity {

        private String id;
        private String title;
        private String loanName;
        /**
         * A double here but an int in the list entity, so copying a value across needs an explicit
         * narrowing cast that drops the fraction, for example 10000.75 becomes 10000.
         */
        private double loanAmount;
        private String timeLimit;
        private double investProgress;
        private double interestRate;
        private double addInterestRate;

        /**
         * Also a double here, against an int in the list entity, so the same truncation applies
         * when moving values between the two.
         */
        private double leastInvestAmount;
        private String repayDivisionWay;
        private String loanPurpose;
        private String insureWay;
        private String loanNote;
        private String loanedAmount;
        private String avalableAmount;
        private String investProjectProductName;
        private String timeLimitKey;
        private String time;
        /**
         * Independent of platformActive below; setting either one never updates the other.
         */
        private String platformActiveId;
        private Object platformActive;
        /**
         * Plain text; any structure inside it is left for callers to parse.
         */
        private String projectBorrowerInfoView;

        private String investAvlDate;
        private String deadline;
        private String demandId;
        private String tradeId;
        private String status;

        private String loanNameWithoutBracket;
        /**
         * Has no counterpart in the list entity and reads as false when never set.
         */
        private boolean bankDepository;
        private boolean newHand;
        private boolean coupon;
        /**
         * Text kept alongside the numeric interestRate and addInterestRate. Nothing links them, so
         * code that shows a rate must choose which one to read.
         */
        private String  yearRateDec;

        /**
         * Plain accessor; returns null until setProjectBorrowerInfoView is called.
         */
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

        /**
         * Returns 0.0 when never set, so a missing minimum reads as zero.
         */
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

        /**
         * Returns the stored reference itself, typed as Object, so callers cast it to the type
         * they expect. Changes made through a mutable object also change what this entity holds.
         */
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

        /**
         * Not derived from loanName; the two are set separately and can differ.
         */
        public String getLoanNameWithoutBracket() {
            return loanNameWithoutBracket;
        }

        public void setLoanNameWithoutBracket(String loanNameWithoutBracket) {
            this.loanNameWithoutBracket = loanNameWithoutBracket;
        }

        /**
         * Returns the text unchanged; no parsing or formatting is done here.
         */
        public String getYearRateDec() {
            return yearRateDec;
        }

        public void setYearRateDec(String yearRateDec) {
            this.yearRateDec = yearRateDec;
        }
    }
}
