/*
 * Renders a shop-page search bar from a ShopPageProductSearchCard: bindData applies the card's
 * colours, input-box shape and alignment to a data-bound layout. It then wires the search text so
 * a tap opens the product search page through MallRouterProxy with the card's hot words, rotating
 * them in a switcher when there are any.
 */
package com.galtetra.mall.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.AbstractSearchBarBinding;
import com.galtetra.mall.entity.ShopPageProductSearchCard;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchCardAdapter extends BindingVLayoutAdapter<ShopPageProductSearchCard, AbstractSearchBarBinding> {
    public ProductSearchCardAdapter(Context context, ShopPageProductSearchCard data) {
        super(context, 1, R.layout.mall_shop_page_item_product_search, new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), data);
    }

    @Override
    public void bindData(AbstractSearchBarBinding binding, int pos) {
        // Each colour string goes through Color.parseColor, which throws IllegalArgumentException
        // for a value it cannot parse.
        binding.rootLayout.setBackgroundColor(Color.parseColor(data.getBgColor()));
        binding.searchButton.setImageTintList(ColorStateList.valueOf(Color.parseColor(data.getFontColor())));
        binding.searchSwitcher.setTextColor(Color.parseColor(data.getFontColor()));
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        // Only the shape value "circle" rounds the input box, to 18 dp corners; any other value
        // keeps square corners.
        if ("circle".equals(data.getShape())) {
            bg.setCornerRadius(DensityUtils.dpToPx(18));
        }
        bg.setColor(Color.parseColor(data.getInputColor()));
        binding.searchTextLayout.setBackground(bg);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.searchLayout.getLayoutParams();
        // "left" pins the search block to the parent's left edge and "center" centres it. Any
        // other value adds no rule, so the layout's own placement stands.
        if ("left".equals(data.getAlign())) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if ("center".equals(data.getAlign())) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        binding.searchLayout.setLayoutParams(layoutParams);

        // Extracts the word strings from the card's hot-word objects into a plain list, in the
        // order the card gives them.
        final List<String> hotWords = new ArrayList<>();
        for (ShopPageProductSearchCard.HotWord w : data.getHotWords()) {
            hotWords.add(w.getWord());
        }
        // With hot words, the switcher cycles through them, and tapping any item opens search with
        // the whole list; showNext does nothing. With none, a plain click listener opens search
        // with the empty list.
        if (hotWords.size() > 0) {
            binding.searchSwitcher.setTextContent(hotWords);
            binding.searchSwitcher.setCbInterface(new VerticalSwitchTextView.SwitchCallback() {
                @Override
                public void showNext(int currentIndex) {

                }

                @Override
                public void onItemClick(int currentIndex) {
                    MallRouterProxy.goSearchProductPage(hotWords);
                }
            });
        } else {
            binding.searchSwitcher.setOnClickListener(v -> showHotWords(hotWords, v));
        }
    }

    private static void showHotWords(List<String> hotWords, View searchText) {
        MallRouterProxy.goSearchProductPage(hotWords);
    }

    @Override
    void onItemClick2(int pos) {

    }
}
