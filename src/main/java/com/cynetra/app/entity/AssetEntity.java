/*
 * Holds a tree of plain beans shaped like a response: an outer object with a code, a message and a
 * data part, whose data part wraps one client account record of sums, settle dates, item ids and
 * user fields. Each level is a static nested class extending the serializable base entity, and
 * every field is reached only through a matching getter and setter that store and return the value
 * as given, with no checks, copies or conversions. Callers walk the tree top down, getData then
 * getClientAccount, and either step returns null when it was never set.
 */
package com.cynetra.app.entity;

/**
 * The three fields start as null and stay null until something assigns them, so callers need a
 * null check before reading into data.
 */
public class AssetEntity extends BaseEntity {

    /**
     * Kept as text and never read by this class; callers comparing it must use equals rather than
     * ==, since two equal strings need not be the same object.
     */
    private String code;
    private String message;
    /**
     * Null until set, so getData().getClientAccount() throws NullPointerException on an object
     * whose data was never assigned.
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
     * Being static, it can be created on its own without an outer AssetEntity instance.
     */
    public static class DataBean extends BaseEntity {

        /**
         * The setter stores the given reference without copying, so later changes made through
         * that reference show up here too.
         */
        private ClientAccountBean clientAccount;

        public ClientAccountBean getClientAccount() {
            return clientAccount;
        }

        public void setClientAccount(ClientAccountBean clientAccount) {
            this.clientAccount = clientAccount;
        }

        /**
         * Flat record of 39 fields, each with exactly one getter and one setter of the same type;
         * the types are mixed, with some sums as double, others as String, a few values as plain
         * Object and the dates as long.
         */
        public static class ClientAccountBean extends BaseEntity {
            /**
             * Double fields read 0.0 when never set, so a zero cannot be told apart from a missing
             * value; binary doubles also cannot hold most decimal fractions exactly, e.g. 0.1 +
             * 0.2 gives 0.30000000000000004, so sums read from these fields should not be compared
             * with ==.
             */
            private double actualReceivedIncomeSum;
            private double actualReceivedPrincipalSum;
            private double actualReceivedSum;
            /**
             * String sums like this one keep the exact text that was set and are never parsed
             * here, so any arithmetic needs a caller-side conversion, and Double.parseDouble
             * throws on null or non-numeric text.
             */
            private String assetSum;
            private double availableExperienceGoldSum;
            private String availableSum;
            private double cashoutSum;
            private String clientId;
            /**
             * Date values are raw longs with no unit or conversion in this class; unset they read
             * 0, not null.
             */
            private long createDate;
            private double experienceGoldSum;
            private double expiredExperienceGoldSum;
            private double expiredExperienceGoldSumOfSettled;
            private double frozenExperienceGoldSum;
            private double frozenSum;
            private String id;
            /**
             * Declared as Object, so the getter returns whatever was stored and callers must check
             * the type before casting; because every class in the tree is Serializable, storing a
             * non-serializable value in any Object field makes Java serialization of the whole
             * tree throw NotSerializableException.
             */
            private Object idcardNumber;
            private String incomeSettleClientAccountItemId;
            private String incomeSum;
            private String incomeYesterday;
            private double investExperienceGoldSum;
            private double investIncomeSum;
            private String investSum;
            private long lastUpdateDate;
            private Object loginName;
            private Object mobilePhone;
            private long nextExperienceGoldSettleDate;
            private long nextReceivableIncomeSettleDate;
            private String principalSettleClientAccountItemId;
            private double profitIncomeSum;
            /**
             * Unlike the other two settle item ids, which are String, this one is Object.
             */
            private Object profitSettleClientAccountItemId;
            private double receivableIncomeSum;
            private double receivablePrincipalSum;
            private double receivableSum;
            private double rechargeSum;
            private double sum;
            private String userName;
            private String waitReceiveIncomeSum;
            private String waitReceivePrincipalSum;
            private double waitReceiveSum;

            /**
             * None of the accessors below validates: a setter accepts null, negative numbers or
             * any text, and the matching getter hands it back unchanged.
             */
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
             * Returns the stored Object as is; casting it to String throws ClassCastException if
             * some other type was set.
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

            public double getCashoutSum() {
                return cashoutSum;
            }

            public void setCashoutSum(double cashoutSum) {
                this.cashoutSum = cashoutSum;
            }

            /**
             * This sum is text while investIncomeSum next to it is double, so the two cannot be
             * added until this one is parsed.
             */
            public String getInvestSum() {
                return investSum;
            }

            public void setInvestSum(String investSum) {
                this.investSum = investSum;
            }

            public double getInvestIncomeSum() {
                return investIncomeSum;
            }

            public void setInvestIncomeSum(double investIncomeSum) {
                this.investIncomeSum = investIncomeSum;
            }

            public double getProfitIncomeSum() {
                return profitIncomeSum;
            }

            public void setProfitIncomeSum(double profitIncomeSum) {
                this.profitIncomeSum = profitIncomeSum;
            }

