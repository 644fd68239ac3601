/*
 * Holds one response as a code string, a message string and a single DataBean that describes one
 * investment project through plain value fields. Nothing here parses, checks or derives anything:
 * each setter stores its argument as given and each getter returns the stored field. Fields stay
 * at their Java defaults (null, false, 0.0) until set. The caller fills the outer object and its
 * DataBean separately, and getData() returns null until setData is called, so reading any project
 * field needs a null check first.
 */
package com.cynetra.app.entity;

public class NewStandardEntity extends BaseEntity {

    /**
     * The status code is kept as text, and this class gives no value any meaning, so the caller
     * decides which codes count as success.
     */
    private String code;
    private String message;
    /**
     * This is the only nested project record and it is held as a plain reference, so the object
     * passed to setData is the same one getData returns, and changes made through either are seen
     * by both.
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
     * This type is static nested, so it can be created without an outer NewStandardEntity
     * instance; like the outer class it extends BaseEntity, so both can be used wherever a
     * BaseEntity is expected.
     */
    public static class DataBean extends BaseEntity {

        /**
         * newHand, coupon and bankDepository are primitive booleans, so a flag that was never set
         * reads as false and never as null.
         */
        private boolean newHand;
        private String time;
        /**
         * Rates and amounts held as double carry binary floating-point rounding, so sums built
         * from them can be inexact; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double interestRate;
        private String timeLimit;
        private String id;
        private String tradeId;
        private boolean bankDepository;
        private String repayDivisionWay;
        private String title;
        /**
         * loanedAmount and avalableAmount are text while loanAmount is a double, so comparing or
         * subtracting them means the caller must parse the strings first, and that parse fails on
         * a null or non-numeric value.
         */
        private String loanedAmount;
        private String insureWay;
        private String status;
        /**
         * If never set, this reads 0.0, which cannot be told apart from an explicit minimum of
         * zero.
         */
        private double leastInvestAmount;
        private String timeLimitKey;
        private double loanAmount;
        private String demandId;
        private String loanNote;
        private String avalableAmount;
        private String loanPurpose;
        private String platformActiveId;
        /**
         * This is declared as Object, so any value can be stored; the caller must check the
         * runtime type before casting, or a mismatch throws ClassCastException.
         */
        private Object platformActive;
        private boolean coupon;
        private String loanName;
        private double addInterestRate;
        private double investProgress;
        private String investAvlDate;
        private String deadline;
        private String investProjectProductName;
        /**
         * This is stored independently of loanName, and setLoanName never touches it, so the two
         * names can disagree unless both are set.
         */
        private String loanNameWithoutBracket;
        /**
         * This rate text is kept apart from interestRate and addInterestRate, and no code here
         * links them, so setting one leaves the others unchanged.
         */
        private String yearRateDec;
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

        public void setYearRateDec(String yearRateDec) {
            this.yearRateDec = yearRateDec;
        }
    }
}
