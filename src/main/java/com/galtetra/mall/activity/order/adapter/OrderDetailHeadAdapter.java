/*
 * List adapter that inflates the order-detail head layout for each gift item and passes the item
 * and its position to that row's binding.
 */
package com.galtetra.mall.activity.order.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.OrderDetailBaseBinding;
import com.galtetra.mall.entity.OrderDetailEntity2;

public class OrderDetailHeadAdapter extends BaseQuickAdapter<OrderDetailEntity2.OrderGiftGroup.OrderGiftItem, BaseDataBindingHolder<OrderDetailBaseBinding>> {
    public OrderDetailHeadAdapter() {
        super(R.layout.item_order_detail_head);

    }

    @Override
    protected void convert(BaseDataBindingHolder<OrderDetailBaseBinding> helper, OrderDetailEntity2.OrderGiftGroup.OrderGiftItem item) {
        bindHeadItem(helper, item);
    }

    protected void bindHeadItem(BaseDataBindingHolder<OrderDetailBaseBinding> holder, OrderDetailEntity2.OrderGiftGroup.OrderGiftItem item) {
        // bind reuses the binding already attached to the holder's view, if there is one.
        OrderDetailBaseBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            dataBinding.setItem(item);
            // count is the zero-based layout position, so the first row gets 0 and the third gets
            // 2. It only changes when the row is bound again.
            dataBinding.setCount(holder.getLayoutPosition());
        }
    }
}
