/*
 * Carries the payment parameters returned by the server as ten String fields inside DataBean,
 * wrapped by the usual code and message. Values are stored and returned exactly as set. No
 * trimming, formatting or signing is done here, so whatever the reply contained is what the caller
 * hands on.
 */
package com.cynetra.app.entity;

/**
 * 富友支付参数: getFyRechargeParms reply, handed to the FyPay SDK.
 */
public class FYPayEntity extends BaseEntity {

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
         * The field names are upper case and the accessors reuse them verbatim (getMCHNTCD,
         * setMCHNTCD). Renaming any field means renaming its pair of accessors to match.
         */
        private String MCHNTCD;
        /**
         * The amount is a String, not a number, and it is never parsed here, so its format is kept
         * exactly as received.
         */
        private String AMT;
        private String BACKURL;
        private String BANKCARD;
        private String MCHNTORDERID;
        private String IDTYPE;
        private String USERID;
        private String IDNO;
        private String NAME;
        /**
         * SIGN is stored like every other value and nothing here recomputes or checks it. Changing
         * another field through its setter leaves this value as it was.
         */
        private String SIGN;

        public String getMCHNTCD() {
            return MCHNTCD;
        }

        public void setMCHNTCD(String MCHNTCD) {
            this.MCHNTCD = MCHNTCD;
        }

        public String getAMT() {
            return AMT;
        }

        public void setAMT(String AMT) {
            this.AMT = AMT;
        }

        public String getBACKURL() {
            return BACKURL;
        }

        public void setBACKURL(String BACKURL) {
            this.BACKURL = BACKURL;
        }

        public String getBANKCARD() {
            return BANKCARD;
        }

        public void setBANKCARD(String BANKCARD) {
            this.BANKCARD = BANKCARD;
        }

        public String getMCHNTORDERID() {
            return MCHNTORDERID;
        }

        public void setMCHNTORDERID(String MCHNTORDERID) {
            this.MCHNTORDERID = MCHNTORDERID;
        }

        public String getIDTYPE() {
            return IDTYPE;
        }

        public void setIDTYPE(String IDTYPE) {
            this.IDTYPE = IDTYPE;
        }

        public String getUSERID() {
            return USERID;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }

        public String getIDNO() {
            return IDNO;
        }

        public void setIDNO(String IDNO) {
            this.IDNO = IDNO;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getSIGN() {
            return SIGN;
        }

        public void setSIGN(String SIGN) {
            this.SIGN = SIGN;
        }
    }
}
