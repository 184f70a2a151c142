/*
 * Wraps a list of BookGroupEntity.Groups under its own field name, so its entries share those
 * fields. The list is null until setGroupList runs.
 */
package com.galtetra.mall.entity;

import com.galtetra.daddylabbaselibrary.base.IEntity;
import java.util.List;

public class CompleteGroupEntity implements IEntity {
    private List<BookGroupEntity.Groups> groupList;

    public List<BookGroupEntity.Groups> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<BookGroupEntity.Groups> groupList) {
        this.groupList = groupList;
    }
}
