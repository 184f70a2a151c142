/*
 * Holds one page of after-sale requests as data.list, with one ListBean per request giving its
 * order number, shop, product details, state and a countdown. status is a String code and image is
 * JSON text, so readers compare the first as text and parse the second before use. Nothing is
 * validated, so data, list and image may each be null.
 */
package com.galtetra.mallentity;

import java.util.List;

/**
 * One page of the buyer's after-sale requests (rights_protection/list).
 */
public class RightProtecttionEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int that defaults to 0 when absent.
             */
            private int req_id;
            private String shop_name;
            private String order_no;
            /** "1" to "10". */
            private String status;
            /** Seconds left for the current step. */
            private long count_down;
            private String product_name;
            private String sku;
            private double sale_price;
            private int num;
            /** JSON object with a "thumbnail" url. */
            private String image;

            public int getReq_id() {
                return req_id;
            }

            public void setReq_id(int req_id) {
                this.req_id = req_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            /**
             * Returns the code as text, so an exact check reads "10".equals(getStatus()). Range
             * tests need Integer.parseInt first, which fails on null.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Seconds remaining. For example, 3725 splits into 1 h, 2 min and 5 s via 3725 / 3600
             * = 1, (3725 % 3600) / 60 = 2 and 3725 % 60 = 5.
             */
            public long getCount_down() {
                return count_down;
            }

            public void setCount_down(long count_down) {
                this.count_down = count_down;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            /**
             * A double, unlike the String prices of the order list. A product such as 19.9 * 3
             * yields 59.699999999999996 in double arithmetic, not 59.7, so display rounds it.
             */
            public double getSale_price() {
                return sale_price;
            }

            public void setSale_price(double sale_price) {
                this.sale_price = sale_price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            /**
             * Returns the JSON text, such as {"thumbnail":"a.jpg"}, which is parsed to reach the
             * thumbnail url. A null image leaves nothing to parse.
             */
            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
