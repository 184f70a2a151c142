/*
 * Lists a shop group's goods in a vlayout linear section with one GoodItemBinding row per good.
 * bindData fills the row and then shows either red promotion-label tags or a line with the sales
 * count. A good with no stock shows neither. onItemClick2 opens the detail page for a position.
 * Clicks sent through the binding's listener come back to onItemClick, where the cart icon opens a
 * SKU selection dialog for that good.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.gooddetail.SkuSelectDialog;
import com.galtetra.mall.databinding.GoodItemBinding;
import com.galtetra.mall.entity.GoodEntity;
import com.galtetra.mall.entity.ShopGroupEntity;

public class ShopGoodsAdapterOne
        extends BindingVLayoutAdapter<ShopGroupEntity, GoodItemBinding>
        implements BindingVLayoutAdapter.ItemClickListener {
    public ShopGoodsAdapterOne(Context context, ShopGroupEntity data) {
        // The item count given to the base is the size of the goods list when the adapter is
        // built, or 0 if the list is null.
        super(context, data.getGoods() == null ? 0 : data.getGoods().size(),
                R.layout.mall_shop_page_item_goods_1,
                new com.alibaba.android.vlayout.layout.LinearLayoutHelper(),
                data);
        // The adapter registers itself as the listener, so notifyItemClick sends clicks back to
        // its own onItemClick.
        setListener(this);
    }

    @Override
    public void bindData(GoodItemBinding itemBinding, int position) {
        if (itemBinding == null || data.getGoods() == null) return;

        GoodEntity good = data.getGoods().get(position);
        itemBinding.setGoodEntity(good);

        // A null good or a stock of zero or less hides both the tag row and the sales-count text.
        if (null == good || good.getStock() <= 0) {
            itemBinding.saleLayout.setVisibility(View.GONE);
            itemBinding.descText.setVisibility(View.GONE);
        } else {
            LinearLayout goodLl = itemBinding.saleLayout;
            // Rows are reused, so tags added for a previous good are cleared before new ones are
            // added.
            goodLl.removeAllViews();
            if (good.getActive_labels() != null && good.getActive_labels().size() > 0) {
                itemBinding.saleLayout.setVisibility(View.VISIBLE);
                itemBinding.descText.setVisibility(View.GONE);
                for (int i = 0; i < good.getActive_labels().size(); i++) {
                    TextView mTextView = new TextView(context);
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    mTextView.setText(good.getActive_labels().get(i));
                    mTextView.setBackground(context.getDrawable(R.drawable.bg_tag_tips));
                    mTextView.setTextColor(Color.parseColor("#FFF04241"));
                    mTextView.setPadding(DensityUtils.dpToPx(4), DensityUtils.dpToPx(2),
                            DensityUtils.dpToPx(4), DensityUtils.dpToPx(2));

                    // The first tag sits flush left, and each later tag gets a 4dp left gap.
                    if (i != 0) {
                        ViewUtils.setLeftMargin(mTextView, DensityUtils.dpToPx(4));
                    }

                    goodLl.addView(mTextView);
                }
            } else {
                itemBinding.descText.setVisibility(View.VISIBLE);
                // With no labels, the pay_count format shows the good's volume instead.
                itemBinding.descText.setText(String.format(context.getString(R.string.pay_count), good.getVolume()));
            }
        }
    }

    @Override
    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder = super.createBindingViewHolder(parent, viewType);
        GoodItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // The listener is set once per holder. The position is read from the view's key_1 tag at
        // click time and not captured here, so a recycled holder reports the item it currently
        // shows.
        binding.setListener(v -> notifyItemClick(holder, v));
        return holder;
    }

    private void notifyItemClick(BindingViewHolder holder, View v) {
        if (listener != null) {
            listener.onItemClick(v, (Integer) holder.itemView.getTag(R.id.key_1));
        }
    }

    @Override
    void onItemClick2(int position) {
        MallRouterProxy.goMallGoodDetailPage(data.getGoods().get(position).getId());
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only taps on the cart icon act here; clicks on any other view are ignored.
        if (v.getId() == R.id.iv_cart) {
            SkuSelectDialog dialog = new SkuSelectDialog(context);
            dialog.loadSkuList(data.getGoods().get(position).getId());
            dialog.show();
        }
    }
}
