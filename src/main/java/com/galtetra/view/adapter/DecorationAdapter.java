/*
 * Binds product rows: each row loads the product image from the url key of its image JSON, shows
 * name and sale price, shows the advise price struck through, and fills a FlowLayout with one
 * item_red label per activity. BaseQuickAdapter calls convert once per bound row with the helper
 * for that row's layout.
 */
package com.galtetra.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.mallentity.ProductDecorationEntity;
import com.galtetra.daddylabbaselibrary.view.FlowLayout;

import java.util.List;

@Deprecated
public class DecorationAdapter extends BaseQuickAdapter<ProductDecorationEntity.DataBean.ProductsBean, BaseViewHolder> {

    public DecorationAdapter(int layoutResId, List<ProductDecorationEntity.DataBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDecorationEntity.DataBean.ProductsBean item) {
        String images = item.getImage();
        // The image field is itself a JSON string, so it is parsed before its url key can be read.
        JSONObject imageObj = JSONObject.parseObject(images);
        Glide.with(getContext())
                .load(imageObj.getString("url"))
                .into((ImageView) helper.getView(R.id.round_image));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, "¥" + item.getSale_price());
        // Strike-through is added to the existing paint flags, so anti-alias and the others are kept.
        helper.setText(R.id.tv_price_2, "¥" + item.getAdvise_price());
        Paint pricePaint = ((TextView) helper.getView(R.id.tv_price_2)).getPaint();
        // OR-ing the flag is idempotent, so rebinding a recycled row leaves the paint flags
        // unchanged after the first time.
        pricePaint.setFlags(pricePaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        FlowLayout f = helper.getView(R.id.mFlowLayout);
        // Inside the callback the item parameter shadows the product and is one ActivitiesBean
        // from getActivities().
        f.setAdapter(item.getActivities(), R.layout.item_red, new FlowLayout.ItemView<ProductDecorationEntity.DataBean.ProductsBean.ActivitiesBean>() {
            @Override
            public void getCover(ProductDecorationEntity.DataBean.ProductsBean.ActivitiesBean item, FlowLayout.ViewHolder vh, View convert, int position) {
                vh.setText(R.id.tv_label_name, item.getName());
            }
        });
    }
}
