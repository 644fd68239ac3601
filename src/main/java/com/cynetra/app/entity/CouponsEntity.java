/*
 * Represents a paged coupon-list reply: code and message surround a DataBean holding totalPage and
 * a list of ListBean coupons. Each coupon carries an id, its face value as a double and a minimum
 * investment as an int. It also has a preformatted expiry string and two nested beans: one for its
 * type (code and name) and one for its status (name only). Nothing here computes or validates, so
 * paging and display are left to whoever reads totalPage and list.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 优惠券列表: myCouponList reply.
 */
public class CouponsEntity extends BaseEntity {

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
         * This is an int, so a fresh instance reports 0 pages, the same value as a reply that has
         * no pages.
         */
        private int totalPage;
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

            private String id;
            /**
             * It is stored as a double while minInvestAmount is an int. A face value like 5.5
             * keeps its fraction, but the threshold holds whole numbers only.
             */
            private double couponValue;
            private int minInvestAmount;
            /**
             * This is already a display string and no date type is kept. Sorting or comparing
             * expiry dates means parsing this text.
             */
            private String formatExpiredDate;
            private CouponTypeBean couponType;
            private CouponStatusBean couponStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getCouponValue() {
                return couponValue;
            }

            public void setCouponValue(double couponValue) {
                this.couponValue = couponValue;
            }

            public int getMinInvestAmount() {
                return minInvestAmount;
            }

            public void setMinInvestAmount(int minInvestAmount) {
                this.minInvestAmount = minInvestAmount;
            }

            public String getFormatExpiredDate() {
                return formatExpiredDate;
            }

            public void setFormatExpiredDate(String formatExpiredDate) {
                this.formatExpiredDate = formatExpiredDate;
            }

            public CouponTypeBean getCouponType() {
                return couponType;
            }

            public void setCouponType(CouponTypeBean couponType) {
                this.couponType = couponType;
            }

            public CouponStatusBean getCouponStatus() {
                return couponStatus;
            }

            public void setCouponStatus(CouponStatusBean couponStatus) {
                this.couponStatus = couponStatus;
            }

            /**
             * Unlike CouponStatusBean, the type carries a code as well as a name. Branching on the
             * type can therefore use the code rather than the display name.
             */
            public static class CouponTypeBean extends BaseEntity {

                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * The status has only a name, which is null when it was not set.
             */
            public static class CouponStatusBean extends BaseEntity {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