            public String getIncomeSum() {
                return incomeSum;
            }

            public void setIncomeSum(String incomeSum) {
                this.incomeSum = incomeSum;
            }

            /**
             * assetSum and availableSum come back as text while sum and frozenSum are double;
             * mixing them needs a parse first, e.g. "12.50" parses to 12.5.
             */
            public String getAssetSum() {
                return assetSum;
            }

            public void setAssetSum(String assetSum) {
                this.assetSum = assetSum;
            }

            public double getSum() {
                return sum;
            }

            public void setSum(double sum) {
                this.sum = sum;
            }

            public double getFrozenSum() {
                return frozenSum;
            }

            public void setFrozenSum(double frozenSum) {
                this.frozenSum = frozenSum;
            }

            public String getAvailableSum() {
                return availableSum;
            }

            public void setAvailableSum(String availableSum) {
                this.availableSum = availableSum;
            }

            /**
             * The experience gold accessors below all use double; no relation between the total
             * and its frozen, invested, available or expired parts is enforced, so values that do
             * not add up are stored as given.
             */
            public double getExperienceGoldSum() {
                return experienceGoldSum;
            }

            public void setExperienceGoldSum(double experienceGoldSum) {
                this.experienceGoldSum = experienceGoldSum;
            }

            public double getFrozenExperienceGoldSum() {
                return frozenExperienceGoldSum;
            }

            public void setFrozenExperienceGoldSum(double frozenExperienceGoldSum) {
                this.frozenExperienceGoldSum = frozenExperienceGoldSum;
            }

            public double getInvestExperienceGoldSum() {
                return investExperienceGoldSum;
            }

            public void setInvestExperienceGoldSum(double investExperienceGoldSum) {
                this.investExperienceGoldSum = investExperienceGoldSum;
            }

            public double getAvailableExperienceGoldSum() {
                return availableExperienceGoldSum;
            }

            public void setAvailableExperienceGoldSum(double availableExperienceGoldSum) {
                this.availableExperienceGoldSum = availableExperienceGoldSum;
            }

            public double getExpiredExperienceGoldSum() {
                return expiredExperienceGoldSum;
            }

            public void setExpiredExperienceGoldSum(double expiredExperienceGoldSum) {
                this.expiredExperienceGoldSum = expiredExperienceGoldSum;
            }

            public double getExpiredExperienceGoldSumOfSettled() {
                return expiredExperienceGoldSumOfSettled;
            }

            public void setExpiredExperienceGoldSumOfSettled(double expiredExperienceGoldSumOfSettled) {
                this.expiredExperienceGoldSumOfSettled = expiredExperienceGoldSumOfSettled;
            }

            /**
             * Both settle date accessors pass the long through untouched, with 0 meaning never
             * set.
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

            /**
             * The receivable total and its income and principal parts are set independently and
             * never checked against each other, e.g. 100, 30 and 50 are all accepted.
             */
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

            public double getReceivablePrincipalSum() {
                return receivablePrincipalSum;
            }

            public void setReceivablePrincipalSum(double receivablePrincipalSum) {
                this.receivablePrincipalSum = receivablePrincipalSum;
            }

            /**
             * The same holds for the actual received total and its two parts.
             */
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

            public double getActualReceivedPrincipalSum() {
                return actualReceivedPrincipalSum;
            }

            public void setActualReceivedPrincipalSum(double actualReceivedPrincipalSum) {
                this.actualReceivedPrincipalSum = actualReceivedPrincipalSum;
            }

            /**
             * waitReceiveSum is double but its income and principal parts below are String, so
             * comparing the parts with the total needs both parsed first.
             */
            public double getWaitReceiveSum() {
                return waitReceiveSum;
            }

            public void setWaitReceiveSum(double waitReceiveSum) {
                this.waitReceiveSum = waitReceiveSum;
            }

            public String getWaitReceiveIncomeSum() {
                return waitReceiveIncomeSum;
            }

            public void setWaitReceiveIncomeSum(String waitReceiveIncomeSum) {
                this.waitReceiveIncomeSum = waitReceiveIncomeSum;
            }

            public String getWaitReceivePrincipalSum() {
                return waitReceivePrincipalSum;
            }

            public void setWaitReceivePrincipalSum(String waitReceivePrincipalSum) {
                this.waitReceivePrincipalSum = waitReceivePrincipalSum;
            }

            public String getIncomeYesterday() {
                return incomeYesterday;
            }

            public void setIncomeYesterday(String incomeYesterday) {
                this.incomeYesterday = incomeYesterday;
            }

            /**
             * Nothing orders the two date longs, so a last update earlier than creation is stored
             * as given.
             */
            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public long getLastUpdateDate() {
                return lastUpdateDate;
            }

            public void setLastUpdateDate(long lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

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

            public void setMobilePhone(Object mobilePhone) {
                this.mobilePhone = mobilePhone;
            }
        }
    }
}
