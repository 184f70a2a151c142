/*
 * Shows a shop-page "see more" card and turns a tap on its more view into navigation. The
 * constructor registers the adapter as its own item listener, and createBindingViewHolder gives
 * each binding a click handler. onMoreClick forwards the tapped view and the position stored in
 * the item view's key_1 tag to that listener. onItemClick then opens the active-goods page for the
 * card's classify id and market type.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AbstractTextDrawableBinding;
import com.galtetra.mall.entity.SeeMoreCard;

public class SeeMoreCardAdapter
        extends BindingVLayoutAdapter<SeeMoreCard, AbstractTextDrawableBinding>
        implements BindingVLayoutAdapter.ItemClickListener {
    public SeeMoreCardAdapter(Context context, SeeMoreCard d) {
        super(context, 1, R.layout.mall_shop_page_item_see_more, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), d);
        // Registering itself means that taps routed through onMoreClick arrive at onItemClick
        // below.
        setListener(this);
    }

    @Override
    public void bindData(AbstractTextDrawableBinding binding, final int pos) {
    }

    //<editor-fold desc="more">
    private void onMoreClick(BindingViewHolder holder, View view) {
        // Skipped when no listener is set. The position comes from the key_1 tag on the holder's
        // item view.
        if (listener != null) {
            listener.onItemClick(view, (Integer) holder.itemView.getTag(R.id.key_1));
        }
    }

    @Override
    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        // Each new holder's binding gets its own handler that closes over that holder, so a tap is
        // reported for the right row.
        BindingViewHolder holder = super.createBindingViewHolder(parent, viewType);
        ((AbstractTextDrawableBinding) DataBindingUtil.getBinding(holder.itemView))
                .setItem(v -> onMoreClick(holder, v));
        return holder;
    }

    @Override
    public void onItemClick(View view, int pos) {
        int vId = view.getId();
        // Only a view whose id is more navigates; taps on views with any other id do nothing.
        if (vId == R.id.more) {
            MallRouterProxy.goActiveGoodsWithType(data.getClassifyId(), data.getMarketType(), 2);
        }
    }
    //</editor-fold>

    @Override
    void onItemClick2(int pos) {
    }
}
