/*
 * Renders a CategoryNode as a nested list of its items. Each bind builds a fresh
 * ProductExceptionAdapter and installs it with a vertical linear layout.
 */
package com.galtetra.mall.activity.order.adapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.BaseSelloutBinding;
import com.galtetra.mall.entity.CategoryNode;

public class SelloutProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindSellout(holder, item);
    }

    @Override
    public int getItemViewType() {
        return ConfirmOrderAdapter.TYPE_PRICE_DETAIL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sellout_product;
    }

    public void bindSellout(BaseViewHolder holder, BaseNode item) {
        BaseSelloutBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            // A fresh adapter per bind keeps a recycled row from showing the previous node's
            // items.
            ProductExceptionAdapter adapter = new ProductExceptionAdapter();

            // The cast runs only once a binding exists, and it throws for any node that is not a
            // CategoryNode.
            CategoryNode node = (CategoryNode) item;
            adapter.addData(node.items);

            dataBinding.recyclerView.setAdapter(adapter);
            dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }
}
