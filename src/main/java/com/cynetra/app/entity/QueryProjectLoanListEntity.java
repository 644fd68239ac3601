/*
 * Holds one list row of three text values with no envelope of its own, unlike the reply classes
 * beside it.
 */
package com.cynetra.app.entity;

/**
 * 投资记录: one item of queryProjectLoanList data.list (parsed with gson).
 */
public class QueryProjectLoanListEntity extends BaseEntity {

    private String investPhone;
    /**
     * The money value arrives as text, so sums need parsing first, and a blank or null value fails
     * to parse.
     */
    private String investMoney;
    private String investDate;

    public String getInvestPhone() {
        return investPhone;
    }

    public void setInvestPhone(String investPhone) {
        this.investPhone = investPhone;
    }

    public String getInvestMoney() {
        return investMoney;
    }

    public void setInvestMoney(String investMoney) {
        this.investMoney = investMoney;
    }

    public String getInvestDate() {
        return investDate;
    }

    public void setInvestDate(String investDate) {
        this.investDate = investDate;
    }
}
