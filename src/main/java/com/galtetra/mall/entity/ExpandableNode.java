/*
 * Row models for a multi-type list adapter. ExpandableNode holds the view type, level, position
 * and the expanded and selected flags, and ItemData, TextItem, SelectableItem and ProductDetail
 * each add row fields on top of that chain. The adapter picks a row layout from getItemType, and
 * each subclass's setType writes that shared itemType. Several accessors read or write a field
 * whose name differs from their own, so pair setters and getters by the field they touch rather
 * than by name; the comments on each accessor give the pairings.
 */
package com.galtetra.mall.entity;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Set;

/**
 * Both constructors leave level and position at 0, and the no-argument constructor also leaves
 * itemType at 0 until setItemType or setType runs.
 */
public class ExpandableNode implements MultiItemEntity {
    protected int position;
    protected int itemType;
    protected int level;

    /**
     * These flags are private, so subclasses reach them only through the accessors below.
     */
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

    /**
     * The adapter reads this value to choose the row layout for this item.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Returns the same itemType that getItemType returns.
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
     * Adds a name, code, subtitle and count to the base node, all plain fields with default values
     * until set.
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
        private boolean last;

        public void setLast(boolean last) {
            this.last = last;
        }

        private int type;

        /**
         * This writes the inherited itemType, not the private type field declared above, so
         * setType(n) has the same effect as setItemType(n) and changes the row layout.
         */
        public void setType(int type) {
            this.itemType = type;
        }

        /**
         * Title and name share one field here, so setTitle("A") followed by getName() gives "A".
         * TextItem overrides this method, which breaks that link for TextItem and its subclasses.
         */
        public void setTitle(String title) {
            this.name = title;
        }

