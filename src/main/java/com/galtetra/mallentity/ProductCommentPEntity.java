/*
 * Holds an order's review reply together with the extra fields a page needs to draw it as one
 * list. DataBean carries a list of per-product reviews plus one logistics rating and one order
 * rating. Each ProductEvaluateBeanX holds the product, the reviewer, the product's rating and a
 * thread of ProductCommentBean entries. Its extra page fields mirror the two rating beans in type:
 * an int level and a String text for each. The order-level ratings can therefore ride on a product
 * row instead of needing a second item kind.
 */
package com.galtetra.mallentity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

/** Reply of an order's reviews: per product the buyer's rating and comment thread, and the order's logistics and service ratings. */
public class ProductCommentPEntity implements IEntity {
    public static class DataBean {
        /**
         * Null until set. Its order fixes which entry is last, and therefore which entry carries
         * the footer.
         */
        private List<ProductEvaluateBeanX> product_evaluate;
        /**
         * Both rating beans may be null when the reply leaves them out, so copying their values
         * onto a row checks each first.
         */
        private LogisticsEvaluateBean logistics_evaluate;
        private OrderCommentBean order_comment;

        public List<ProductEvaluateBeanX> getProduct_evaluate() {
            return product_evaluate;
        }

        public void setProduct_evaluate(List<ProductEvaluateBeanX> product_evaluate) {
            this.product_evaluate = product_evaluate;
        }

        public LogisticsEvaluateBean getLogistics_evaluate() {
            return logistics_evaluate;
        }

        public void setLogistics_evaluate(LogisticsEvaluateBean logistics_evaluate) {
            this.logistics_evaluate = logistics_evaluate;
        }

        public OrderCommentBean getOrder_comment() {
            return order_comment;
        }

        public void setOrder_comment(OrderCommentBean order_comment) {
            this.order_comment = order_comment;
        }

        /**
         * Same shape as LogisticsEvaluateBean: an int level that defaults to 0 and a String
         * description that defaults to null. The two stay separate types, so each is read through
         * its own getters.
         */
        public static class OrderCommentBean {
            private int evaluate_level;
            private String evaluate_descb;

            public int getEvaluate_level() {
                return evaluate_level;
            }

            public void setEvaluate_level(int evaluate_level) {
                this.evaluate_level = evaluate_level;
            }

            public String getEvaluate_descb() {
                return evaluate_descb;
            }

            public void setEvaluate_descb(String evaluate_descb) {
                this.evaluate_descb = evaluate_descb;
            }
        }

        public static class LogisticsEvaluateBean {
            private int evaluate_level;
            private String evaluate_descb;

            public int getEvaluate_level() {
                return evaluate_level;
            }

            public void setEvaluate_level(int evaluate_level) {
                this.evaluate_level = evaluate_level;
            }

            public String getEvaluate_descb() {
                return evaluate_descb;
            }

            public void setEvaluate_descb(String evaluate_descb) {
                this.evaluate_descb = evaluate_descb;
            }
        }

        /** One product's review; the page marks the last one as footer and puts the order's ratings on it. */
        public static class ProductEvaluateBeanX {
            private String product_name;
            private String product_image;
            private String content;
            /**
             * Null when the reply omits the reviewer.
             */
            private UserBean user;
            /**
             * Holds this product's level, with its time as a String, unlike the long created_at of
             * the negotiation rows.
             */
            private ProductEvaluateBean product_evaluate;
            /**
             * Null until set. Entries are told apart by their type string, so readers compare with
             * equals, as in "additional".equals(getType()).
             */
            private List<ProductCommentBean> product_comment;
            /**
             * This field and the four after it are not in the reply row. They stay false, 0, null,
             * 0 and null until the page sets them.
             */
            private boolean footer;
            /**
             * These pairs match evaluate_level and evaluate_descb in type. For example, a
             * logistics rating of level 4 with text "fast" fits as logisticsStar 4 and
             * logisticsDesc "fast".
             */
            private int logisticsStar;
            private String logisticsDesc;
            private int orderStar;
            private String orderDesc;

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_image() {
                return product_image;
            }

            public void setProduct_image(String product_image) {
                this.product_image = product_image;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public ProductEvaluateBean getProduct_evaluate() {
                return product_evaluate;
            }

            public void setProduct_evaluate(ProductEvaluateBean product_evaluate) {
                this.product_evaluate = product_evaluate;
            }

            public List<ProductCommentBean> getProduct_comment() {
                return product_comment;
            }

            public void setProduct_comment(List<ProductCommentBean> product_comment) {
                this.product_comment = product_comment;
            }

            /**
             * True only on the row the page marks. With a single product, that same product is
             * both the only row and the footer.
             */
            public boolean isFooter() {
                return footer;
            }

            public void setFooter(boolean footer) {
                this.footer = footer;
            }

            public int getLogisticsStar() {
                return logisticsStar;
            }

            public void setLogisticsStar(int logisticsStar) {
                this.logisticsStar = logisticsStar;
            }

            public String getLogisticsDesc() {
                return logisticsDesc;
            }

            public void setLogisticsDesc(String logisticsDesc) {
                this.logisticsDesc = logisticsDesc;
            }

            public int getOrderStar() {
                return orderStar;
            }

            public void setOrderStar(int orderStar) {
                this.orderStar = orderStar;
            }

            public String getOrderDesc() {
                return orderDesc;
            }

            public void setOrderDesc(String orderDesc) {
                this.orderDesc = orderDesc;
            }

            /**
             * Holds the reviewer as received, with the avator field spelled as the reply names it.
             */
            public static class UserBean {
                private String name;
                private String avator;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvator() {
                    return avator;
                }

                public void setAvator(String avator) {
                    this.avator = avator;
                }
            }

            /**
             * evaluate_level defaults to 0 when missing, which readers cannot tell apart from a 0
             * that was sent.
             */
            public static class ProductEvaluateBean {
                private int evaluate_level;
                private String created_at;

                public int getEvaluate_level() {
                    return evaluate_level;
                }

                public void setEvaluate_level(int evaluate_level) {
                    this.evaluate_level = evaluate_level;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }
            }

            /** type is "evaluate", "evaluate_auto", "additional" or "reply"; image_array is a JSON array of images. */
            public static class ProductCommentBean {
                private String type;
                private String comment;
                /**
                 * Unparsed JSON text. Each comment's images are parsed from it separately, and
                 * null means none was set.
                 */
                private String image_array;
                /**
                 * Kept as the String the reply sends, not as a number.
                 */
                private String created_at;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getImage_array() {
                    return image_array;
                }

                public void setImage_array(String image_array) {
                    this.image_array = image_array;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }
            }
        }
    }
}
