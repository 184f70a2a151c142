/*
 * Holds a product's review summary: a total count, a list of ProductComment entries, an evaluate
 * record with a float score, and a user record with a name and avatar. All members are plain
 * get/set pairs with no checks.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class GoodDetailEvaluateBean implements IEntity {
    /**
     * Stored apart from the list, and nothing here ties it to product_comment.size(). A total of
     * 20 with 5 entries in the list is stored as given.
     */
    private int total;
    private List<ProductComment> product_comment;
    private ProductEvaluate product_evaluate;
    private User user;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ProductComment> getProduct_comment() {
        return product_comment;
    }

    public void setProduct_comment(List<ProductComment> product_comment) {
        this.product_comment = product_comment;
    }

    public ProductEvaluate getProduct_evaluate() {
        return product_evaluate;
    }

    public void setProduct_evaluate(ProductEvaluate product_evaluate) {
        this.product_evaluate = product_evaluate;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class ProductEvaluate {
        /**
         * A float, so a value such as 4.5 keeps its fraction; this class does no rounding or
         * formatting.
         */
        private float score;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }

    /**
     * Distinct from CommentEntity.User: this one has only a name and an avatar, with no nickname.
     */
    public static class User {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
