/*
 * Holds one account summary as a mutable record: identifiers, running totals, experience-gold
 * figures, settle dates and a few user details, each with a plain getter and setter and all
 * printed by toString. Nothing is derived here, so a total such as sum is whatever was last set,
 * not the addition of other fields. Totals are split between double and int fields, and four
 * fields are typed Object, which changes how they are set, read and printed.
 */
package com.cynetra.app.entity;

/**
 * Only the implicit no-argument constructor exists, so a fresh instance holds null for every
 * String and Object field and zero for every number.
 */
public class MyAccountInfoEntity extends BaseEntity {

    /**
     * Both identifiers are Strings stored as given; nothing here links clientId to id.
     */
    private String id;
    private String clientId;
    private String principalSettleClientAccountItemId;
    private String incomeSettleClientAccountItemId;
    /**
     * Typed Object, not String like the two ids above it, so any value is accepted and toString
     * prints it without quotes.
     */
    private Object profitSettleClientAccountItemId;
    /**
     * Amount fields mix double and int: rechargeSum is double while cashoutSum beside it is int,
     * so only some totals can carry a fractional part.
     */
    private double rechargeSum;
    private int cashoutSum;
    private int investSum;
    private double investIncomeSum;
    private int profitIncomeSum;
    private double incomeSum;
    private double assetSum;
    /**
     * Stored on its own; setting availableSum or frozenSum does not change it, and no check ties
     * it to them.
     */
    private double sum;
    private int frozenSum;
    private double availableSum;
    /**
     * Every experience-gold figure is int, capped at Integer.MAX_VALUE (2147483647); a caller
     * narrowing a larger long into these setters wraps around instead of failing, e.g. (int)
     * 2147483648L gives -2147483648.
     */
    private int experienceGoldSum;
    private int frozenExperienceGoldSum;
    private int investExperienceGoldSum;
    private int availableExperienceGoldSum;
    private int expiredExperienceGoldSum;
    private int expiredExperienceGoldSumOfSettled;
    /**
     * These two settle dates, like createDate and lastUpdateDate, are bare long values rather than
     * date objects, so a never-set one reads 0 and formatting is left to the caller.
     */
    private long nextExperienceGoldSettleDate;
    private long nextReceivableIncomeSettleDate;
    /**
     * The receivable, actual-received and wait-receive groups each hold a total, an income part
     * and a principal part, and nothing checks that the parts add up; in the first two groups the
     * principal part is int while the rest are double, and in the wait-receive group all three are
     * int.
     */
    private double receivableSum;
    private double receivableIncomeSum;
    private int receivablePrincipalSum;
    private double actualReceivedSum;
    private double actualReceivedIncomeSum;
    private int actualReceivedPrincipalSum;
    private int waitReceiveSum;
    private int waitReceiveIncomeSum;
    private int waitReceivePrincipalSum;
    /**
     * An int, so like the other int totals it holds whole units only.
     */
    private int incomeYesterday;
    private long createDate;
    private long lastUpdateDate;
    /**
     * A String, while the three fields after it are Object, so toString quotes userName but prints
     * idcardNumber, loginName and mobilePhone bare.
     */
    private String userName;
    private Object idcardNumber;
    private Object loginName;
    private Object mobilePhone;

    /**
     * Prints every field in declaration order; doubles go through Double.toString, so 100 shows as
     * 100.0 and 12345678.0 as 1.2345678E7, while int and long fields print with no decimal point.
     * A null String shows as 'null' in quotes, a null Object field as bare null.
     */
    @Override
    public String toString() {
        return "MyAccountInfoEntity{" +
                "id='" + id + '\'' +
                ", clientId='" + clientId + '\'' +
                ", principalSettleClientAccountItemId='" + principalSettleClientAccountItemId + '\'' +
                ", incomeSettleClientAccountItemId='" + incomeSettleClientAccountItemId + '\'' +
                ", profitSettleClientAccountItemId=" + profitSettleClientAccountItemId +
                ", rechargeSum=" + rechargeSum +
                ", cashoutSum=" + cashoutSum +
                ", investSum=" + investSum +
                ", investIncomeSum=" + investIncomeSum +
                ", profitIncomeSum=" + profitIncomeSum +
                ", incomeSum=" + incomeSum +
                ", assetSum=" + assetSum +
                ", sum=" + sum +
                ", frozenSum=" + frozenSum +
                ", availableSum=" + availableSum +
                ", experienceGoldSum=" + experienceGoldSum +
                ", frozenExperienceGoldSum=" + frozenExperienceGoldSum +
                ", investExperienceGoldSum=" + investExperienceGoldSum +
                ", availableExperienceGoldSum=" + availableExperienceGoldSum +
                ", expiredExperienceGoldSum=" + expiredExperienceGoldSum +
                ", expiredExperienceGoldSumOfSettled=" + expiredExperienceGoldSumOfSettled +
                ", nextExperienceGoldSettleDate=" + nextExperienceGoldSettleDate +
                ", nextReceivableIncomeSettleDate=" + nextReceivableIncomeSettleDate +
                ", receivableSum=" + receivableSum +
                ", receivableIncomeSum=" + receivableIncomeSum +
                ", receivablePrincipalSum=" + receivablePrincipalSum +
                ", actualReceivedSum=" + actualReceivedSum +
                ", actualReceivedIncomeSum=" + actualReceivedIncomeSum +
                ", actualReceivedPrincipalSum=" + actualReceivedPrincipalSum +
                ", waitReceiveSum=" + waitReceiveSum +
                ", waitReceiveIncomeSum=" + waitReceiveIncomeSum +
                ", waitReceivePrincipalSum=" + waitReceivePrincipalSum +
                ", incomeYesterday=" + incomeYesterday +
                ", createDate=" + createDate +
                ", lastUpdateDate=" + lastUpdateDate +
                ", userName='" + userName + '\'' +
                ", idcardNumber=" + idcardNumber +
                ", loginName=" + loginName +
                ", mobilePhone=" + mobilePhone +
                '}';
    }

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

