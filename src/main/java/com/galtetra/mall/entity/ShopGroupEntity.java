/*
 * Mutable holder for a group of goods on a shop page: a sort string, a style string, two display
 * flags and two separate lists of GoodEntity. Every field stays null or false until something sets
 * it.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class ShopGroupEntity {
    private String sort;
    private String style;
    private boolean showOrigin;
    private boolean showSaleBtn;
    /**
     * goods and goodList are independent fields of the same type. Setting one leaves the other
     * untouched, so a reader must use the list that its source actually fills.
     */
    private List<GoodEntity> goods;
    private List<GoodEntity> goodList;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Both boolean getters use the get prefix instead of is, which bean tools still read as the
     * properties showOrigin and showSaleBtn.
     */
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

    public List<GoodEntity> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodEntity> goods) {
        this.goods = goods;
    }

    public List<GoodEntity> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<GoodEntity> goodList) {
        this.goodList = goodList;
    }
}
