/*
 * Holds one row of the order list. DataBean carries the order's ids, status and type codes, money
 * amounts, shop name, group details and product rows, and ProductsBean describes each product
 * line. Money values stay Strings as received, while counts and codes are ints, so any sum parses
 * the amounts first. Nothing here maps the codes, so readers branch on getStatus() and
 * getOrder_type() themselves.
 */
package com.galtetra.mallentity;

import java.util.List;

/** An order of the order list (status 1 to pay, 2 to send, 3/4 sent, 5 done, 6 closed, 8/9 reviewed, 11 grouping; order_type 1 normal, 2 cycle, 3 group buy) with its products. */
public class OrderDetailEntity {
    public static class DataBean {
        private int id;
        private String order_no;
        private int status;
        private int order_type;
        /**
         * Both amounts are Strings, so arithmetic on total_price or delivery_fee parses them
         * first. For example, "12.50" plus "3.00" is 15.50 only after conversion, while string
         * concatenation would give "12.503.00".
         */
        private String total_price;
        private String delivery_fee;
        private String shop_name;
        /**
         * Stays null unless set, so readers test it before calling getGroup_id(). A group_id of 0
         * cannot be told apart from an absent one.
         */
        private GroupInfoBean group_info;
        /**
         * Null until set. Each entry is one product line of this order.
         */
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(String delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public GroupInfoBean getGroup_info() {
            return group_info;
        }

        public void setGroup_info(GroupInfoBean group_info) {
            this.group_info = group_info;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class GroupInfoBean {
            private int group_id;

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }
        }

        public static class ProductsBean {
            /**
             * A per-line id, distinct from DataBean's own id field.
             */
            private int order_product_id;
            private String product_name;
            private String product_image;
            private String sku;
            /**
             * amount is a String and num an int, so any arithmetic combining them parses amount
             * first.
             */
            private String amount;
            private int num;
            /**
             * Held per product rather than per order, so after-sale state can differ between lines
             * of one order. It defaults to 0 when absent.
             */
            private int rights_status;

            public int getOrder_product_id() {
                return order_product_id;
            }

            public void setOrder_product_id(int order_product_id) {
                this.order_product_id = order_product_id;
            }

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

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getRights_status() {
                return rights_status;
            }

            public void setRights_status(int rights_status) {
                this.rights_status = rights_status;
            }
        }
    }
}
