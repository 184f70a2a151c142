/*
 * Coupon response model whose CouponData holds a list of CouponItem entries for a multi-type list.
 * Each item carries display fields such as title, subtitle, image, icon and tag, and numeric
 * fields such as discount, weight, rating, priority and quantity. It also holds two mutable
 * values: a selection flag and the adapter item type. All other fields expose getters only.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galtetra.daddylabbaselibrary.base.IEntity;

import java.util.List;

/**
 * 优惠券对象模型
 */
public class CouponEntity implements IEntity {

    public static class CouponData{
        private List<CouponItem> items;

        /**
         * Returns the stored list itself, or null when none was set; no setter exists here.
         */
        public List<CouponItem> getItems() {
            return items;
        }

        public static class CouponItem implements MultiItemEntity {
            private int id;
            private String title;
            private String subtitle;
            private int type;
            private String image;
            private String code;
            private String desc;
            private String icon;
            private double discount;
            private double weight;
            private int level;
            private String tag;
            /**
             * rating is a float, while count, priority, quantity and sort are ints, and discount
             * and weight are doubles.
             */
            private float rating;
            private int count;
            private int priority;
            private int quantity;
            private int sort;
            private String name;
            /**
             * selected and itemType are the only fields with setters, so they are the only values
             * this code lets callers change.
             */
            private boolean selected;
            /**
             * Starts at 0 and stays 0 until setItemType is called; getItemType returns it
             * unchanged, so the item's list type depends on whoever sets it.
             */
            private int itemType;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getId() {
                return id;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public int getPriority() {
                return priority;
            }

            public int getSort() {
                return sort;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getImage() {
                return image;
            }

            public double getDiscount() {
                return discount;
            }

            public String getCode() {
                return code;
            }

            public int getCount() {
                return count;
            }

            public float getRating() {
                return rating;
            }

            public double getWeight() {
                return weight;
            }

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public int getLevel() {
                return level;
            }

            public String getTag() {
                return tag;
            }

            public String getIcon() {
                return icon;
            }
        }

    }
}
