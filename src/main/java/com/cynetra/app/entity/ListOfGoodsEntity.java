/*
 * Models a paged reply: an envelope of code and message wraps a data object that holds a page
 * count and a list of item beans. Each item bean carries descriptive text, an attachment
 * reference, whole-number price and stock values, and one boolean flag.
 */
package com.cynetra.app.entity;

import java.util.List;

/**
 * 积分商城商品列表: queryGoodsInfo reply.
 */
public class ListOfGoodsEntity extends BaseEntity {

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
         * This is a primitive int, so it reads 0 both when the reply reports no pages and when it
         * was never set. A page loop bounded by it runs zero times in either case.
         */
        private int totalPage;
        /**
         * This is null until set, so iterating it before a setter runs throws
         * NullPointerException.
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

            private String id;
            private String goodsName;
            /**
             * This holds whole numbers only. Assigning from a double needs a cast that drops the
             * fraction, e.g. 9.9 becomes 9.
             */
            private int goodsPrice;
            private String attachmentId;
            private String goodsDesc;
            /**
             * This defaults to false, so an item counts as not dummy unless the value is set to
             * true.
             */
            private boolean dummyGoods;
            /**
             * This defaults to 0 when unset, which reads the same as a stock of zero.
             */
            private int stock;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(int goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getAttachmentId() {
                return attachmentId;
            }

            public void setAttachmentId(String attachmentId) {
                this.attachmentId = attachmentId;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public void setGoodsDesc(String goodsDesc) {
                this.goodsDesc = goodsDesc;
            }

            public boolean isDummyGoods() {
                return dummyGoods;
            }

            public void setDummyGoods(boolean dummyGoods) {
                this.dummyGoods = dummyGoods;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }
}
