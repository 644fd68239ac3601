/*
 * Holds one investment project as a flat record, without the code/message/data wrapper that the
 * other response classes here use. Each setter stores its argument and each getter returns it
 * unchanged, and unset fields read as null, false or zero. Compared with
 * QueryInvestProjectEntity.DataBean.ListBean, it has fewer fields and keeps loanAmount and
 * leastInvestAmount as int rather than double.
 */
package com.cynetra.app.entity;

/**
 * 项目实体对象
 */

public class QueryHotInvestProjectListEntity extends BaseEntity {

    private String id;
    private String title;
    private String loanName;
    /**
     * An int holds only whole values, up to 2147483647. A fractional amount such as 50.5 must be
     * converted by the caller before setLoanAmount will accept it, because Java does not narrow a
     * double to an int implicitly.
     */
    private int loanAmount;
    private String timeLimit;
    private double investProgress;
    /**
     * The rate is held as a double, and investProgress next to it has no range check, so any value
     * passed in is kept.
     */
    private double interestRate;
    private String investAvlDate;
    private String deadline;
    private String demandId;
    private String tradeId;
    private String status;
    /**
     * This is also an int, so an unset minimum reads 0 and cannot be told apart from an explicit
     * zero.
     */
    private int leastInvestAmount;
    private String repayDivisionWay;
    private String loanPurpose;
    private String insureWay;
    private String loanNote;
    /**
     * loanedAmount and avalableAmount are strings while loanAmount is an int, so comparing them
     * means parsing the strings first, and that parse fails on null or non-numeric text.
     */
    private String loanedAmount;
    private String avalableAmount;
    private String investProjectProductName;
    private String timeLimitKey;
    /**
     * time, timeLimit and timeLimitKey are separate strings with no link kept between them, so
     * updating one leaves the others as they were.
     */
    private String time;

    /**
     * This primitive flag defaults to false, so a project built without a call to setCoupon
     * reports no coupon.
     */
    private boolean coupon;

    public boolean isCoupon() {
        return coupon;
    }

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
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

    public void setInterestRate(int interestRate) {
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
}
