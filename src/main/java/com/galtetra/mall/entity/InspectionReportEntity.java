package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;

public class InspectionReportEntity implements IEntity {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
