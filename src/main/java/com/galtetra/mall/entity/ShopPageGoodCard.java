/*
 * Describes a goods block of a shop page: int type and source codes, a classify id, a display
 * count, a list of goods ids and a separate GoodEntity list. The field and accessor names keep
 * their underscores, so bean properties come out as good_from, classify_id, show_number and
 * goods_id_list.
 */
package com.galtetra.mall.entity;

import java.util.List;

public class ShopPageGoodCard {
    private int type;
    private int good_from;
    private int classify_id;
    private int show_number;
    /**
     * goods_id_list holds bare Integer ids, and goodList holds full entities. Nothing here keeps
     * the two in step or checks that show_number matches either size.
     */
    private List<Integer> goods_id_list;
    private List<GoodEntity> goodList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGood_from() {
        return good_from;
    }

    public void setGood_from(int good_from) {
        this.good_from = good_from;
    }

    public int getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(int classify_id) {
        this.classify_id = classify_id;
    }

    public int getShow_number() {
        return show_number;
    }

    public void setShow_number(int show_number) {
        this.show_number = show_number;
    }

    public List<Integer> getGoods_id_list() {
        return goods_id_list;
    }

    public void setGoods_id_list(List<Integer> goods_id_list) {
        this.goods_id_list = goods_id_list;
    }

    public List<GoodEntity> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<GoodEntity> goodList) {
        this.goodList = goodList;
    }
}
