package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Set;

/**
 * Row model for BaseQuickAdapter multi-type lists. getItemType() returns itemType, and the adapter
 * uses it to pick the row layout. The no-arg constructor leaves itemType at 0.
 */
public class ExpandableNode implements MultiItemEntity {
    protected int position;
    protected int itemType;
    protected int level;

    private boolean expanded;
    private boolean selected;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ExpandableNode(int itemType) {
        this.itemType = itemType;
    }

    public ExpandableNode() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Same value as getItemType(), so setItemType changes what both return.
     */
    public int getType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Shared name, code, subtitle and count fields for the subclasses below.
     */
    public static class ItemData extends ExpandableNode {
        protected String name;
        protected int code;
        protected boolean checked;
        protected String subtitle;
        protected int count;

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }


    public static class TextItem extends ItemData {
        protected String title;
        protected String content;
        protected String imageUrl;
        protected String linkUrl;
        protected int sortOrder;

        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        /**
         * Returns the same field as ItemData.getSubtitle, so the result does not change for
         * TextItem.
         */
        @Override
        public String getSubtitle() {
            return subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTitle() {
            return title;
        }
    }


    /**
     * Count is kept in total, not in the inherited count field. getCount and setCount both use
     * total, so they never read or write ItemData.count.
     */
    public static class SelectableItem extends ItemData {
        protected Set<Integer> pickedIds;
        protected boolean enabled;
        protected int total;
        private Set<Integer> selectedIds;

        /**
         * Both id sets are stored and returned by reference. Changes the caller makes to a passed
         * set show up here.
         */
        public Set<Integer> getSelectedIds() {
            return selectedIds;
        }

        @Override
        public int getCount() {
            return total;
        }

        @Override
        public void setCount(int count) {
            this.total = count;
        }

        public void setSelectedIds(Set<Integer> selectedIds) {
            this.selectedIds = selectedIds;
        }

        public Set<Integer> getPickedIds() {
            return pickedIds;
        }

        public void setPickedIds(Set<Integer> pickedIds) {
            this.pickedIds = pickedIds;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }


    public static class ProductDetail extends TextItem {
        protected String productName;
        protected String sku;
        protected String remark;
        protected String thumbUrl;
        /**
         * Unlike the other fields, status is private, so subclasses must go through getStatus and
         * setStatus.
         */
        private int status;
        protected int quantity;
        protected int price;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setSku(String sku){
            this.sku = sku;
        }

        public void setRemark(String remark){
            this.remark = remark;
        }
    }

}
