/*
 * Holds orders open for an additional review, each an id with product rows that carry a name and a
 * describe_img. Unlike ProductCommentEntity's products, these rows hold no page flags and do not
 * implement MultiItemEntity.
 */
package com.galtetra.mallentity;

import java.util.List;

/** Orders that can take an additional review, with their products. */
public class ProductCommentAddtionalEntity {
    public static class DataBean {
        private int id;
        /**
         * Null until set. id defaults to 0 when the reply omits it.
         */
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class ProductsBean {
            private String name;
            private String describe_img;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescribe_img() {
                return describe_img;
            }

            public void setDescribe_img(String describe_img) {
                this.describe_img = describe_img;
            }
        }
    }
}
