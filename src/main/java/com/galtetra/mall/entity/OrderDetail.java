/*
 * Request body for an order query: a status code, a min–max range, and a list of items, each with
 * a quantity, a discount and attributes made of a color and comment images. The outer object, its
 * status and its range are fixed at construction and expose only getters. OrderItem and its
 * attributes are filled through setters before the body is written.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class OrderDetail {

    private OrderStatus status;
    private Range range;
    private List<OrderItem> items;
    private String source;

    /**
     * source is not a parameter, so every instance carries "app". The items list is kept by
     * reference, so items added to it after construction still appear when the body is written.
     */
    public OrderDetail(OrderDetail.OrderStatus status, OrderDetail.Range range, List<OrderItem> items) {
        this.status = status;
        this.range = range;
        this.items = items;
        source = "app";
    }

    // Read by fastjson when the body is written.
    public OrderStatus getStatus() { return status; }
    public Range getRange() { return range; }
    public List<OrderItem> getItems() { return items; }
    public String getSource() { return source; }

    public static class OrderStatus {

        private int code;

        public OrderStatus(int code) {
            this.code = code;
        }

        public int getCode() { return code; }
    }

    public static class Range {
        private int min;
        private int max;

        /**
         * Stores both bounds exactly as given, without comparing them.
         */
        public Range(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public int getMin() { return min; }
        public int getMax() { return max; }
    }

    /**
     * quantity and discount default to 0, and attributes to null, until their setters run.
     */
    public static class OrderItem {

        private int quantity;
        private int discount;
        private OrderItem.ItemAttributes attributes;

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setAttributes(OrderItem.ItemAttributes attributes) {
            this.attributes = attributes;
        }

        public int getQuantity() { return quantity; }
        public int getDiscount() { return discount; }
        public OrderItem.ItemAttributes getAttributes() { return attributes; }

        /**
         * Holds the color string and the same list reference that was passed to setImages.
         */
        public static class ItemAttributes {
            private String color;
            private List<ProductCommentImageEntity.ImageWrapper.CommentImage> images;

            public void setColor(String color) {
                this.color = color;
            }

            public void setImages(List<ProductCommentImageEntity.ImageWrapper.CommentImage> images) {
                this.images = images;
            }

            public String getColor() { return color; }
            public List<ProductCommentImageEntity.ImageWrapper.CommentImage> getImages() { return images; }
        }
        private String itemId;

        public String getItemId() {
            return itemId;
        }

        private String skuId;

        public String getSkuId() {
            return skuId;
        }

        private String buyTogetherInfo;

        public String getBuyTogetherInfo() {
            return buyTogetherInfo;
        }

        private String payAmount;

        public String getPayAmount() {
            return payAmount;
        }
    }
}
