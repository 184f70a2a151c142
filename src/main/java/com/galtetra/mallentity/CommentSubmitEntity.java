/*
 * Builds the body of an order evaluation from three parts given to the constructor: one
 * LogisticsEvaluateBean, one BusinessEvaluateBean and a list of ProductEvaluateBean. Each
 * ProductEvaluateBean wraps a ProductCommentBean that holds text, ids and images. Field names are
 * snake_case to match the keys in the sample, and the constructor sets channel to "app" until
 * setChannel replaces it. The logistics and order beans are built through their constructors,
 * while the product beans use the default constructor and are then filled with setters.
 */
package com.galtetra.mallentity;

import java.util.List;

public class CommentSubmitEntity {

    /**
     * logistics_evaluate : {"evaluate_level":1}
     * order_comment : {"evaluate_level":1,"order_id":6083525}
     * product_evaluate : [{"evaluate_level":1,"order_item_id":8614959,"product_comment":{"comment":"评价一下哈哈哈","peid":2,"pid":3998}}]
     */

    private String channel;
    private LogisticsEvaluateBean logistics_evaluate;
    /**
     * Holds the order-level rating, matching the order_comment key with evaluate_level and
     * order_id.
     */
    private BusinessEvaluateBean order_comment;
    /**
     * One entry per evaluated product; the list is kept by reference and may hold any number of
     * entries.
     */
    private List<ProductEvaluateBean> product_evaluate;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public CommentSubmitEntity(LogisticsEvaluateBean logistics_evaluate, BusinessEvaluateBean order_comment, List<ProductEvaluateBean> product_evaluate) {
        this.logistics_evaluate = logistics_evaluate;
        this.order_comment = order_comment;
        this.product_evaluate = product_evaluate;
        this.channel = "app";
    }

    public LogisticsEvaluateBean getLogistics_evaluate() {
        return logistics_evaluate;
    }

    public void setLogistics_evaluate(LogisticsEvaluateBean logistics_evaluate) {
        this.logistics_evaluate = logistics_evaluate;
    }

    public BusinessEvaluateBean getOrder_comment() {
        return order_comment;
    }

    public void setOrder_comment(BusinessEvaluateBean order_comment) {
        this.order_comment = order_comment;
    }

    public List<ProductEvaluateBean> getProduct_evaluate() {
        return product_evaluate;
    }

    public void setProduct_evaluate(List<ProductEvaluateBean> product_evaluate) {
        this.product_evaluate = product_evaluate;
    }

    public static class LogisticsEvaluateBean {
        /**
         * evaluate_level : 1
         */

        private int evaluate_level;

        /**
         * Built from a single rating value that is stored without a range check; the sample uses
         * level 1.
         */
        public LogisticsEvaluateBean(int evaluate_level) {
            this.evaluate_level = evaluate_level;
        }

        public int getEvaluate_level() {
            return evaluate_level;
        }

        public void setEvaluate_level(int evaluate_level) {
            this.evaluate_level = evaluate_level;
        }
    }

    public static class BusinessEvaluateBean {
        /**
         * evaluate_level : 1
         * order_id : 6083525
         */

        private int evaluate_level;
        private int order_id;

        /**
         * Takes the rating first and the order id second; both are ints, so swapping them still
         * compiles and the argument order matters.
         */
        public BusinessEvaluateBean(int evaluate_level, int order_id) {
            this.evaluate_level = evaluate_level;
            this.order_id = order_id;
        }

        public int getEvaluate_level() {
            return evaluate_level;
        }

        public void setEvaluate_level(int evaluate_level) {
            this.evaluate_level = evaluate_level;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * Has no explicit constructor, so it is created with the default one and filled through
     * setters.
     */
    public static class ProductEvaluateBean {
        /**
         * evaluate_level : 1
         * item_sku_id : 8614959
         * product_comment : {"comment":"评价一下哈哈哈","peid":2,"pid":3998}
         */

        private int evaluate_level;
        private int item_sku_id;
        private ProductCommentBean product_comment;

        public int getEvaluate_level() {
            return evaluate_level;
        }

        public void setEvaluate_level(int evaluate_level) {
            this.evaluate_level = evaluate_level;
        }

        public int getItem_sku_id() {
            return item_sku_id;
        }

        public void setItem_sku_id(int item_sku_id) {
            this.item_sku_id = item_sku_id;
        }

        /**
         * Reads the same item_sku_id field as getItem_sku_id, so the two getters always agree; the
         * sample in the class comment uses the key order_item_id for this value.
         */
        public int getOrder_item_id() {
            return item_sku_id;
        }

        /**
         * Also writes item_sku_id, so if this and setItem_sku_id are called with different values,
         * only the last call's value is kept.
         */
        public void setOrder_item_id(int item_sku_id) {
            this.item_sku_id = item_sku_id;
        }

        public ProductCommentBean getProduct_comment() {
            return product_comment;
        }

        public void setProduct_comment(ProductCommentBean product_comment) {
            this.product_comment = product_comment;
        }

        /**
         * Carries the written comment, the peid and pid ids from the sample, and an image list
         * declared after the accessors.
         */
        public static class ProductCommentBean {
            /**
             * comment : 评价一下哈哈哈
             * peid : 2
             * pid : 3998
             */

            private String comment;
            private int peid;
            private int pid;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getPeid() {
                return peid;
            }

            public void setPeid(int peid) {
                this.peid = peid;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            /**
             * Stored by reference and left null unless setImage is called.
             */
            private List<ProductCommentImageEntity.DataBean.ImagesBean> image;

            public List<ProductCommentImageEntity.DataBean.ImagesBean> getImage() {
                return image;
            }

            public void setImage(List<ProductCommentImageEntity.DataBean.ImagesBean> image) {
                this.image = image;
            }
        }
    }


}
