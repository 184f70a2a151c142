/*
 * Maps the cart reply in three parts: a total price text, one shop-wide activity description, and
 * two lists holding the free-shipping activities and the groups of goods. Each group carries its
 * own activities, goods rows, gifts and coupons, plus an invalid flag. GoodsActivity is the same
 * type in the shop list, in a group's list and as a row's own activity. Every field is plain data
 * with a getter and a setter, and nothing is computed or checked here. No list is initialised, so
 * a list absent from the reply reads as null.
 */
package com.galtetra.mallentity;

import java.util.List;

/** Reply of the cart: the shop-wide free-shipping activities and the goods grouped by activity (an invalid group holds the goods that can no longer be bought). */
public class CartEntity {
    /**
     * The total is text, so showing it needs no parsing, but any sum with row prices does.
     */
    private String total_price;
    /**
     * Holds only a description text for the shop-wide activity.
     */
    private StoreFullDto store_full_dto;
    /**
     * Uses the same GoodsActivity type as a group's activities, so the same code can read type,
     * satisfied, desc and the covered ids from both.
     */
    private List<GoodsActivity> goodsFreeShippingList;
    /**
     * Read in reply order; each entry is one ActivityGoodsItems group.
     */
    private List<ActivityGoodsItems> cartGoodsInfoList;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public StoreFullDto getStore_full_dto() {
        return store_full_dto;
    }

    public void setStore_full_dto(StoreFullDto store_full_dto) {
        this.store_full_dto = store_full_dto;
    }

    public List<GoodsActivity> getGoodsFreeShippingList() {
        return goodsFreeShippingList;
    }

    public void setGoodsFreeShippingList(List<GoodsActivity> goodsFreeShippingList) {
        this.goodsFreeShippingList = goodsFreeShippingList;
    }

    public List<ActivityGoodsItems> getCartGoodsInfoList() {
        return cartGoodsInfoList;
    }

    public void setCartGoodsInfoList(List<ActivityGoodsItems> cartGoodsInfoList) {
        this.cartGoodsInfoList = cartGoodsInfoList;
    }

