/*
 * Holds one page of a points-history reply. The top level has code and message, then a DataBean
 * with the page count and a list of ListBean rows. Each row pairs a signed integral amount with
 * preformatted date text and a remark. All levels extend BaseEntity.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 积分明细: integralTradingList reply; a negative integral was spent.
 */
public class TheIntegralSubsidiaryEntity extends BaseEntity {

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
         * An int, so it reads 0 if the reply never sets it.
         */
        private int totalPage;
        /**
         * Null until set, so a missing list is not the same as an empty one.
         */
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean extends BaseEntity {

            /**
             * A whole number of points; the sign, not a separate field, tells spending from
             * earning.
             */
            private int integral;
            /**
             * Already formatted text, so this class does no date parsing.
             */
            private String formatCreateDate;
            private String remark;

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public String getFormatCreateDate() {
                return formatCreateDate;
            }

            public void setFormatCreateDate(String formatCreateDate) {
                this.formatCreateDate = formatCreateDate;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
