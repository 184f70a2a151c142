/*
 * A leaf BaseNode holding a title set at construction and a subtitle that stays null until
 * assigned.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class TitleNodeEntity extends BaseNode {

    public String title;
    public String subtitle;

    public TitleNodeEntity(String title) {
        this.title = title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

}
