/*
 * Holds the search reply as plain fields with getters and setters: DataBean carries a count and
 * the list of RowsBean, one per product found. Each row also implements MultiItemEntity from the
 * BRVAH adapter library, so one adapter can lay out the same rows in two ways according to their
 * itemType.
 */
package com.galtetra.mallentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** Reply of the product search: a page of rows. */
public class SearchProductEntity {
    /**
     * The body of one search page; rows is null until it is set, so callers should check it before
     * iterating.
     */
    public static class DataBean {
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

        /** One product found; itemType 17 shows it as a grid cell, 34 as a list row. */
        public static class RowsBean implements MultiItemEntity {
            private int p_id;
            private String p_name;
            private String p_image;
            /**
             * Both prices are kept as Strings, so any sum or comparison must parse them first.
             */
            private String p_sale_price;
            private String p_advise_price;
            private int p_paid_num;
            /**
             * getItemType below satisfies MultiItemEntity, so the adapter picks the layout from
             * this field; a row whose type was never set keeps 0, which matches neither 17 nor 34.
             */
            private int itemType;

            public int getP_id() {
                return p_id;
            }

            public void setP_id(int p_id) {
                this.p_id = p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }

            public String getP_image() {
                return p_image;
            }

            public void setP_image(String p_image) {
                this.p_image = p_image;
            }

            public String getP_sale_price() {
                return p_sale_price;
            }

            public void setP_sale_price(String p_sale_price) {
                this.p_sale_price = p_sale_price;
            }

            public String getP_advise_price() {
                return p_advise_price;
            }

            public void setP_advise_price(String p_advise_price) {
                this.p_advise_price = p_advise_price;
            }

            public int getP_paid_num() {
                return p_paid_num;
            }

            public void setP_paid_num(int p_paid_num) {
                this.p_paid_num = p_paid_num;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
