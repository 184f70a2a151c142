/*
 * Models each row of a multi-type cart list. The base row carries the list type, content type, id,
 * name and count, and four nested subclasses add fields for activity headers, goods, gifts and
 * coupons. The adapter library reads the row type through getItemType, which returns the UIType
 * field. That field is written by the one-argument constructor or by setUIType, so the row's
 * layout follows whichever of these ran last. The subclasses declare no constructors of their own,
 * so each one starts with UIType 0 and the code that builds it must call setUIType.
 */
package com.galtetra.mallentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.Set;

/** A row of the cart list; UIType is the adapter's item type (17/34 activity headers, 51 goods, 85 gift, 102 coupon, 68/119 dividers), contentType what the row holds. */
public class CartUIEntity implements MultiItemEntity {
    /**
     * The adapter picks the row layout from this value, because getItemType returns it as is.
     */
    private int UIType;
    /**
     * Kept apart from UIType: changing it never changes the layout the adapter picks, since
     * getItemType reads only UIType.
     */
    private int contentType;
    private int id;
    private String name;
    /**
     * A count with no range check; zero and negative values are stored as given.
     */
    private int num;

    public int getUIType() {
        return UIType;
    }

    public void setUIType(int UIType) {
        this.UIType = UIType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Leaves UIType at 0, so a row built this way reports item type 0 to the adapter until
     * setUIType runs.
     */
    public CartUIEntity() {
    }
    
    /**
     * Sets the item type at construction. The nested subclasses cannot reach this constructor,
     * because they only have their implicit no-argument one.
     */
    public CartUIEntity(int UIType) {
        this.UIType = UIType;
    }
    
    /**
     * Bridges to the adapter library's multi-type interface by returning UIType with no mapping or
     * check.
     */
    @Override
    public int getItemType() {
        return UIType;
    }

    /**
     * Header row of a promotion. Both id sets are stored by reference in their setters, so a
     * caller that later edits a set it passed in also changes what this row holds.
     */
    public static class Activity extends CartUIEntity {
        private int type;
        /**
         * Not derived from goodIds or usefulGoodIds here. It keeps the last value set, so code
         * that changes those sets must update it as well.
         */
        private boolean satisfied;
        /**
         * Null until setGoodIds runs, and the same holds for usefulGoodIds; check before
         * iterating.
         */
        private Set<Integer> goodIds;
        private Set<Integer> usefulGoodIds;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSatisfied() {
            return satisfied;
        }

        public void setSatisfied(boolean satisfied) {
            this.satisfied = satisfied;
        }

        public Set<Integer> getGoodIds() {
            return goodIds;
        }

        public void setGoodIds(Set<Integer> goodIds) {
            this.goodIds = goodIds;
        }

        public Set<Integer> getUsefulGoodIds() {
            return usefulGoodIds;
        }

        public void setUsefulGoodIds(Set<Integer> usefulGoodIds) {
            this.usefulGoodIds = usefulGoodIds;
        }
    }

    /**
     * A goods row. Prices arrive as strings, so nothing here does arithmetic on them. skuCount and
     * goodsSkuStock are independent ints, with no check that the count stays within the stock.
     */
    public static class Goods extends CartUIEntity {
        private int goodsId;
        private boolean invalid;
        /**
         * Kept as text exactly as set, like advisePrice and activityPrice; parse it before
         * comparing or summing.
         */
        private String price;
        private String advisePrice;
        private String activityDesc;
        private String activityPrice;
        private int status;
        private int goodsType;
        private int shopId;
        private String skuId;
        private String skuImg;
        private String skuName;
        /**
         * Not clamped to goodsSkuStock or to a minimum; any int is accepted.
         */
        private int skuCount;
        private int goodsSkuStock;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAdvisePrice() {
            return advisePrice;
        }

        public void setAdvisePrice(String advisePrice) {
            this.advisePrice = advisePrice;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public String getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(String activityPrice) {
            this.activityPrice = activityPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuImg() {
            return skuImg;
        }

        public void setSkuImg(String skuImg) {
            this.skuImg = skuImg;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getSkuCount() {
            return skuCount;
        }

        public void setSkuCount(int skuCount) {
            this.skuCount = skuCount;
        }

        public int getGoodsSkuStock() {
            return goodsSkuStock;
        }

        public void setGoodsSkuStock(int goodsSkuStock) {
            this.goodsSkuStock = goodsSkuStock;
        }
    }

    /**
     * A gift row: a subset of the goods fields (price, shop and sku) with no count, stock, status
     * or invalid flag.
     */
    public static class Gift extends CartUIEntity {
        private String price;
        private int shopId;
        private String skuId;
        private String skuImg;
        private String skuName;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuImg() {
            return skuImg;
        }

        public void setSkuImg(String skuImg) {
            this.skuImg = skuImg;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }
    }

    /**
     * A coupon row holding only a price string; its id, name and count come from the base row.
     */
    public static class Coupon extends CartUIEntity {
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
