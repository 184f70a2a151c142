/*
 * Shows search results as product cards in either a grid or a list layout, chosen by one flag for
 * the whole adapter. The constructor registers one layout per view type. getDefItemViewType
 * returns the type for the current mode, and convert hands each row to bindProduct, which fills in
 * the image, name, prices and paid count. List paging comes from LoadMoreModule.
 */
package com.galtetra.mall.activity.search;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.SearchProductEntity;

import java.util.List;

public class SearchProductAdapter extends BaseMultiItemQuickAdapter<SearchProductEntity.SearchProductList.SearchProductItem, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * The mode applies to every row; no item carries its own type.
     */
    private boolean gridMode;

    /**
     * Only the flag is stored, with no refresh call, so rows already on screen keep their old
     * layout until the caller refreshes the list.
     */
    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
    }

    public SearchProductAdapter(List<SearchProductEntity.SearchProductList.SearchProductItem> data) {
        super(data);
        // 17: grid item type, 34: list item type
        addItemType(17, R.layout.item_hot_goods_grid);
        addItemType(34, R.layout.item_hot_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProductEntity.SearchProductList.SearchProductItem item) {
        bindProduct(helper, item);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // For example, with gridMode true every position gets type 17, which inflates
        // item_hot_goods_grid.
        return gridMode ? 17 : 34;
    }

    protected void bindProduct(BaseViewHolder helper, SearchProductEntity.SearchProductList.SearchProductItem item) {
        // The image field holds JSON, which is parsed into an ImageEntity; only its thumbnail URL
        // is loaded.
        ImageEntity entity = JSONObject.parseObject(item.getImageUrl(), ImageEntity.class);
        ImageLoader.builder()
                .into((ImageView) helper.getView(R.id.image_inuse))
                .roundedCorners(DensityUtils.dpToPx(2))
                .centerCrop()
                .setUrl(entity.getThumbnail())
                .setContext(getContext())
                .build().loadBitmap();
        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_price, getContext().getResources().getString(R.string.total_price, TextFormatter.formatPrice(item.getUseDesc())));
        // Double.parseDouble throws on a null or non-numeric value; a nonzero value shows a
        // second, struck-through price, while "0" or "0.00" hides that price entirely.
        if (Double.parseDouble(item.getProductId()) != 0) {
            helper.setVisible(R.id.tv_second_price, true);
            helper.setText(R.id.tv_second_price, getContext().getResources().getString(R.string.total_price, TextFormatter.formatPrice(item.getProductId())));
            TextView textView = (TextView) helper.getView(R.id.tv_second_price);
            // The strike-through flag is OR-ed onto the existing flags so the other paint settings
            // stay in effect.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setGone(R.id.tv_second_price, true);
        }
        // The row shows the paid line only when the count is positive; zero or a negative value
        // sets tv_paid to GONE.
        if (item.getStatus() > 0) {
            helper.setVisible(R.id.tv_paid, true);
            helper.setText(R.id.tv_paid, getContext().getResources().getString(R.string.people_pay_count, item.getStatus()));
        } else {
            helper.setGone(R.id.tv_paid, true);
        }
    }
}
