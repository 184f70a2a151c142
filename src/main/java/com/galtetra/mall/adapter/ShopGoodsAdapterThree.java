/*
 * Lays out a shop group's goods as AbstractGoodCardBinding cards, using a layout helper chosen by
 * the caller. The item count is fixed at construction from the goods list size, or 0 when the list
 * is null. bindData sets the good on the card and then shows either promotion-label tags or the
 * sales count. Out-of-stock goods show neither. onItemClick2 opens the detail page for a position.
 * This adapter registers no click listener of its own.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AbstractGoodCardBinding;
import com.galtetra.mall.entity.GoodEntity;
import com.galtetra.mall.entity.ShopGroupEntity;

public class ShopGoodsAdapterThree
        extends BindingVLayoutAdapter<ShopGroupEntity, AbstractGoodCardBinding> {

    public ShopGoodsAdapterThree(Context context,
                                 com.alibaba.android.vlayout.LayoutHelper layoutHelper,
                                 ShopGroupEntity data) {
        super(context, data.getGoods() == null ? 0 : data.getGoods().size(),
                R.layout.mall_shop_page_item_goods_3,
                layoutHelper,
                data);
    }

    @Override
    public void bindData(AbstractGoodCardBinding itemBinding, int position) {
        if (itemBinding == null || data.getGoods() == null) return;

        GoodEntity good = data.getGoods().get(position);
        itemBinding.setGood(good);

        // A null good or a stock of zero or less hides both the tag row and the sales-count text.
        if (null == good || good.getStock() <= 0) {
            itemBinding.tagLayout.setVisibility(View.GONE);
            itemBinding.tvOne.setVisibility(View.GONE);
        } else {
            LinearLayout goodLl = itemBinding.tagLayout;
            // The card may be reused, so earlier tags are removed first.
            goodLl.removeAllViews();
            if (null != good.getActive_labels() && good.getActive_labels().size() > 0) {
                itemBinding.tagLayout.setVisibility(View.VISIBLE);
                itemBinding.tvOne.setVisibility(View.GONE);
                for (int i = 0; i < good.getActive_labels().size(); i++) {
                    TextView mTextView = new TextView(context);
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    mTextView.setText(good.getActive_labels().get(i));
                    mTextView.setBackground(context.getDrawable(R.drawable.bg_tag_tips));
                    mTextView.setTextColor(Color.parseColor("#FFF04241"));
                    // These tags use 2dp padding on all sides, tighter than the 4dp sides used by
                    // the other goods adapters.
                    mTextView.setPadding(DensityUtils.dpToPx(2), DensityUtils.dpToPx(2),
                            DensityUtils.dpToPx(2), DensityUtils.dpToPx(2));
                    // Every tag after the first gets a 4dp left margin to space it from the one
                    // before.
                    if (i != 0) {
                        ViewUtils.setLeftMargin(mTextView, DensityUtils.dpToPx(4));
                    }
                    goodLl.addView(mTextView);
                }
            } else {
                itemBinding.tvOne.setVisibility(View.VISIBLE);
                // With no labels, the sales count is shown instead, using the pay_count format
                // string.
                itemBinding.tvOne.setText(String.format(context.getString(R.string.pay_count), good.getVolume()));
            }
        }
    }

    @Override
    void onItemClick2(int position) {
        MallRouterProxy.goMallGoodDetailPage(data.getGoods().get(position).getId());
    }
}
