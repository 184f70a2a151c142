/*
 * Holds a request body for adding items to the cart: one list of nested records, each with ids, a
 * quantity, a sort value and a stock count. All of these are plain ints that default to 0 until
 * set.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.ArrayList;
import java.util.List;

public class AddToCartBody implements IEntity {
    /**
     * Starts as an empty ArrayList, so getItems returns a list, not null, until setItems stores
     * another reference. setItems keeps the caller's own list, so later changes to that list show
     * here.
     */
    private List<BuyAgainItem> items = new ArrayList<>();

    public List<BuyAgainItem> getItems() {
        return items;
    }

    public void setItems(List<BuyAgainItem> items) {
        this.items = items;
    }

    /**
     * One line of the body. id, itemId and skuId are three separate int fields, and no setter
     * checks one against another or the quantity against stock.
     */
    public static class BuyAgainItem {
        private int id;
        private int quantity;
        private int sort;
        private int stock;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
        private int itemId;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        private int skuId;

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }
    }
}
