/*
 * Registers the message row layout under ConfirmOrderAdapter.TYPE_GIFT and attaches its data
 * binding once, when each view holder is created, rather than on every bind.
 */
package com.galtetra.mall.activity.order.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.SkuQuantityBaseBinding;

public class MessageProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindMessage(holder, item);
    }

    @Override
    public int getItemViewType() {
        return ConfirmOrderAdapter.TYPE_GIFT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_item_message;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);
        // Attach a data binding to the newly created item view
        DataBindingUtil.bind(viewHolder.itemView);
    }

    public void bindMessage(BaseViewHolder holder, BaseNode item) {
        // getBinding returns only a binding already attached to the view, which the creation hook
        // above guarantees. Without that hook this would be null.
        SkuQuantityBaseBinding dataBinding = DataBindingUtil.getBinding(holder.itemView);
    }


}
