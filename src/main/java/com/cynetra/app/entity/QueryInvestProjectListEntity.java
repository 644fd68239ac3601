/*
 * Holds one investment project's listing fields as plain private state, each reachable through its
 * own getter and setter, with no validation, computation or cross-field rules. The amounts use
 * different types: loanAmount and leastInvestAmount are int, while loanedAmount and avalableAmount
 * are String, so arithmetic across them needs a conversion first. Unset primitives read as 0 or
 * false and unset references as null, so a zero amount cannot be told apart from one that was
 * never set. toString renders most of the fields into a single line.
 */
package com.cynetra.app.entity;

/**
 * Extends BaseEntity, so whatever state or behavior BaseEntity defines comes with each listing
 * entry on top of the fields declared here.
 */
public class QueryInvestProjectListEntity extends BaseEntity {

    private String id;
    private String title;
    private String loanName;
    /**
     * Whole-number amount, so it cannot hold a fraction, unlike the double loanAmount in the
     * recommended-project DataBean.
     */
    private int loanAmount;
    private String timeLimit;
    /**
     * Stored exactly as given; nothing limits its range, so the setter accepts negative values or
     * values above any expected maximum.
     */
    private double investProgress;
    private double interestRate;
    private double addInterestRate;//加息率
    private String investAvlDate;
    private String deadline;
    private String demandId;
    private String tradeId;
    private String status;
    /**
     * An int like loanAmount, so a minimum with cents cannot be represented here.
     */
    private int leastInvestAmount;
    private String repayDivisionWay;
    private String loanPurpose;
    private String insureWay;
    private String loanNote;
    /**
     * Kept as text rather than a number, so callers must parse it before comparing it with
     * loanAmount; the standard number parsers throw on null or non-numeric text.
     */
    private String loanedAmount;
    private String avalableAmount;
    private String investProjectProductName;
    private String timeLimitKey;
    private String time;
    /**
     * Typed as Object, so any value can be stored and callers must check and cast its runtime type
     * before use.
     */
    private Object platformActive;
    private String loanNameWithoutBracket;
    /**
     * Defaults to false when never set, so an entry with no value reads as not newHand.
     */
    private boolean newHand;
    private boolean coupon;

    /**
     * Builds the text by plain concatenation. Strings appear in single quotes, null references
     * print as null, and doubles keep a decimal point, so interestRate 8 prints as
     * interestRate=8.0. addInterestRate does not appear in the output, and newHand is printed
     * under the label isNewHead, so searches in logged output must use that label.
     */
    @Override
    public String toString() {
        return "QueryInvestProjectListEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", loanName='" + loanName + '\'' +
                ", loanAmount=" + loanAmount +
                ", timeLimit='" + timeLimit + '\'' +
                ", investProgress=" + investProgress +
                ", interestRate=" + interestRate +
                ", investAvlDate='" + investAvlDate + '\'' +
                ", deadline='" + deadline + '\'' +
                ", demandId='" + demandId + '\'' +
                ", tradeId='" + tradeId + '\'' +
                ", status='" + status + '\'' +
                ", leastInvestAmount=" + leastInvestAmount +
                ", repayDivisionWay='" + repayDivisionWay + '\'' +
                ", loanPurpose='" + loanPurpose + '\'' +
                ", insureWay='" + insureWay + '\'' +
                ", loanNote='" + loanNote + '\'' +
                ", loanedAmount='" + loanedAmount + '\'' +
                ", avalableAmount='" + avalableAmount + '\'' +
                ", investProjectProductName='" + investProjectProductName + '\'' +
                ", timeLimitKey='" + timeLimitKey + '\'' +
                ", time='" + time + '\'' +
                ", platformActive=" + platformActive +
                ", loanNameWithoutBracket='" + loanNameWithoutBracket + '\'' +
                ", isNewHead=" + newHand +
                ", coupon=" + coupon +
                '}';
    }

    /**
     * Returns 0.0 when never set, which looks the same as an explicit zero rate.
     */
    public double getAddInterestRate() {
        return addInterestRate;
    }

    public void setAddInterestRate(double addInterestRate) {
        this.addInterestRate = addInterestRate;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    public boolean isNewHand() {
        return newHand;
    }

    public void setNewHand(boolean newHand) {
        this.newHand = newHand;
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

    public int getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(int loanAmount) {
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

    public int getLeastInvestAmount() {
        return leastInvestAmount;
    }

    public void setLeastInvestAmount(int leastInvestAmount) {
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

    /**
     * Returns the stored reference itself, so changes made through a mutable object are visible to
     * every holder of this entity.
     */
    public Object getPlatformActive() {
        return platformActive;
    }

    public void setPlatformActive(Object platformActive) {
        this.platformActive = platformActive;
    }

    /**
     * Stored separately from loanName; setting one never updates the other, so both must be set to
     * keep them consistent.
     */
    public String getLoanNameWithoutBracket() {
        return loanNameWithoutBracket;
    }

    public void setLoanNameWithoutBracket(String loanNameWithoutBracket) {
        this.loanNameWithoutBracket = loanNameWithoutBracket;
    }
}
