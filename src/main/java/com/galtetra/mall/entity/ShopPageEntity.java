/*
 * Top-level result of a shop page request, marked as an IEntity. The page holds two lists, cards
 * and items, and every element in both has the same shape: a type string plus its data kept as one
 * raw string. Each element's data therefore has to be parsed on its own, according to its type,
 * before it can be used.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class ShopPageEntity implements IEntity {
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public static class Page {
        private List<PageCard> cards;
        private List<Item> items;

        public List<PageCard> getCards() {
            return cards;
        }

        public void setCards(List<PageCard> cards) {
            this.cards = cards;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    /**
     * PageCard and Item have identical fields but are distinct classes, so a list of one cannot be
     * assigned to the other.
     */
    public static class PageCard {
        private String type;
        /**
         * data stays an unparsed string; nothing in this class reads or checks it.
         */
        private String data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    public static class Item {
        private String type;
        private String data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
