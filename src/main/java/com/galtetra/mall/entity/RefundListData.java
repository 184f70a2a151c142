/*
 * Models a page of refund entries, with RefundPage holding the list and each RefundItem describing
 * one refund. Most fields of an entry are strings, with a long remaining time and an int count.
 * The outer class holds no fields, and no method computes or checks anything.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class RefundListData implements IEntity {
    public static class RefundPage {
        /**
         * Null until set and returned by reference, so an empty page should be checked for both
         * null and an empty list.
         */
        private List<RefundItem> list;

        public List<RefundItem> getList() {
            return list;
        }

        public void setList(List<RefundItem> list) {
            this.list = list;
        }

        public static class RefundItem {
            /**
             * The id is a string here, unlike the int ids of the order and SKU entities in this
             * package, so comparing it with an int needs a conversion.
             */
            private String id;
            private String storeName;
            private String orderNo;
            private String type;
            /**
             * type and status are free strings with no constants or checks here.
             */
            private String status;
            /**
             * A long with no unit conversion; nothing here counts it down, so it stays whatever
             * was last set.
             */
            private long remainingTime;
            private String skuName;
            private String sku;
            /**
             * The refund price is a string and num an int reading 0 when absent; nothing
             * multiplies or checks them together.
             */
            private String refundPrice;
            private int num;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public long getRemainingTime() {
                return remainingTime;
            }

            public void setRemainingTime(long remainingTime) {
                this.remainingTime = remainingTime;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getRefundPrice() {
                return refundPrice;
            }

            public void setRefundPrice(String refundPrice) {
                this.refundPrice = refundPrice;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
