/*
 * Renders the delivery info row of the order detail list and opens a delivery dialog when the row
 * is tapped. It serves items of OrderDetailMultiAdapter.TYPE_ADDITIONAL. convert binds the node to
 * the row's data binding, and onChildClick passes the same node to
 * DialogHelper.showDeliveryDialog.
 */
package com.galtetra.mall.activity.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.LinearInfoBaseBinding;
import com.galtetra.mall.dialog.DialogHelper;
import com.galtetra.mall.entity.ProductDetailEntity2;

public class DeliveryProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {

    public DeliveryProvider() {
        // Only registered ids reach onChildClick, so ll_delivery must be listed here.
        addChildClickViewIds(R.id.ll_delivery); //扩展子view点击
    }

    @Override
    public int getItemViewType() {
        return OrderDetailMultiAdapter.TYPE_ADDITIONAL;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_delevery;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, com.chad.library.adapter.base.entity.node.BaseNode o) {
        bindDelivery(baseViewHolder, o);
    }

    @Override
    public void onChildClick(BaseViewHolder baseViewHolder, View view, com.chad.library.adapter.base.entity.node.BaseNode o, int i) {
        onDeliveryChildClick(baseViewHolder, view, o, i);
    }

    public void bindDelivery(BaseViewHolder helper, com.chad.library.adapter.base.entity.node.BaseNode item) {
        LinearInfoBaseBinding base = (LinearInfoBaseBinding) androidx.databinding.DataBindingUtil.bind(helper.itemView);
        if (base != null) {
            // The item must be a ProductHeaderNode, here and in the click handler; any other node
            // type throws ClassCastException.
            base.setInfo((ProductDetailEntity2.ProductHeaderNode) item);
        }
    }

    public void onDeliveryChildClick(BaseViewHolder helper, View view, com.chad.library.adapter.base.entity.node.BaseNode item, int position) {
        super.onChildClick(helper, view, item, position);

        int i = view.getId();
        if (i == R.id.ll_delivery) {
            DialogHelper.showDeliveryDialog(getContext(), (ProductDetailEntity2.ProductHeaderNode) item);
        }
    }
}
