/*
 * Shows a shop group's goods in GoodSimpleBinding rows, using a layout helper chosen by the
 * caller. The item count is fixed at construction from the goods list size, or 0 when the list is
 * null. bindData fills each row with either red promotion-label tags or the sales count, and
 * out-of-stock goods show neither. Clicks from the binding's listener go through notifyItemClick
 * to this adapter's own onItemClick, where the cart icon opens a SKU selection dialog.
 * onItemClick2 opens the good's detail page.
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
import com.galtetra.mall.databinding.GoodSimpleBinding;
import com.galtetra.mall.entity.GoodEntity;
import com.galtetra.mall.entity.ShopGroupEntity;

public class ShopGoodsAdapterTwo
        extends BindingVLayoutAdapter<ShopGroupEntity, GoodSimpleBinding>
        implements BindingVLayoutAdapter.ItemClickListener {

    public ShopGoodsAdapterTwo(Context context,
                               com.alibaba.android.vlayout.LayoutHelper layoutHelper,
                               ShopGroupEntity data) {
        super(context, data.getGoods() == null ? 0 : data.getGoods().size(),
                R.layout.mall_shop_page_item_goods_2,
                layoutHelper,
                data);
        // The adapter is its own listener, so cart-icon clicks reach onItemClick below.
        setListener(this);
    }

    @Override
    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder = super.createBindingViewHolder(parent, viewType);
        GoodSimpleBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // The listener is attached once when the holder is created. The position comes from the
        // key_1 tag at click time, so a recycled holder reports the item it currently shows.
        binding.setListener(v -> notifyItemClick(holder, v));
        return holder;
    }

    private void notifyItemClick(BindingViewHolder holder, View v) {
        if (listener != null) {
            // The listener field must be set, or clicks are dropped silently.
            listener.onItemClick(v, (Integer) holder.itemView.getTag(R.id.key_1));
        }
    }

    @Override
    void onItemClick2(int position) {
        MallRouterProxy.goMallGoodDetailPage(data.getGoods().get(position).getId());
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only the cart icon opens the dialog. The dialog loads the SKUs for the good at the
        // clicked position before it is shown.
        if (v.getId() == R.id.iv_cart) {
            SkuSelectDialog dialog = new SkuSelectDialog(context);
            dialog.loadSkuList(data.getGoods().get(position).getId());
            dialog.show();
        }
    }

    @Override
    public void bindData(GoodSimpleBinding itemBinding, int position) {
        // Nothing is bound when the binding is missing or the group has no goods list.
        if (itemBinding == null || data.getGoods() == null) return;

        GoodEntity good = data.getGoods().get(position);
        itemBinding.setGoodEntity(good);

        // A null good or a stock of zero or less hides both the tag row and the description text.
        if (null == good || good.getStock() <= 0) {
            itemBinding.buttonLayout.setVisibility(View.GONE);
            itemBinding.descText.setVisibility(View.GONE);
        } else {
            LinearLayout goodLl = itemBinding.buttonLayout;
            // Clears tags left by the good this row showed before being reused.
            goodLl.removeAllViews();
            if (null != good.getActive_labels() && good.getActive_labels().size() > 0) {
                itemBinding.buttonLayout.setVisibility(View.VISIBLE);
                itemBinding.descText.setVisibility(View.GONE);
                for (int i = 0; i < good.getActive_labels().size(); i++) {
                    TextView mTextView = new TextView(context);
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    mTextView.setText(good.getActive_labels().get(i));
                    mTextView.setBackground(context.getDrawable(R.drawable.bg_tag_tips));
                    mTextView.setTextColor(Color.parseColor("#FFF04241"));
                    mTextView.setPadding(DensityUtils.dpToPx(4), DensityUtils.dpToPx(2),
                            DensityUtils.dpToPx(4), DensityUtils.dpToPx(2));
                    // The first tag gets no margin, and each later tag gets a 4dp gap on its left.
                    if (i != 0) {
                        ViewUtils.setLeftMargin(mTextView, DensityUtils.dpToPx(4));
                    }
                    goodLl.addView(mTextView);
                }
            } else {
                itemBinding.descText.setVisibility(View.VISIBLE);
                // With no labels, the description line shows the sales volume through the
                // pay_count format.
                itemBinding.descText.setText(String.format(context.getString(R.string.pay_count), good.getVolume()));
            }
        }
    }
}
