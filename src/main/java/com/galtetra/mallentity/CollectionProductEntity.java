/*
 * Maps the reply of the collected-products list into a page holder, DataBean, which has a total
 * count and a list of RowsBean, one per product. RowsBean mixes underscore fields that follow the
 * reply's keys with the camel-case fields goodsState, selected and checked. The outer class
 * declares no fields and serves only as a namespace for the nested types. No setter validates or
 * copies its input.
 */
package com.galtetra.mallentity;

import java.util.List;

/** Reply of the collected-products list: a page of rows and the total count. */
public class CollectionProductEntity {
    public static class DataBean {
        /**
         * Can exceed rows.size(), since rows holds just one page.
         */
        private int totalCount;
        /**
         * Null until setRows runs; the list is stored as given, not copied.
         */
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

        /** One collected product. shelf_status "1" is on sale; out_of_stock 1 is sold out; goodsState 51/68 mark the off-shelf and sold-out rows. */
        public static class RowsBean {
            /**
             * Kept apart from product_id: one identifies the collection entry, the other the
             * product.
             */
            private int collection_id;
            private int product_id;
            private String name;
            private String image;
            /**
             * The price as text, never parsed here.
             */
            private String sale_price;
            /**
             * A String, unlike out_of_stock, so compare it with "1" rather than with the number 1.
             */
            private String shelf_status;
            private int out_of_stock;
            /**
             * An int stored as given, with no range check.
             */
            private int show_shopping_cart;
            private int goodsState;
            /**
             * Independent of checked; setting one boolean leaves the other unchanged.
             */
            private boolean selected;
            private boolean checked;

            public int getCollection_id() {
                return collection_id;
            }

            public void setCollection_id(int collection_id) {
                this.collection_id = collection_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getShelf_status() {
                return shelf_status;
            }

            public void setShelf_status(String shelf_status) {
                this.shelf_status = shelf_status;
            }

            public int getOut_of_stock() {
                return out_of_stock;
            }

            public void setOut_of_stock(int out_of_stock) {
                this.out_of_stock = out_of_stock;
            }

            public int getShow_shopping_cart() {
                return show_shopping_cart;
            }

            public void setShow_shopping_cart(int show_shopping_cart) {
                this.show_shopping_cart = show_shopping_cart;
            }

            public int getGoodsState() {
                return goodsState;
            }

            public void setGoodsState(int goodsState) {
                this.goodsState = goodsState;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
