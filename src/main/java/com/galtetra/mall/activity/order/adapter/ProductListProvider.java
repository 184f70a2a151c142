/*
 * Renders a ProductDetailSectionNode as a nested list. Each bind builds a fresh
 * OrderDetailMultiAdapter, fills it from the section's node lists, and installs it on the inner
 * RecyclerView with a vertical linear layout.
 */
package com.galtetra.mall.activity.order.adapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.StoreProductListBinding;
import com.galtetra.mall.entity.ProductDetailSectionNode;

public class ProductListProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindProductList(holder, item);
    }

    @Override
    public int getItemViewType() {
        return ConfirmOrderAdapter.TYPE_PRODUCT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_product;
    }

    public void bindProductList(BaseViewHolder holder, BaseNode item) {
        ProductDetailSectionNode section = (ProductDetailSectionNode) item;
        StoreProductListBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            // A new adapter per bind means a recycled row never keeps the previous section's
            // items.
            OrderDetailMultiAdapter adapter = new OrderDetailMultiAdapter();

            // Items are appended in this order, so specs come first and the header last. The inner
            // adapter's getItemType then dispatches each one by class.
            adapter.addData(section.specs);
            adapter.addData(section.certificates);
            adapter.addData(section.tags);
            adapter.addData(section.header);

            dataBinding.productList.setAdapter(adapter);
            dataBinding.productList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }
}
