/*
 * An empty list node with no children, added to a node list as an entry of its own.
 */
package com.galtetra.ugccontroller.ugcarticle;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class NoComment extends BaseNode {

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
