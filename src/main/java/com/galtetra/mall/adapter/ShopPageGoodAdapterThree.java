/*
 * Shows a shop card's goods as card cells in a vlayout section, using the layout helper the caller
 * passes in. The constructor turns off the origin-price and sale-button flags on every good before
 * any binding takes place. bindData then fills each card and either builds tag chips or shows a
 * sales-count line. Tapping a card opens the good's detail page.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AbstractGoodCardBinding;
import com.galtetra.mall.entity.GoodEntity;
import com.galtetra.mall.entity.ShopPageGoodCard;

public class ShopPageGoodAdapterThree extends BindingVLayoutAdapter<ShopPageGoodCard,AbstractGoodCardBinding> {

    public ShopPageGoodAdapterThree(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper, ShopPageGoodCard data) {
        // A null good list gives a count of 0, so bindData is never reached for missing items.
        super(context, data.getGoodList() == null ? 0 : data.getGoodList().size(),
                R.layout.mall_shop_page_item_goods_3, layoutHelper, data);
        // The flags are set on the entity objects in the card's list, so any other code that uses
        // the same objects also sees them turned off.
        if (data.getGoodList() != null) {
            for (GoodEntity goodEntity : data.getGoodList()) {
                goodEntity.setShowOrigin(false);
                goodEntity.setShowSaleBtn(false);
            }
        }
    }

    @Override
    public void bindData(AbstractGoodCardBinding binding, int position){
        // Returns early and leaves the card unchanged when there is no binding or no list.
        if (binding == null || data.getGoodList() == null) {
            return;
        }

        GoodEntity item = data.getGoodList().get(position);
        binding.setGood(item);

        // Only in-stock goods show tags or the sales count; a null or out-of-stock item hides
        // both.
        if (item != null && item.getStock() > 0) {
            LinearLayout salelayout = binding.tagLayout;
            // The old chips are cleared because the card view may be reused from another good.
            salelayout.removeAllViews();
            if (item.getActive_labels() != null && item.getActive_labels().size() > 0) {
                binding.tagLayout.setVisibility(View.VISIBLE);
                binding.tvOne.setVisibility(View.GONE);
                for (int buttonIndex = 0; buttonIndex < item.getActive_labels().size(); buttonIndex++) {
                    TextView textView = new TextView(context);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    textView.setText(item.getActive_labels().get(buttonIndex));
                    textView.setBackground(context.getDrawable(R.drawable.bg_tag_tips));
                    textView.setTextColor(Color.parseColor("#FFF04241"));
                    // Tag chips here use 2 dp padding on all sides.
                    textView.setPadding(DensityUtils.dp2px(2), DensityUtils.dp2px(2), DensityUtils.dp2px(2), DensityUtils.dp2px(2));

                    // Every chip after the first gets a 4 dp left margin.
                    if (buttonIndex != 0) {
                        ViewUtils.setLeftMargin(textView, DensityUtils.dp2px(4));
                    }
                    salelayout.addView(textView);
                }
            } else {
                binding.tagLayout.setVisibility(View.GONE);
                binding.tvOne.setVisibility(View.VISIBLE);
                // Fills the pay_count format string with the good's sales volume.
                binding.tvOne.setText(String.format(context.getString(R.string.pay_count), item.getVolume()));
            }
        } else {
            binding.tagLayout.setVisibility(View.GONE);
            binding.tvOne.setVisibility(View.GONE);
        }

    }

    @Override
    void onItemClick2(int position) {
        // Opens the detail page of the tapped good by its id.
        MallRouterProxy.goMallGoodDetailPage(data.getGoodList().get(position).getId());
    }
}
