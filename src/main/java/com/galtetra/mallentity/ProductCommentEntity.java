/*
 * Holds an order awaiting a review or an additional review, and its ProductsBean doubles as row
 * data for a multi-item list. The reply fills id, name and describe_img. getItemType() then turns
 * the top flag into the view type, which the com.chad.library multi-item adapter uses to choose a
 * layout for each row.
 */
package com.galtetra.mallentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** One order waiting for a review or an additional review, with its products. */
public class ProductCommentEntity {
    public static class DataBean {
        private int id;
        /**
         * Null until set. The list is stored by reference, so the page's later flag changes land
         * on the same objects it reads back.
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

        /** A product row of the comment-success page; oid, header, top and additionalComment are set by the page. */
        public static class ProductsBean implements MultiItemEntity {
            /**
             * Stays 0 until set, just as the three booleans below stay false. A row built from the
             * reply alone is therefore a plain product row of type 34.
             */
            private int oid;
            private String name;
            private String describe_img;
            /**
             * header and additionalComment are plain flags read through their getters. Neither one
             * has any effect on the item type.
             */
            private boolean header;
            private boolean top;
            private boolean additionalComment;

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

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

            public boolean isHeader() {
                return header;
            }

            public void setHeader(boolean header) {
                this.header = header;
            }

            public boolean isTop() {
                return top;
            }

            public void setTop(boolean top) {
                this.top = top;
            }

            public boolean isAdditionalComment() {
                return additionalComment;
            }

            public void setAdditionalComment(boolean additionalComment) {
                this.additionalComment = additionalComment;
            }

            /** The top row (17) holds the page's own buttons; the others (34) are products. */
            @Override
            public int getItemType() {
                // The result depends on top alone. A fresh row, with top false by default, gives
                // 34, and setTop(true) switches it to 17 whatever header or additionalComment
                // hold. Adding a third row kind needs another value returned here.
                return top ? 17 : 34;
            }
        }
    }
}