    public String getPrincipalSettleClientAccountItemId() {
        return principalSettleClientAccountItemId;
    }

    public void setPrincipalSettleClientAccountItemId(String principalSettleClientAccountItemId) {
        this.principalSettleClientAccountItemId = principalSettleClientAccountItemId;
    }

    public String getIncomeSettleClientAccountItemId() {
        return incomeSettleClientAccountItemId;
    }

    public void setIncomeSettleClientAccountItemId(String incomeSettleClientAccountItemId) {
        this.incomeSettleClientAccountItemId = incomeSettleClientAccountItemId;
    }

    /**
     * Returns Object, so callers must test the type before casting; a cast to the wrong type
     * throws ClassCastException.
     */
    public Object getProfitSettleClientAccountItemId() {
        return profitSettleClientAccountItemId;
    }

    public void setProfitSettleClientAccountItemId(Object profitSettleClientAccountItemId) {
        this.profitSettleClientAccountItemId = profitSettleClientAccountItemId;
    }

    public double getRechargeSum() {
        return rechargeSum;
    }

    public void setRechargeSum(double rechargeSum) {
        this.rechargeSum = rechargeSum;
    }

    public int getCashoutSum() {
        return cashoutSum;
    }

    /**
     * Takes an int, so a caller holding a double must cast, and the cast truncates toward zero:
     * (int) 12.9 gives 12 and (int) -12.9 gives -12.
     */
    public void setCashoutSum(int cashoutSum) {
        this.cashoutSum = cashoutSum;
    }

    public int getInvestSum() {
        return investSum;
    }

    public void setInvestSum(int investSum) {
        this.investSum = investSum;
    }

    public double getInvestIncomeSum() {
        return investIncomeSum;
    }

    public void setInvestIncomeSum(double investIncomeSum) {
        this.investIncomeSum = investIncomeSum;
    }

    public int getProfitIncomeSum() {
        return profitIncomeSum;
    }

    public void setProfitIncomeSum(int profitIncomeSum) {
        this.profitIncomeSum = profitIncomeSum;
    }

    public double getIncomeSum() {
        return incomeSum;
    }

    public void setIncomeSum(double incomeSum) {
        this.incomeSum = incomeSum;
    }

    public double getAssetSum() {
        return assetSum;
    }

