/*
 * Fills each grid cell with a product's name and its describe_img image through BaseQuickAdapter's
 * convert callback.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.mallentity.ProductCommentAddtionalEntity;

import java.util.List;

@Deprecated
public class ProductCommentAdditionalAdapter extends BaseQuickAdapter<ProductCommentAddtionalEntity.DataBean.ProductsBean, BaseViewHolder> {
    public ProductCommentAdditionalAdapter(int layoutResId, List<ProductCommentAddtionalEntity.DataBean.ProductsBean> data) {
        super(layoutResId, data);
        // Registers tv_click so the base adapter's child-click listener is told when that view in
        // any cell is tapped.
        addChildClickViewIds(R.id.tv_click);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCommentAddtionalEntity.DataBean.ProductsBean item) {
        helper.setText(R.id.tv_detail, item.getName());
        // Glide loads describe_img directly as given, using the adapter's context, into the
        // item_grid view.
        Glide.with(getContext()).load(item.getDescribe_img()).into((ImageView) helper.getView(R.id.item_grid));
    }
}
