/*
 * Carries one page of goods as plain fields with getters and setters: a description, the page's
 * GoodEntity list and an integer total.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class ActiveProductPagedEntity implements IEntity {
    private String desc;
    private List<GoodEntity> list;
    private int total;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, not a copy, and null until setList is called.
     */
    public List<GoodEntity> getList() {
        return list;
    }

    public void setList(List<GoodEntity> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