    public static class StoreFullDto {
        private String activityDesc;

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }
    }

    /**
     * One group of goods, whose activities, rows, gifts and coupons travel together. Goods has no
     * gift or coupon field, so a row's gifts and coupons are found only through its group.
     */
    public static class ActivityGoodsItems {
        /**
         * A boolean, read through isInvalid, that marks the whole group; rows also carry their own
         * goodsStatus.
         */
        private boolean invalid;
        /**
         * A group can carry several activities, each listing the ids it covers.
         */
        private List<GoodsActivity> goodsActivity;
        private List<Goods> goodsItem;
        private List<GoodsGift> goodsGift;
        private List<GoodsCoupon> goodsCoupon;

        public boolean isInvalid() {
            return invalid;
        }

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }

        public List<GoodsActivity> getGoodsActivity() {
            return goodsActivity;
        }

        public void setGoodsActivity(List<GoodsActivity> goodsActivity) {
            this.goodsActivity = goodsActivity;
        }

        public List<Goods> getGoodsItem() {
            return goodsItem;
        }

        public void setGoodsItem(List<Goods> goodsItem) {
            this.goodsItem = goodsItem;
        }

        public List<GoodsGift> getGoodsGift() {
            return goodsGift;
        }

        public void setGoodsGift(List<GoodsGift> goodsGift) {
            this.goodsGift = goodsGift;
        }

        public List<GoodsCoupon> getGoodsCoupon() {
            return goodsCoupon;
        }

        public void setGoodsCoupon(List<GoodsCoupon> goodsCoupon) {
            this.goodsCoupon = goodsCoupon;
        }
    }

    /** An activity (type 1 to 6) and the cart ids of the goods it covers; satisfied 1 once its threshold is met. */
    public static class GoodsActivity {
        /**
         * Nothing here enforces the 1 to 6 range of type. An unset type or satisfied reads 0,
         * which lies outside that range and differs from the met value 1.
         */
        private int id;
        private int type;
        private int satisfied;
        private String desc;
        /**
         * price is text, like the other prices in this reply.
         */
        private String price;
        /**
         * These are boxed Integers, so compare them with equals or after unboxing. == on two
         * Integer objects is only reliable from -128 to 127.
         */
        private List<Integer> goodsId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSatisfied() {
            return satisfied;
        }

        public void setSatisfied(int satisfied) {
            this.satisfied = satisfied;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<Integer> getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(List<Integer> goodsId) {
            this.goodsId = goodsId;
        }
    }

    /** A cart row: goodsStatus 0 normal, 1 off shelf, 2 out of stock, 3 sku to choose again; goodsType 2/3 carry a coupon row. */
    public static class Goods {
        /**
         * The row has three ids of different types: id and goodsId are ints, while goodsSkuId is a
         * String, which compares directly with Sku.getId.
         */
        private int id;
        private int goodsId;
        private String goodsName;
        /**
         * Nothing here keeps goodsNum at or below goodsSkuStock.
         */
        private int goodsNum;
        /**
         * Prices come as text, so sums need parsing. For example, BigDecimal turns "19.90" times 3
         * into exactly 59.70, whereas a double cannot hold 19.90 exactly.
         */
        private String goodsSalePrice;
        private String advisePrice;
        private String goodsSkuId;
        private String goodsSkuImg;
        private String goodsSkuName;
        private int goodsSkuStock;
        /**
         * An int; codes outside 0 to 3 are not rejected here.
         */
        private int goodsStatus;
        /**
         * goodsType is a bare int. Which values carry a coupon row is decided by the code that
         * reads it, not by this class.
         */
        private int goodsType;
        private int shopId;
        /**
         * skuCount is separate from goodsSkuStock, and no rule here links the two.
         */
        private int skuCount;
        /**
         * A single activity object for the row, unlike the group's list; it stays null when never
         * set.
         */
        private GoodsActivity goodsActivityInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsSalePrice() {
            return goodsSalePrice;
        }

        public void setGoodsSalePrice(String goodsSalePrice) {
            this.goodsSalePrice = goodsSalePrice;
        }

        public String getAdvisePrice() {
            return advisePrice;
        }

        public void setAdvisePrice(String advisePrice) {
            this.advisePrice = advisePrice;
        }

        public String getGoodsSkuId() {
            return goodsSkuId;
        }

        public void setGoodsSkuId(String goodsSkuId) {
            this.goodsSkuId = goodsSkuId;
        }

        public String getGoodsSkuImg() {
            return goodsSkuImg;
        }

        public void setGoodsSkuImg(String goodsSkuImg) {
            this.goodsSkuImg = goodsSkuImg;
        }

        public String getGoodsSkuName() {
            return goodsSkuName;
        }

        public void setGoodsSkuName(String goodsSkuName) {
            this.goodsSkuName = goodsSkuName;
        }

        public int getGoodsSkuStock() {
            return goodsSkuStock;
        }

        public void setGoodsSkuStock(int goodsSkuStock) {
            this.goodsSkuStock = goodsSkuStock;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(int goodsStatus) {
            this.goodsStatus = goodsStatus;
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

        public int getSkuCount() {
            return skuCount;
        }

        public void setSkuCount(int skuCount) {
            this.skuCount = skuCount;
        }

        public GoodsActivity getGoodsActivityInfo() {
            return goodsActivityInfo;
        }

        public void setGoodsActivityInfo(GoodsActivity goodsActivityInfo) {
            this.goodsActivityInfo = goodsActivityInfo;
        }
    }

    /**
     * A gift row with the same sku id, image and name fields as Goods under shorter names. skuId
     * is a String, as in Goods.
     */
    public static class GoodsGift {
        private int id;
        private String name;
        private int num;
        /**
         * Text, like every price here.
         */
        private String price;
        private int shopId;
        private String skuId;
        private String skuImg;
        private String skuName;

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
     * Holds only a name and a count, with no link to the row or activity that grants it, so that
     * link is known only from its group.
     */
    public static class GoodsCoupon {
        private String couponName;
        private int num;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
