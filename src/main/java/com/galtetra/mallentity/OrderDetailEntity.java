package com.galtetra.mallentity;

import java.util.List;

/** Orders of the order list (status 1 to pay, 2 to send, 3/4 sent, 5 done, 6 closed, 8/9 reviewed) with their products. */
public class OrderDetailEntity {
    public static class DataBean {
        private int id;
        private int status;
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class ProductsBean {
            private String product_name;
            private String product_image;
            private String sku;
            private String amount;
            private int num;
            private int rights_status;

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
