/*
 * Parses the repayment-record reply into a DataBean with a total and a list of ListBean entries,
 * under code and message. Each entry names the project and the loan and gives a status, the income
 * amount, the amount, the principal amount and a creation date, all as Strings. Nothing is summed
 * or checked, so whether amount equals principal plus income is not verified here.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 存管回款记录: GHB getRepayRecord reply.
 */
public class GHBTheReceivableRecordsEntity extends BaseEntity {

    private String code;
    private String message;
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

    public static class DataBean extends BaseEntity {

        /**
         * This is a String, unlike the int totalPage in the other paged replies, so comparing it
         * with a number needs parsing first.
         */
        private String total;
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean extends BaseEntity {

            private String investProjectName;
            private String loanName;
            /**
             * This is raw status text; no mapping to a display label happens here.
             */
            private String status;
            /**
             * Income, amount and principal are three independent fields. No relation between them
             * is computed or enforced here.
             */
            private String incomeAmt;
            private String amount;
            private String principalAmt;
            /**
             * It is kept as the string received, with no date parsing.
             */
            private String createDate;

            public String getInvestProjectName() {
                return investProjectName;
            }

            public void setInvestProjectName(String investProjectName) {
                this.investProjectName = investProjectName;
            }

            public String getLoanName() {
                return loanName;
            }

            public void setLoanName(String loanName) {
                this.loanName = loanName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIncomeAmt() {
                return incomeAmt;
            }

            public void setIncomeAmt(String incomeAmt) {
                this.incomeAmt = incomeAmt;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPrincipalAmt() {
                return principalAmt;
            }

            public void setPrincipalAmt(String principalAmt) {
                this.principalAmt = principalAmt;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
