/*
 * Holds the products of one shop decoration block. Each product has an id, name, image, two prices
 * and a list of activities, of which only the name is kept. Prices are Strings as received, so
 * comparing sale_price with advise_price parses both first. For example, "9.9" against "12"
 * compares wrongly as text, because "9" sorts after "1".
 */
package com.galtetra.mallentity;

import java.util.List;

/** Products of a shop decoration block. */
public class ProductDecorationEntity {
    public static class DataBean {
        private List<ProductsBean> products;

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public static class ProductsBean {
            /**
             * Defaults to 0 when absent.
             */
            private int id;
            private String name;
            private String image;
            private String sale_price;
            private String advise_price;
            /**
             * Null when the reply omits activities, so an empty list and a missing key are
             * different cases for readers.
             */
            private List<ActivitiesBean> activities;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getAdvise_price() {
                return advise_price;
            }

            public void setAdvise_price(String advise_price) {
                this.advise_price = advise_price;
            }

            public List<ActivitiesBean> getActivities() {
                return activities;
            }

            public void setActivities(List<ActivitiesBean> activities) {
                this.activities = activities;
            }

            public static class ActivitiesBean {
                /**
                 * Only the activity's name is kept, so any other field the reply sends for an
                 * activity is not held here.
                 */
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
