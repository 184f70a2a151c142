/*
 * Pairs one page of GoodEntity items with an int total. The total is stored apart from the list,
 * so it need not equal list.size(), and the list is null until set.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class GoodPageResult implements IEntity {
    private List<GoodEntity> list;
    private int total;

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
