/*
 * Maps the depository account reply: code and message wrap a DataBean whose only field is a
 * ClientAccountBean. That bean holds the account number, three amounts, the user name and the
 * mobile number. All six account values are Strings, so balances are never parsed or rounded in
 * this code and arrive exactly as received.
 */
package com.cynetra.app.entity;

/**
 * 存管账户信息: GHB myAccountInfo reply; a null clientAccount means no account yet.
 */
public class GHBAccountInfoEntity extends BaseEntity {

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
         * Reading getClientAccount().getBalance() without a null check throws NullPointerException
         * when this bean was never set.
         */
        private ClientAccountBean clientAccount;

        public ClientAccountBean getClientAccount() {
            return clientAccount;
        }

        public void setClientAccount(ClientAccountBean clientAccount) {
            this.clientAccount = clientAccount;
        }

        public static class ClientAccountBean extends BaseEntity {

            private String acno;
            /**
             * Balance and availablebal are separate values and neither is derived from the other
             * here. A view showing both reads each getter.
             */
            private String balance;
            private String availablebal;
            /**
             * A string amount such as "12.50" must be parsed, for example into a BigDecimal,
             * before any arithmetic; this class does none.
             */
            private String totalIncomeAmt;
            private String userName;
            /**
             * The number is stored as received, with no masking applied here.
             */
            private String mobile;

            public String getAcno() {
                return acno;
            }

            public void setAcno(String acno) {
                this.acno = acno;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getAvailablebal() {
                return availablebal;
            }

            public void setAvailablebal(String availablebal) {
                this.availablebal = availablebal;
            }

            public String getTotalIncomeAmt() {
                return totalIncomeAmt;
            }

            public void setTotalIncomeAmt(String totalIncomeAmt) {
                this.totalIncomeAmt = totalIncomeAmt;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