    public void setAssetSum(double assetSum) {
        this.assetSum = assetSum;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public int getFrozenSum() {
        return frozenSum;
    }

    public void setFrozenSum(int frozenSum) {
        this.frozenSum = frozenSum;
    }

    public double getAvailableSum() {
        return availableSum;
    }

    public void setAvailableSum(double availableSum) {
        this.availableSum = availableSum;
    }

    public int getExperienceGoldSum() {
        return experienceGoldSum;
    }

    public void setExperienceGoldSum(int experienceGoldSum) {
        this.experienceGoldSum = experienceGoldSum;
    }

    public int getFrozenExperienceGoldSum() {
        return frozenExperienceGoldSum;
    }

    public void setFrozenExperienceGoldSum(int frozenExperienceGoldSum) {
        this.frozenExperienceGoldSum = frozenExperienceGoldSum;
    }

    public int getInvestExperienceGoldSum() {
        return investExperienceGoldSum;
    }

    public void setInvestExperienceGoldSum(int investExperienceGoldSum) {
        this.investExperienceGoldSum = investExperienceGoldSum;
    }

    public int getAvailableExperienceGoldSum() {
        return availableExperienceGoldSum;
    }

    public void setAvailableExperienceGoldSum(int availableExperienceGoldSum) {
        this.availableExperienceGoldSum = availableExperienceGoldSum;
    }

    public int getExpiredExperienceGoldSum() {
        return expiredExperienceGoldSum;
    }

    public void setExpiredExperienceGoldSum(int expiredExperienceGoldSum) {
        this.expiredExperienceGoldSum = expiredExperienceGoldSum;
    }

    public int getExpiredExperienceGoldSumOfSettled() {
        return expiredExperienceGoldSumOfSettled;
    }

    public void setExpiredExperienceGoldSumOfSettled(int expiredExperienceGoldSumOfSettled) {
        this.expiredExperienceGoldSumOfSettled = expiredExperienceGoldSumOfSettled;
    }

    /**
     * Returns 0 when the setter never ran, which a caller cannot tell apart from a 0 that was set.
     */
    public long getNextExperienceGoldSettleDate() {
        return nextExperienceGoldSettleDate;
    }

    public void setNextExperienceGoldSettleDate(long nextExperienceGoldSettleDate) {
        this.nextExperienceGoldSettleDate = nextExperienceGoldSettleDate;
    }

    public long getNextReceivableIncomeSettleDate() {
        return nextReceivableIncomeSettleDate;
    }

    public void setNextReceivableIncomeSettleDate(long nextReceivableIncomeSettleDate) {
        this.nextReceivableIncomeSettleDate = nextReceivableIncomeSettleDate;
    }

    public double getReceivableSum() {
        return receivableSum;
    }

    public void setReceivableSum(double receivableSum) {
        this.receivableSum = receivableSum;
    }

    public double getReceivableIncomeSum() {
        return receivableIncomeSum;
    }

    public void setReceivableIncomeSum(double receivableIncomeSum) {
        this.receivableIncomeSum = receivableIncomeSum;
    }

    public int getReceivablePrincipalSum() {
        return receivablePrincipalSum;
    }

    /**
     * Takes an int even though the receivable total beside it is double, so a fractional principal
     * has to be rounded or cast before it is stored here.
     */
    public void setReceivablePrincipalSum(int receivablePrincipalSum) {
        this.receivablePrincipalSum = receivablePrincipalSum;
    }

    public double getActualReceivedSum() {
        return actualReceivedSum;
    }

    public void setActualReceivedSum(double actualReceivedSum) {
        this.actualReceivedSum = actualReceivedSum;
    }

    public double getActualReceivedIncomeSum() {
        return actualReceivedIncomeSum;
    }

    public void setActualReceivedIncomeSum(double actualReceivedIncomeSum) {
        this.actualReceivedIncomeSum = actualReceivedIncomeSum;
    }

    public int getActualReceivedPrincipalSum() {
        return actualReceivedPrincipalSum;
    }

    public void setActualReceivedPrincipalSum(int actualReceivedPrincipalSum) {
        this.actualReceivedPrincipalSum = actualReceivedPrincipalSum;
    }

    /**
     * Returns an int, so adding it to one of the double totals widens it to double in the
     * expression, e.g. 5 + 0.5 gives 5.5.
     */
    public int getWaitReceiveSum() {
        return waitReceiveSum;
    }

    public void setWaitReceiveSum(int waitReceiveSum) {
        this.waitReceiveSum = waitReceiveSum;
    }

    public int getWaitReceiveIncomeSum() {
        return waitReceiveIncomeSum;
    }

    public void setWaitReceiveIncomeSum(int waitReceiveIncomeSum) {
        this.waitReceiveIncomeSum = waitReceiveIncomeSum;
    }

    public int getWaitReceivePrincipalSum() {
        return waitReceivePrincipalSum;
    }

    public void setWaitReceivePrincipalSum(int waitReceivePrincipalSum) {
        this.waitReceivePrincipalSum = waitReceivePrincipalSum;
    }

    public int getIncomeYesterday() {
        return incomeYesterday;
    }

    public void setIncomeYesterday(int incomeYesterday) {
        this.incomeYesterday = incomeYesterday;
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

    /**
     * Overwrites the value with no comparison to createDate, so nothing keeps lastUpdateDate at or
     * after createDate.
     */
    public void setLastUpdateDate(long lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns whatever object was stored, possibly null; its type is not fixed, so text use calls
     * for String.valueOf or a type check first.
     */
    public Object getIdcardNumber() {
        return idcardNumber;
    }

    public void setIdcardNumber(Object idcardNumber) {
        this.idcardNumber = idcardNumber;
    }

    public Object getLoginName() {
        return loginName;
    }

    public void setLoginName(Object loginName) {
        this.loginName = loginName;
    }

    public Object getMobilePhone() {
        return mobilePhone;
    }

    /**
     * Accepts any object, including null or a number; whatever is stored is exactly what toString
     * prints.
     */
    public void setMobilePhone(Object mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
