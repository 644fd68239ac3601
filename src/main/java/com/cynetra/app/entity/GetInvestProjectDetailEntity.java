/*
 * Holds the details of one investment project as mutable fields with matching getters and setters:
 * naming, amounts, rates, timing, status, and flags such as newHand and coupon. Nothing is
 * calculated or validated; each setter stores its argument unchanged, except that
 * setInvestProgress widens an int into the float field. The amounts come in mixed types, with
 * loanAmount a double, leastInvestAmount an int, and loanedAmount and avalableAmount text, so any
 * arithmetic across them needs conversion first.
 */
package com.cynetra.app.entity;

/**
 * Extends BaseEntity and declares no constructor, so numbers start at 0, booleans at false and
 * references at null.
 */
public class GetInvestProjectDetailEntity extends BaseEntity{

	private String id;
	private String title;
	private String loanName;
	private double loanAmount;
	private String timeLimit;
	/**
	 * Stored as a float, but its setter only accepts an int, so a fractional progress value cannot
	 * be set through it even though the getter returns float.
	 */
	private float investProgress;
	/**
	 * interestRate and addInterestRate are separate floats; no combined rate is computed here, so
	 * any total shown to a user has to add them elsewhere.
	 */
	private float interestRate;
	private String investAvlDate;
	private String deadline;
	private String demandId;
	private String tradeId;
	private String status;
	private int leastInvestAmount;
	private String repayDivisionWay;
	private String loanPurpose;
	private String insureWay;
	private String loanNote;
	/**
	 * Kept as String and never parsed here, so these can hold any text; convert them before
	 * comparing with the numeric loanAmount.
	 */
	private String loanedAmount;
	private String avalableAmount;
	private String investProjectProductName;
	private String timeLimitKey;
	private String time;
	/**
	 * Typed as Object, so a reader must check its runtime type before use; toString prints it
	 * through concatenation, giving the text null when unset.
	 */
	private Object platformActive;
	private String loanNameWithoutBracket;
	private boolean newHand;
	private String yearRateDec;
	private boolean coupon;//是否支持优惠券
	private float addInterestRate;//加息利率

	public float getAddInterestRate() {
		return addInterestRate;
	}

	public void setAddInterestRate(float addInterestRate) {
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

	public float getInvestProgress() {
		return investProgress;
	}

	/**
	 * The int is widened to float on assignment, so 45 is stored as 45.0. Passing 45.5 needs a
	 * cast to int first, which drops the fraction and stores 45.0.
	 */
	public void setInvestProgress(int investProgress) {
		this.investProgress = investProgress;
	}

	public float getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(float interestRate) {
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

	public Object getPlatformActive() {
		return platformActive;
	}

	public void setPlatformActive(Object platformActive) {
		this.platformActive = platformActive;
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

	@Override
	public String toString() {
		// Ends with newHand, so yearRateDec, coupon and addInterestRate are left out and never
		// appear in logged output of this object.
		return "GetInvestProjectDetailEntity{" +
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
				", newHand=" + newHand +
				'}';
	}
}
