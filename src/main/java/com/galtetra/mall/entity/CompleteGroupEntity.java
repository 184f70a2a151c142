package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class CompleteGroupEntity implements IEntity {
    private List<GroupBuyEntity> groupList;

    public List<GroupBuyEntity> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupBuyEntity> groupList) {
        this.groupList = groupList;
    }
}
