/*
 * Maps one entry of a product's review list. The top-level review has a content string, a
 * ProductEvaluateBean with the rating level and creation time, a UserBean for the reviewer, and a
 * list of ProductCommentBean entries. The times are not uniform: created_at is a long in
 * ProductEvaluateBean but a String in ProductCommentBean, so the two cannot be compared without
 * converting. No field is checked, and the nested beans and the list stay null until set.
 */
package com.galtetra.mallentity;

import java.util.List;

/** One review in a product's review list: the buyer, the rating and the comment thread (evaluate, additional, reply). */
public class EvaluateListBeanBody {
    private String content;
    private ProductEvaluateBean product_evaluate;
    private UserBean user;
    /**
     * Each entry carries its own type; nothing here orders or groups the entries, so a reader
     * filters by type.
     */
    private List<ProductCommentBean> product_comment;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ProductEvaluateBean getProduct_evaluate() {
        return product_evaluate;
    }

    public void setProduct_evaluate(ProductEvaluateBean product_evaluate) {
        this.product_evaluate = product_evaluate;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<ProductCommentBean> getProduct_comment() {
        return product_comment;
    }

    public void setProduct_comment(List<ProductCommentBean> product_comment) {
        this.product_comment = product_comment;
    }

    public static class ProductEvaluateBean {
        /**
         * An int with no range check here.
         */
        private int evaluate_level;
        /**
         * A raw long, unlike the String created_at of the comment entries.
         */
        private long created_at;

        public int getEvaluate_level() {
            return evaluate_level;
        }

        public void setEvaluate_level(int evaluate_level) {
            this.evaluate_level = evaluate_level;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }
    }

    public static class UserBean {
        private String name;
        /**
         * The spelling avator is shared by the field, getter and setter; a rename must change all
         * three together.
         */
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

    /** type is "evaluate", "evaluate_auto", "additional" or "reply"; image is a JSON array of images. */
    public static class ProductCommentBean {
        private String type;
        private String comment;
        /**
         * Array text, not a list; parse it before use.
         */
        private String image;
        /**
         * A String here, unlike the long in ProductEvaluateBean, so sorting it sorts text, not
         * time.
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
