/*
 * Holds one goods card: id, name, image, description, prices as strings, stock, volume, shelf
 * status, a cart flag and labels, plus three display flags. A nested Companion offers convertList,
 * which copies a list of these into a new ArrayList. Stock and the cart flag are boxed, so they
 * can be null where the int and boolean fields cannot.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.ArrayList;
import java.util.List;

public class GoodEntity implements IEntity {
    private int id;
    private String name;
    private String image;
    private String descb;
    /**
     * Both prices are Strings, so nothing here compares or computes with them; a reader that needs
     * to compare them must parse them first.
     */
    private String selling_price;
    private String underlined_price;
    /**
     * Boxed Integer, so getStock() may return null. Unboxing it, as in getStock() > 0, throws
     * NullPointerException when nothing was set.
     */
    private Integer stock;
    private String volume;
    private int shelf_status;
    /**
     * Boxed Boolean with the same null risk: if (getShopping_cart_enable()) throws when it is
     * null, whereas Boolean.TRUE.equals(getShopping_cart_enable()) does not.
     */
    private Boolean shopping_cart_enable;
    private List<String> active_labels;
    /** Java access to the converter, as Kotlin callers name it. */
    public static final Companion Companion = new Companion();
    private boolean hasMore;
    /**
     * Starts true, unlike hasMore, which starts false. Both of these display flags are therefore
     * on for a new instance until a setter clears them.
     */
    private boolean showOrigin = true;
    private boolean showSaleBtn = true;
    
    public boolean getHasMore() {
        return hasMore;
    }
    
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
    
    public boolean getShowOrigin() {
        return showOrigin;
    }
    
    public void setShowOrigin(boolean showOrigin) {
        this.showOrigin = showOrigin;
    }
    
    public boolean getShowSaleBtn() {
        return showSaleBtn;
    }
    
    public void setShowSaleBtn(boolean showSaleBtn) {
        this.showSaleBtn = showSaleBtn;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescb() {
        return descb;
    }

    public void setDescb(String descb) {
        this.descb = descb;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getUnderlined_price() {
        return underlined_price;
    }

    public void setUnderlined_price(String underlined_price) {
        this.underlined_price = underlined_price;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public int getShelf_status() {
        return shelf_status;
    }

    public void setShelf_status(int shelf_status) {
        this.shelf_status = shelf_status;
    }

    public Boolean getShopping_cart_enable() {
        return shopping_cart_enable;
    }

    public void setShopping_cart_enable(Boolean shopping_cart_enable) {
        this.shopping_cart_enable = shopping_cart_enable;
    }

    public List<String> getActive_labels() {
        return active_labels;
    }

    public void setActive_labels(List<String> active_labels) {
        this.active_labels = active_labels;
    }

    /**
     * Takes the goods rows of an activity page (id, stock and prices with them) as the cards the
     * goods adapters show.
     */
    public static class Companion {
        /**
         * Copies references into a new ArrayList. Adding to or removing from the result leaves the
         * input list alone, but the GoodEntity objects are shared. A null input gives an empty
         * list: convertList(null).size() is 0, and a list of 3 gives a new list holding the same 3
         * objects.
         */
        public List<GoodEntity> convertList(List<GoodEntity> items) {
            List<GoodEntity> list = new ArrayList<>();
            if (items != null) {
                list.addAll(items);
            }
            return list;
        }
    }
}
