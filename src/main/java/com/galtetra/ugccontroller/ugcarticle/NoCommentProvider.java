/*
 * Binds a fixed layout for the no-comments row under view type 3; its content comes entirely from
 * the layout.
 */
package com.galtetra.ugccontroller.ugcarticle;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;

public class NoCommentProvider extends BaseNodeProvider {


    @Override
    public int getItemViewType() {
        // The adapter uses this number to pick this provider for NoComment-style rows, so it must
        // not clash with the other providers registered on the same adapter.
        return 3;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_no_comment_new;
    }
}
