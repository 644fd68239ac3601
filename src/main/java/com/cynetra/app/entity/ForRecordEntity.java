/*
 * Turns a paged order-history reply into a DataBean with totalPage and a list of ListBean orders,
 * under the usual code and message. Each order has the goods name, an int price, an int quantity,
 * and two preformatted strings for goods value and creation date. It also has an OrderStatusBean
 * carrying the status name. Nothing is totalled or formatted here: the string fields arrive ready
 * for display and the ints are raw counts.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 积分商城兑换记录: queryOrderInfoPagedList reply.
 */
public class ForRecordEntity extends BaseEntity {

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
         * It defaults to 0 on a new instance. There is no page index or page size field, so the
         * caller tracks its own position.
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

            private String integralGoodsName;
            /**
             * Price and quantity are separate ints and no product is stored. For a price of 200
             * and a quantity of 3, a caller wanting the total computes 600 itself.
             */
            private int goodsPrice;
            private int goodsQuantity;
            /**
             * This arrives already formatted as text, unlike the numeric price, so it cannot be
             * summed without parsing.
             */
            private String formatDummyGoodsValue;
            /**
             * The status is nested as an object. Read its name, and guard against null when it was
             * not set.
             */
            private OrderStatusBean orderStatus;
            /**
             * This is preformatted date text, and no raw timestamp is kept alongside it.
             */
            private String formatCreateDate;

            public String getIntegralGoodsName() {
                return integralGoodsName;
            }

            public void setIntegralGoodsName(String integralGoodsName) {
                this.integralGoodsName = integralGoodsName;
            }

            public int getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(int goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public int getGoodsQuantity() {
                return goodsQuantity;
            }

            public void setGoodsQuantity(int goodsQuantity) {
                this.goodsQuantity = goodsQuantity;
            }

            public String getFormatDummyGoodsValue() {
                return formatDummyGoodsValue;
            }

            public void setFormatDummyGoodsValue(String formatDummyGoodsValue) {
                this.formatDummyGoodsValue = formatDummyGoodsValue;
            }

            public OrderStatusBean getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(OrderStatusBean orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getFormatCreateDate() {
                return formatCreateDate;
            }

            public void setFormatCreateDate(String formatCreateDate) {
                this.formatCreateDate = formatCreateDate;
            }

            public static class OrderStatusBean extends BaseEntity {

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
