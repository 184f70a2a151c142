package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class GoodDetailEntity implements IEntity {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
