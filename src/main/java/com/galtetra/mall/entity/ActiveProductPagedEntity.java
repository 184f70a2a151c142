package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class ActiveProductPagedEntity implements IEntity {
    private String desc;
    private List<GoodsItem> list;
    private int total;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<GoodsItem> getList() {
        return list;
    }

    public void setList(List<GoodsItem> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
