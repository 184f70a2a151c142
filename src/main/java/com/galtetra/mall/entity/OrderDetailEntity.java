/*
 * Describes order records as nested types: a record carries its status, counts, fee, images, an
 * optional group block and a list of line items, and each line may carry sku details. The outer
 * class has no fields of its own; the data lives in the nested types. Every member is a plain
 * field with a getter and setter and no method computes or validates anything, so unset ints read
 * 0, booleans false and references null.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class OrderDetailEntity implements IEntity {
    /**
     * One order record; it and each of its lines hold an orderId set separately, and nothing here
     * keeps the two equal.
     */
    public static class OrderRecordItem {
        private int id;
        private String name;
        /**
         * Status is a bare int with no constants or checks here, so the meaning of its values
         * lives with the code that reads it.
         */
        private int status;
        private String orderId;
        /**
         * quantity and totalCount are independent ints, neither derived from the items list, so a
         * caller that changes items must update them itself.
         */
        private int quantity;
        private String remarkValue;
        private int totalCount;
        /**
         * Kept as a string, so a fee such as "0.00" must be parsed before any arithmetic.
         */
        private String deliveryFee;
        /**
         * Arrays and lists here are stored and returned by reference with no copy, so editing a
         * returned array or list changes this record.
         */
        private String[] images;
        /**
         * Null when no group data was set; callers should check it before reading the group
         * fields.
         */
        private GroupInfo groupInfo;
        private List<OrderRecordSubItem> items;
        /**
         * Defaults to false and is read through isReplyable() rather than a get-prefixed getter.
         */
        private boolean replyable;

        public boolean isReplyable() {
            return replyable;
        }

        public void setReplyable(boolean replyable) {
            this.replyable = replyable;
        }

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getRemarkValue() {
            return remarkValue;
        }

        public void setRemarkValue(String remarkValue) {
            this.remarkValue = remarkValue;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public String[] getImages() {
            return images;
        }

        public void setImages(String[] images) {
            this.images = images;
        }

        public GroupInfo getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfo groupInfo) {
            this.groupInfo = groupInfo;
        }

        public List<OrderRecordSubItem> getItems() {
            return items;
        }

        public void setItems(List<OrderRecordSubItem> items) {
            this.items = items;
        }

        /**
         * Group data for a record: an end time, a member count and a group id, each reading 0 when
         * unset.
         */
        public static class GroupInfo {
            /**
             * Stored as a long so large values are not cut to 32 bits; no conversion happens here.
             */
            private long endTimeSeconds;
            private int memberCount;

            public long getEndTimeSeconds() {
                return endTimeSeconds;
            }

            public void setEndTimeSeconds(long endTimeSeconds) {
                this.endTimeSeconds = endTimeSeconds;
            }

            public int getMemberCount() {
                return memberCount;
            }

            public void setMemberCount(int memberCount) {
                this.memberCount = memberCount;
            }
            /**
             * Defaults to 0 when no group id was set, so 0 cannot be told apart from a missing id.
             */
            private int groupId;

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }
        }

        /**
         * One line of a record; it holds images as a String[] and imageJson as a single string,
         * set independently of each other, plus an optional SkuInfo.
         */
        public static class OrderRecordSubItem {
            private String imageJson;
            private String title;
            private String measure;
            private String price;
            /**
             * productCount and sequence default to 0, and nothing here sorts lines by sequence.
             */
            private int productCount;
            private int sequence;
            private String spec;
            private String[] images;
            private String name;
            private String remark;
            private String orderId;
            /**
             * Null unless set, so callers must check it before reading the sku name or image.
             */
            private SkuInfo skuInfo;
            /**
             * itemId and skuId read 0 when absent, which looks the same as an id of 0.
             */
            private int itemId;
            private int skuId;

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public String getImageJson() {
                return imageJson;
            }

            public void setImageJson(String imageJson) {
                this.imageJson = imageJson;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMeasure() {
                return measure;
            }

            public void setMeasure(String measure) {
                this.measure = measure;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getProductCount() {
                return productCount;
            }

            public void setProductCount(int productCount) {
                this.productCount = productCount;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String[] getImages() {
                return images;
            }

            public void setImages(String[] images) {
                this.images = images;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public SkuInfo getSkuInfo() {
                return skuInfo;
            }

            public void setSkuInfo(SkuInfo skuInfo) {
                this.skuInfo = skuInfo;
            }

            public static class SkuInfo {
                private String skuName;
                private String image;

                public String getSkuName() {
                    return skuName;
                }

                public void setSkuName(String skuName) {
                    this.skuName = skuName;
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
}
