/*
 * Maps one page of the goods a coupon covers. data wraps a DataBean, whose rows each carry an id
 * and a product_image string that stays unparsed here; a reader must parse it before showing a
 * picture. Both nested types are plain holders with no checks.
 */
package com.galtetra.mallentity;

import java.util.List;

/**
 * The goods a coupon applies to, one page (its total count and each good's id and image JSON).
 */
public class CouponImageEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Can exceed rows.size(), since rows holds one page.
         */
        private int totalCount;
        private List<RowsBean> rows;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private int id;
            /**
             * JSON text, not a URL or a list; null until set.
             */
            private String product_image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProduct_image() {
                return product_image;
            }

            public void setProduct_image(String product_image) {
                this.product_image = product_image;
            }
        }
    }
}
