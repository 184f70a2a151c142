/*
 * Models a cart-and-promotion response read from JSON: a notice string, a summary, a list of
 * marketing lumps and a list of free-shipping rules, with the nested classes giving the shape of
 * each element. Where @JSONField names a key, the field reads that key; fields without the
 * annotation read the key spelled like the field. Every class here has getters only, so values
 * come from deserialization and are read-only to callers. Each list getter returns the held list
 * itself, and a field whose key never arrived stays null.
 */
package com.galtetra.mall.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CartPromotionEntity {
    private String notice;
    /**
     * A single object rather than a list, so it is null, not empty, when the response leaves it
     * out.
     */
    private CartSummary summary;
    /**
     * Each lump carries its own cart items together with gift, coupon and satisfied-promotion
     * lists and an invalid flag, so a reader walks the lumps first and then the lists inside each
     * one.
     */
    @JSONField(name = "cart_marketing_lump_dtos")
    private List<CartMarketingLump> marketingLumps;
    /**
     * Uses the same CartSatisfiedPromotion shape as each lump's satisfice list, so one reading
     * path serves both the top-level entries and the per-lump entries.
     */
    @JSONField(name = "satisfice_free_shipping_dtos")
    private List<CartSatisfiedPromotion> freeShippingRules;

    public String getNotice() {
        return notice;
    }

    public CartSummary getSummary() {
        return summary;
    }

    public List<CartMarketingLump> getMarketingLumps() {
        return marketingLumps;
    }

    public List<CartSatisfiedPromotion> getFreeShippingRules() {
        return freeShippingRules;
    }

    public static class CartMarketingLump {
        @JSONField(name = "give_item_dtos")
        private List<CartGiftItem> gifts;
        @JSONField(name = "coupon_dtos")
        private List<CartCouponInfo> coupons;
        @JSONField(name = "cart_marketing_item_dtos")
        private List<CartItemInfo> items;
        @JSONField(name = "satisfice_marketing_dtos")
        private List<CartSatisfiedPromotion> satisfice;
        /**
         * Held as a boolean, while CartSatisfiedPromotion keeps is_satisfied as an int, so the two
         * flags need different checks.
         */
        @JSONField(name = "is_invalid")
        private boolean invalid;

        public List<CartItemInfo> getItems() {
            return items;
        }

        public List<CartCouponInfo> getCoupons() {
            return coupons;
        }

        public List<CartGiftItem> getGifts() {
            return gifts;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public List<CartSatisfiedPromotion> getSatisfice() {
            return satisfice;
        }
    }

    public static class CartSummary {
        @JSONField(name = "marketing_desc")
        private String marketingDesc;

        public String getMarketingDesc() {
            return marketingDesc;
        }
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class CartSatisfiedPromotion {

        @JSONField(name = "marketing_id")
        private int marketingId;
        @JSONField(name = "marketing_desc")
        private String marketingDesc;
        @JSONField(name = "type")
        private int type;
        /**
         * Boxed Integers listed under cart_item_ids; an absent key leaves the list null rather
         * than empty.
         */
        @JSONField(name = "cart_item_ids")
        private List<Integer> cartItemIds;
        /**
         * Kept as an int rather than a boolean, so callers compare it against a number; this class
         * does not fix which numbers mean yes or no.
         */
        @JSONField(name = "is_satisfied")
        private int satisfied;

        public List<Integer> getCartItemIds() {
            return cartItemIds;
        }

        public int getSatisfied() {
            return satisfied;
        }

        public String getMarketingDesc() {
            return marketingDesc;
        }

        public int getMarketingId() {
            return marketingId;
        }

        public int getType() {
            return type;
        }
    }

    public static class CartGiftItem {
        @JSONField(name = "item_id")
        private int itemId;
        @JSONField(name = "item_name")
        private String itemName;
        @JSONField(name = "sku_id")
        private String skuId;
        /**
         * Prices are kept as the strings that arrive, so no rounding or formatting happens here;
         * parse them before doing any arithmetic.
         */
        @JSONField(name = "sale_price")
        private String salePrice;
        @JSONField(name = "num")
        private int num;
        @JSONField(name = "sku_image")
        private String skuImage;
        @JSONField(name = "sku_name")
        private String skuName;
        @JSONField(name = "shop_id")
        private String shopId;

        public int getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public int getNum() {
            return num;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getShopId() {
            return shopId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuImage() {
            return skuImage;
        }

        public String getSkuName() {
            return skuName;
        }
    }

    public static class CartCouponInfo {
        private int id;
        @JSONField(name = "coupon_name")

        private String couponName;

        public int getId() {
            return id;
        }

        public String getCouponName() {
            return couponName;
        }
    }

    public static class CartItemInfo {
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "item_id")
        private int itemId;
        @JSONField(name = "item_name")
        private String itemName;
        @JSONField(name = "advise_price")
        private String advisePrice;
        @JSONField(name = "sale_price")
        private String salePrice;
        @JSONField(name = "num")
        private int num;
        @JSONField(name = "sku_image")
        private String skuImage;
        @JSONField(name = "sku_id")
        private String skuId;
        @JSONField(name = "shop_id")
        private String shopId;
        /**
         * stock is a String, while num and skuCount are ints, so numeric checks on stock need
         * parsing first.
         */
        @JSONField(name = "stock")
        private String stock;
        @JSONField(name = "sku_count")
        private int skuCount;
        @JSONField(name = "sku_name")
        private String skuName;
        @JSONField(name = "item_type")
        private int itemType;
        @JSONField(name = "item_status")
        private int itemStatus;
        /**
         * Nested notice with title, text and subtitle; it is null when the item has no info_dto
         * key.
         */
        @JSONField(name = "info_dto")
        private CartNoticeInfo infoDto;

        public String getAdvisePrice() {
            return advisePrice;
        }

        public int getId() {
            return id;
        }

        public int getItemId() {
            return itemId;
        }

        public CartNoticeInfo getInfoDto() {
            return infoDto;
        }

        public String getItemName() {
            return itemName;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public int getItemType() {
            return itemType;
        }

        public int getNum() {
            return num;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getShopId() {
            return shopId;
        }

        public int getSkuCount() {
            return skuCount;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuImage() {
            return skuImage;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getStock() {
            return stock;
        }
    }

    public static class CartNoticeInfo {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
        private String subtitle;

        public String getSubtitle() {
            return subtitle;
        }
    }
}
