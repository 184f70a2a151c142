/*
 * Renders the receiver-address row of the order confirmation list and opens the address manager
 * when that row is tapped. The library calls convert for each node of type
 * ConfirmOrderAdapter.TYPE_ADDRESS, which that adapter gives to ProductServiceNode items, and
 * bindAddress hands the node to the row's data binding. Taps reach onChildClick only for ids
 * registered in the constructor.
 */
package com.galtetra.mall.activity.order.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.order.ConfirmOrderActivity;
import com.galtetra.mall.databinding.OrderReceiverBindingBase;
import com.galtetra.mall.entity.ProductDetailEntity2;

public class AddressProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {

    public AddressProvider() {
        // Without this registration the library would not deliver taps on rl_root to onChildClick.
        addChildClickViewIds(R.id.rl_root); //扩展子view点击
    }

    @Override
    public int getItemViewType() {
        return ConfirmOrderAdapter.TYPE_ADDRESS;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, com.chad.library.adapter.base.entity.node.BaseNode o) {
        bindAddress(baseViewHolder, o);
    }

    @Override
    public void onChildClick(BaseViewHolder baseViewHolder, View view, com.chad.library.adapter.base.entity.node.BaseNode o, int i) {
        onAddressChildClick(baseViewHolder, view, o, i);
    }

    public void bindAddress(BaseViewHolder helper, com.chad.library.adapter.base.entity.node.BaseNode item) {
        OrderReceiverBindingBase base = (OrderReceiverBindingBase) androidx.databinding.DataBindingUtil.bind(helper.itemView);
        if (base != null) {
            // The cast relies on the adapter routing only ProductServiceNode items here; any other
            // node throws ClassCastException.
            base.setItem((ProductDetailEntity2.ProductServiceNode) item);
        }
    }


    public void onAddressChildClick(BaseViewHolder helper, View view, com.chad.library.adapter.base.entity.node.BaseNode item, int position) {
        super.onChildClick(helper, view, item, position);

        int i = view.getId();
        if (i == R.id.rl_root) {
            // getContext() must be an Activity for this cast to succeed.
            MallRouterProxy.goAddressManagerPage((Activity) getContext(), ConfirmOrderActivity.ADDRESSCODE, false, true);

        }
    }
}
