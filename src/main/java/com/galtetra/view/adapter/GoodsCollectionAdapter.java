/*
 * Binds each collected-product row in a load-more list. Each row gets a title, an image whose URL
 * comes from a JSON string in the item, an edit-mode checkbox, and a price line plus an action
 * button chosen by the item's goods state. The edit flag is read during binding, so changing it
 * affects rows only as they are bound again. Clicks on the checkbox, action button, delete icon
 * and more-menu are registered at construction, so the base adapter reports them to its
 * child-click listener.
 */
package com.galtetra.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.PriceFormatUtils;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;
import com.galtetra.mallentity.CollectionProductEntity;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;

import java.util.List;

public class GoodsCollectionAdapter extends BaseQuickAdapter<CollectionProductEntity.DataBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Read in convert to show or hide the checkbox. setEditMode does not notify the adapter, so
     * rows already on screen keep their old state until they are rebound.
     */
    private boolean editMode;

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public GoodsCollectionAdapter(int layoutResId, List<CollectionProductEntity.DataBean.RowsBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.cb_inuse, R.id.btn_add, R.id.iv_del, R.id.more_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectionProductEntity.DataBean.RowsBean item) {
        helper.setText(R.id.product_title, item.getName());
        // The item's image field is a JSON object string. When parsing yields null, an empty URL
        // is passed to the loader instead of dereferencing null.
        ImageEntity imageEntity = JSONObject.parseObject(item.getImage(), ImageEntity.class);
        ImageLoader.builder().into((ImageView) helper.getView(R.id.image_inuse)).setUrl(imageEntity != null ? imageEntity.getUrl() : "").centerCrop().setContext(getContext()).build().load();
        helper.getView(R.id.cb_inuse).setVisibility(editMode ? View.VISIBLE : View.GONE);
        helper.getView(R.id.cb_inuse).setSelected(item.isSelected());
        // Every branch resets the title color, price styling and button state because row views
        // are recycled. State 68 shows the formatted sale price in red at 14sp and a button with a
        // 20dp cart icon.
        if (item.getGoodsState() == 68) {
            helper.setText(R.id.tv_price, getContext().getResources().getString(R.string.total_price, PriceFormatUtils.formatPrice(String.valueOf(item.getSale_price()))));
            ((TextView) helper.getView(R.id.tv_price)).setTextSize(14);
            ((TextView) helper.getView(R.id.tv_price)).setTextColor(Color.parseColor("#F04241"));
            helper.setTextColor(R.id.product_title, Color.parseColor("#000000"));
            ((TextDrawable) helper.getView(R.id.btn_add)).setLeftDrawableWithSize(getContext().getResources().getDrawable(R.mipmap.ic_shoppingcart_collect),
                    CornerTransformUtils.dp2px(20), CornerTransformUtils.dp2px(20));
            ((TextDrawable) helper.getView(R.id.btn_add)).setText("加入购物车");
            // The tag records which mode the shared button is in: "add" here, and "call" in the
            // state 51 branch.
            helper.getView(R.id.btn_add).setTag("add");
            // Horizontal padding is 8dp here to leave room for the icon, against 21dp in the
            // iconless state 51 button.
            helper.getView(R.id.btn_add).setPadding(CornerTransformUtils.dp2px(8), CornerTransformUtils.dp2px(6), CornerTransformUtils.dp2px(8), CornerTransformUtils.dp2px(6));
            // In state 68 the button appears only when show_shopping_cart is exactly 1; any other
            // value hides it.
            if (item.getShow_shopping_cart() == 1) {
                helper.getView(R.id.btn_add).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.btn_add).setVisibility(View.GONE);
            }
        } else if (item.getGoodsState() == 51) {
            // State 51 greys the title and replaces the price with an out-of-stock message at
            // 13sp. It turns the button into an iconless arrival-notice button that is always
            // visible.
            helper.setTextColor(R.id.product_title, Color.parseColor("#CCCCCC"));
            ((TextView) helper.getView(R.id.tv_price)).setTextColor(Color.parseColor("#666666"));
            ((TextView) helper.getView(R.id.tv_price)).setText("商品暂时缺货");
            ((TextView) helper.getView(R.id.tv_price)).setTextSize(13);
            helper.getView(R.id.btn_add).setVisibility(View.VISIBLE);
            ((TextDrawable) helper.getView(R.id.btn_add)).setDrawableLeft(null);
            ((TextDrawable) helper.getView(R.id.btn_add)).setText("到货通知");
            helper.getView(R.id.btn_add).setTag("call");
            helper.getView(R.id.btn_add).setPadding(CornerTransformUtils.dp2px(21), CornerTransformUtils.dp2px(6), CornerTransformUtils.dp2px(21), CornerTransformUtils.dp2px(6));
        } else {
            // Any other state greys the row, shows the delisted message at 13sp and hides the
            // button.
            helper.setTextColor(R.id.product_title, Color.parseColor("#CCCCCC"));
            ((TextView) helper.getView(R.id.tv_price)).setTextColor(Color.parseColor("#666666"));
            ((TextView) helper.getView(R.id.tv_price)).setText("该商品已下架");
            ((TextView) helper.getView(R.id.tv_price)).setTextSize(13);
            helper.getView(R.id.btn_add).setVisibility(View.GONE);
            ((TextDrawable) helper.getView(R.id.btn_add)).setDrawableLeft(null);
        }

    }

}
