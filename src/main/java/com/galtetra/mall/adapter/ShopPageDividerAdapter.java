/*
 * Renders a single full-width divider cell for a shop page section, sized and styled from a
 * ShopPageDividerCard. When capType is 1 the height comes from the card in dp; otherwise it is a 3
 * dp strip. When capType is 2 a 1 dp line shape is also drawn as the background. In that case, if
 * hasBorder is "2", the line is inset 12 dp on both sides.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.FrameBaseBinding;
import com.galtetra.mall.entity.ShopPageDividerCard;

public class ShopPageDividerAdapter extends BindingVLayoutAdapter<ShopPageDividerCard, FrameBaseBinding> {
    public ShopPageDividerAdapter(Context context, ShopPageDividerCard data) {
        // A count of 1 with a linear helper means this section always holds exactly one cell.
        super(context, 1, R.layout.mall_shop_page_item_divider, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), data);
    }

    @Override
    void onItemClick2(int position) {
    }

    @Override
    public void bindData(FrameBaseBinding binding, int position) {
        if (binding != null) {
            // Null data falls back to the default 3 dp height.
            if (data != null && data.getCapType() == 1) {
                ViewUtils.setSize(binding.contentView, DensityUtils.getScreenWidth(context), DensityUtils.dp2px(data.getCapHeight()));
            } else {
                //默认的线条样式
                ViewUtils.setSize(binding.contentView, DensityUtils.getScreenWidth(context), DensityUtils.dp2px(3));
            }

            //边框
            if (data != null && data.getCapType() == 2) {//虚线底图
                if ("2".equals(data.getHasBorder())) {//有边框
                    binding.frameContainer.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(12), 0);
                }
            }

            if (data != null && data.getCapType() == 2) {//虚线底图
                GradientDrawable gradientDrawable = new GradientDrawable();
                int lineWidth = DensityUtils.dp2px(1);
                // lineColor must be a colour string that Color.parseColor accepts, such as
                // "#RRGGBB", or the call throws.
                int lineColor = Color.parseColor(data.getLineColor());
                // Leaving both at zero draws a solid line. Style 2 draws 3 dp dashes with 3 dp
                // gaps, and style 3 draws 1 dp dots with 3 dp gaps; these are passed as the dash
                // width and dash gap of setStroke.
                int dashWidth = 0;
                int dashCap = 0;
                if (data.getLineStyle() == 2) {
                    dashWidth = DensityUtils.dp2px(3);
                    dashCap = DensityUtils.dp2px(3);
                } else if (data.getLineStyle() == 3) {
                    dashWidth = DensityUtils.dp2px(1);
                    dashCap = DensityUtils.dp2px(3);
                }
                gradientDrawable.setShape(GradientDrawable.LINE);
                gradientDrawable.setStroke(lineWidth, lineColor, dashWidth, dashCap);
                binding.contentView.setBackground(gradientDrawable);
            }
        }
    }
}
