/*
 * A category row for a node-based list, holding a title, subtitle, count, level, parent id and a
 * list of child items in public fields. getChildNode returns null, so the node adapter sees it as
 * a leaf; the items passed to the constructor are kept only in the children field.
 */
package com.galtetra.mall.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class CategoryNodeEntity extends BaseNode {

    public String title;
    public String subtitle;
    public int count;
    public int level;
    public int parentId;
    public List<CategoryNodeItem> children;

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public static class CategoryNodeItem {
        public CategoryNodeItem(int id, String label) {
            this.id = id;
            this.label = label;
            this.avatar = label;
        }

        public int id;
        public String label;
        /** The head's picture: the label that the group rows are made with. */
        public String avatar;
    }

    public CategoryNodeEntity(List<CategoryNodeItem> items) {
        this.children = items;
    }
}
