/*
 * Collects the fields of an auto-bid rule to be sent, as eight Strings with plain accessors and no
 * logic. It mirrors AutoBidRuleBean in GHBAutoBidRuleEntity minus the open flag, so it can be
 * filled from a loaded rule field by field.
 */
package com.cynetra.app.entity;

/**
 * 自动投标规则 (outgoing): serialized with fastjson as the autoBidRule field.
 */
public class GHBGotoAutoBidEntity extends BaseEntity {

    /**
     * No field has a default, so any value left unset is null when the object is written out.
     */
    private String id;
    private String moneyType;
    private String autoMoney;
    private String minAnnualRate;
    private String maxAnnualRate;
    private String minTime;
    private String maxTime;
    private String repayType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
