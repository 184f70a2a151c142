/*
 * Models a classified listing of a shop page as a small tree of plain beans: a list of items, each
 * with one header and a list of products. A header and a product each hold a ClassifyAction of the
 * same type, so code that follows either one can treat both alike. Every field is mutable and null
 * or zero until set, and no method checks or copies the lists it is handed.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class ShopPageClassifyEntity {
    private List<ClassifyItem> items;

    public List<ClassifyItem> getItems() {
        return items;
    }

    public void setItems(List<ClassifyItem> items) {
        this.items = items;
    }

    /**
     * One section of the listing, a header with its products. Either part can be null if it was
     * never set, so readers must check both.
     */
    public static class ClassifyItem {
        private Header header;
        private List<ClassifyProduct> products;

        public Header getHeader() {
            return header;
        }

        public void setHeader(Header header) {
            this.header = header;
        }

        public List<ClassifyProduct> getProducts() {
            return products;
        }

        public void setProducts(List<ClassifyProduct> products) {
            this.products = products;
        }

        /**
         * Section heading with two titles and an image URL, plus an action of its own that is
         * separate from the actions of the products below it.
         */
        public static class Header {
            private String title;
            private String nextTitle;
            private String imageUrl;
            private ClassifyAction action;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNextTitle() {
                return nextTitle;
            }

            public void setNextTitle(String nextTitle) {
                this.nextTitle = nextTitle;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public ClassifyAction getAction() {
                return action;
            }

            public void setAction(ClassifyAction action) {
                this.action = action;
            }
        }
    }

    /**
     * One product cell. id is an int, so an unset id reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    public static class ClassifyProduct {
        private int id;
        private String title;
        private String imageUrl;
        private ClassifyAction action;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public ClassifyAction getAction() {
            return action;
        }

        public void setAction(ClassifyAction action) {
            this.action = action;
        }
    }

    /**
     * Target of a header or a product. type is a free string with no fixed set of values in this
     * class. The other fields fall into sets by their prefix: page (pageId, pageExtra), product
     * (productId), coupon (couponType, couponId, couponExtra), diyId, and group (groupId,
     * groupExtra).
     */
    public static class ClassifyAction {
        private String type;
        /**
         * The int fields read as 0 when not set, while the string fields read as null.
         */
        private int pageId;
        private String pageExtra;
        private int productId;
        private int couponType;
        private int couponId;
        private String couponExtra;
        /**
         * diyId and groupId are strings, unlike the int pageId, productId and couponId, so
         * comparing them needs equals rather than ==.
         */
        private String diyId;
        private String groupId;
        private String groupExtra;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPageId() {
            return pageId;
        }

        public void setPageId(int pageId) {
            this.pageId = pageId;
        }

        public String getPageExtra() {
            return pageExtra;
        }

        public void setPageExtra(String pageExtra) {
            this.pageExtra = pageExtra;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getCouponType() {
            return couponType;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getCouponExtra() {
            return couponExtra;
        }

        public void setCouponExtra(String couponExtra) {
            this.couponExtra = couponExtra;
        }

        public String getDiyId() {
            return diyId;
        }

        public void setDiyId(String diyId) {
            this.diyId = diyId;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupExtra() {
            return groupExtra;
        }

        public void setGroupExtra(String groupExtra) {
            this.groupExtra = groupExtra;
        }
    }
}
