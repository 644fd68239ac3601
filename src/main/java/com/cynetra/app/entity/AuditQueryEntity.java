/*
 * Models the reply that reports the state of a bank-card unbind request. A top-level code and
 * message wrap a single DataBean holding the request flag, status, two dates and a refusal reason.
 * No field is checked or converted, and the dates and status stay as the strings received.
 */
package com.cynetra.app.entity;

/**
 * 解绑银行卡审核状态: getUnbindBankStatus reply.
 */
public class AuditQueryEntity extends BaseEntity {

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
         * This is a primitive boolean, so an instance where it was never set reads false rather
         * than null. isApplyed is the getter that goes with it.
         */
        private boolean applyed;
        private String status;
        private String createDate;
        private String dealDate;
        /**
         * Like the other String fields here, it is null unless set. Nothing in this class derives
         * it from status.
         */
        private String refuseReason;

        public boolean isApplyed() {
            return applyed;
        }

        public void setApplyed(boolean applyed) {
            this.applyed = applyed;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDealDate() {
            return dealDate;
        }

        public void setDealDate(String dealDate) {
            this.dealDate = dealDate;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }
    }
}
