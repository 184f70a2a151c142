/*
 * Shows a shop card's goods in a vlayout section, using the layout helper the caller passes in,
 * one GoodSimpleBinding row per good, with the count fixed from the list size at construction.
 * Clicks inside a row go through the binding's listener to onItemViewClick. That method reads the
 * row position from the key_1 tag and calls this adapter's own onItemClick. There, only the cart
 * icon acts, by opening a SKU dialog, and taps on any other view id are ignored. A tap on the row
 * goes through onItemClick2 to the detail page.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.gooddetail.SkuSelectDialog;
import com.galtetra.mall.databinding.GoodSimpleBinding;
import com.galtetra.mall.entity.GoodEntity;
import com.galtetra.mall.entity.ShopPageGoodCard;

public class ShopPageGoodAdapterTwo extends BindingVLayoutAdapter implements BindingVLayoutAdapter.ItemClickListener {

    @Override
    public void bindData(ViewDataBinding binding, int position) {
        bindGood((GoodSimpleBinding) binding, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creation goes through the overridden createBindingViewHolder so that every holder gets
        // its click listener.
        return createBindingViewHolder(parent, viewType);
    }

    public ShopPageGoodAdapterTwo(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper, ShopPageGoodCard data) {
        // A null good list gives a count of 0, so no rows are bound.
        super(context, data.getGoodList() == null ? 0 : data.getGoodList().size(),
                R.layout.mall_shop_page_item_goods_2, layoutHelper, data);
        // The adapter registers itself as the listener, so onItemViewClick ends up in this class's
        // onItemClick.
        setListener(this);
    }

    @Override
    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        final BindingViewHolder holder = super.createBindingViewHolder(parent, viewType);
        ((GoodSimpleBinding) androidx.databinding.DataBindingUtil.getBinding(holder.itemView)).setListener(view -> onItemViewClick(holder, view));
        return holder;
    }

    private void onItemViewClick(BindingViewHolder holder, View view) {
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            listener.onItemClick(view, (Integer) holder.itemView.getTag(R.id.key_1));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.iv_cart) {
            //购物车
            SkuSelectDialog skuSelectDialog = new SkuSelectDialog(context);
            // Each cart tap creates a new dialog and loads SKUs for the good at the tapped
            // position.
            skuSelectDialog.loadSkuList(((ShopPageGoodCard) data).getGoodList().get(position).getId());
            skuSelectDialog.show();
        }
    }

    @Override
    void onItemClick2(int position) {
        // Opens the detail page of the good at the tapped row.
        MallRouterProxy.goMallGoodDetailPage(((ShopPageGoodCard) data).getGoodList().get(position).getId());
    }


    public void bindGood(GoodSimpleBinding binding, int position) {
        // Returns early and leaves the row unchanged when there is no binding or no good list.
        if (binding == null || ((ShopPageGoodCard) data).getGoodList() == null) {
            return;
        }

        GoodEntity item = ((ShopPageGoodCard) data).getGoodList().get(position);
        binding.setGoodEntity(item);

        // Only in-stock goods show tags or the sales count; a null or out-of-stock item hides
        // both.
        if (item != null && item.getStock() > 0) {
            LinearLayout salelayout = binding.buttonLayout;
            // Chips left over from the good this row showed before are removed before the new ones
            // are added.
            salelayout.removeAllViews();
            if (item.getActive_labels() != null && item.getActive_labels().size() > 0) {
                binding.buttonLayout.setVisibility(View.VISIBLE);
                binding.descText.setVisibility(View.GONE);
                for (int buttonIndex = 0; buttonIndex < item.getActive_labels().size(); buttonIndex++) {
                    TextView textView = new TextView(context);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    textView.setText(item.getActive_labels().get(buttonIndex));
                    textView.setBackground(context.getDrawable(R.drawable.bg_tag_tips));
                    textView.setTextColor(Color.parseColor("#FFF04241"));
                    textView.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(2), DensityUtils.dp2px(4), DensityUtils.dp2px(2));

                    // The first chip gets no extra margin and later ones get 4 dp, so two labels
                    // get 0 and 4 dp.
                    if (buttonIndex != 0) {
                        ViewUtils.setLeftMargin(textView, DensityUtils.dp2px(4));
                    }
                    salelayout.addView(textView);
                }
            } else {
                binding.buttonLayout.setVisibility(View.GONE);
                binding.descText.setVisibility(View.VISIBLE);
                // With no active labels, the pay_count format string is filled with the good's
                // sales volume.
                binding.descText.setText(String.format(context.getString(R.string.pay_count), item.getVolume()));
            }
        } else {
            binding.buttonLayout.setVisibility(View.GONE);
            binding.descText.setVisibility(View.GONE);
        }

    }
}