        private int couponId;

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }
    }


    /**
     * Adds title, content, image, link and sort-order fields to ItemData and redefines several
     * setters, so a value can land in a different field than on an ItemData.
     */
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

        @Override
        public String getSubtitle() {
            return subtitle;
        }

        /**
         * This overrides ItemData.setTitle, so the value goes to title and name is left unchanged;
         * read it back with getTitle, not getName.
         */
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
        private boolean last;

        public void setLast(boolean last) {
            this.last = last;
        }

        private int type;

        public void setType(int type) {
            this.itemType = type;
        }

        private int itemId;

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        /**
         * Stores the name in the private label field declared further down, which getLabel
         * returns; name and title are left unchanged.
         */
        public void setItemName(String itemName) {
            this.label = itemName;
        }

        /**
         * TextItem keeps its own num. ProductDetail declares another num and overrides getNum and
         * setNum, so on a ProductDetail both methods use the subclass field.
         */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        private String salePrice;

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        private String shopId;

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        private String skuId;

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        /**
         * A gift row (the cart's TextItem) shows its SKU name where getImageUrl is read and its
         * picture where getContent is read; ProductDetail keeps its own SKU name and picture.
         */
        public void setSkuName(String skuName) {
            this.imageUrl = skuName;
        }

        public void setSkuImage(String skuImage) {
            this.content = skuImage;
        }

        private String label;

        /**
         * Returns what TextItem.setItemName stored. On a ProductDetail this stays null, because
         * that class overrides setItemName.
         */
        public String getLabel() {
            return label;
        }
    }


    /**
     * Adds id sets and an enabled flag to ItemData. Its count lives in total, and several getters
     * return fields with other names, as noted below.
     */
    public static class SelectableItem extends ItemData {
        protected Set<Integer> pickedIds;
        protected boolean enabled;
        protected int total;
        /**
         * selectedIds, pickedIds and content are three separate sets, each held as the same
         * reference the caller passed in, so later changes to the caller's set show through here.
         */
        private Set<Integer> selectedIds;

        public Set<Integer> getSelectedIds() {
            return selectedIds;
        }

        /**
         * getCount and setCount both use total, so ItemData's count field is untouched on a
         * SelectableItem; setCount(3) followed by getCount() returns 3 through total.
         */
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
        /**
         * This content is a set of ids. It is unrelated to TextItem's String content, because
         * SelectableItem extends ItemData directly.
         */
        private Set<Integer> content;

        public Set<Integer> getContent() {
            return content;
        }

        public void setContent(Set<Integer> content) {
            this.content = content;
        }

        private int type;

        public void setType(int type) {
            this.itemType = type;
        }

        private boolean satisfied;

        public void setSatisfied(boolean satisfied) {
            this.satisfied = satisfied;
        }

        private String description;

        public void setDescription(String description) {
            this.description = description;
        }

        private int invalidCount;

        public void setInvalidCount(int invalidCount) {
            this.invalidCount = invalidCount;
        }

        private boolean first;

        public void setFirst(boolean first) {
            this.first = first;
        }

        private Set<Integer> selectedCartIds;

        public void setSelectedCartIds(Set<Integer> selectedCartIds) {
            this.selectedCartIds = selectedCartIds;
        }

        /**
         * Returns the string given to setDescription.
         */
        public String getDisplayText() {
            return description;
        }

        /**
         * Returns the satisfied flag set by setSatisfied, as a boolean; this type has no image URL
         * field.
         */
        public boolean getImageUrl() {
            return satisfied;
        }

        public int getInvalidCount() {
            return invalidCount;
        }

        /**
         * Returns the set given to setSelectedCartIds, not a number.
         */
        public Set<Integer> getSortOrder() {
            return selectedCartIds;
        }
    }


    /**
     * Adds product, SKU, price and state fields to TextItem. It redeclares private fields such as
     * skuName, num, skuId, salePrice, shopId and itemId, which hide TextItem's fields, and it
     * overrides the matching setters so that values land in this class's own fields.
     */
    public static class ProductDetail extends TextItem {
        protected String productName;
        protected String sku;
        protected String remark;
        protected String thumbUrl;
        private int status;
        protected int quantity;
        /**
         * price is an int, while advisePrice and salePrice below are strings, and none of the
         * getters here derive one from another.
         */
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
        private String skuName;

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        private String skuImage;

        public String getSkuImage() {
            return skuImage;
        }

        public void setSkuImage(String skuImage) {
            this.skuImage = skuImage;
        }

        private String skuId;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        private String advisePrice;

        public void setAdvisePrice(String advisePrice) {
            this.advisePrice = advisePrice;
        }

        private String salePrice;

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        private String skuInfo;

        public String getSkuInfo() {
            return skuInfo;
        }

        private String shopId;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        private boolean first;

        public void setFirst(boolean first) {
            this.first = first;
        }

        private boolean last;

        public void setLast(boolean last) {
            this.last = last;
        }

        private int type;

        public void setType(int type) {
            this.itemType = type;
        }

        private boolean invalid;

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }

        private int itemId;

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        /**
         * Returns this class's own itemId; TextItem's itemId is not reached from a ProductDetail,
         * because setItemId is overridden.
         */
        public int getItemId() {
            return itemId;
        }

        private String infoTitle;

        public void setInfoTitle(String infoTitle) {
            this.infoTitle = infoTitle;
        }

        private String itemName;

        /**
         * This overrides TextItem.setItemName, so on a ProductDetail the name goes to itemName,
         * not label; getProductTitle reads it back.
         */
        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        private int itemStatus;

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        private String stock;

        public void setStock(String stock) {
            this.stock = stock;
        }

        private int skuCount;

        public void setSkuCount(int skuCount) {
            this.skuCount = skuCount;
        }

        private String productTitle;

        /**
         * Returns the itemName given to setItemName; the productTitle field above is not read.
         */
        public String getProductTitle() {
            return itemName;
        }

        private String skuText;

        /**
         * Returns skuName, the same value that getSkuName gives.
         */
        public String getSkuText() {
            return skuName;
        }

        private int childCount;

        /**
         * Returns the value given to setSkuCount, not the childCount field.
         */
        public int getChildCount() {
            return skuCount;
        }

        private String totalPrice;

        /**
         * Returns the salePrice string exactly as stored and does not multiply it by quantity. For
         * example, setSalePrice("12.50") with setQuantity(3) still returns "12.50".
         */
        public String getTotalPrice() {
            return salePrice;
        }

        private String quantityText;

        /**
         * Returns the skuId string, the same value that getSkuId gives, not a quantity.
         */
        public String getQuantityText() {
            return skuId;
        }
        private String infoSubtitle;

        public String getInfoSubtitle() {
            return infoSubtitle;
        }

        public void setInfoSubtitle(String infoSubtitle) {
            this.infoSubtitle = infoSubtitle;
        }
    }

}
