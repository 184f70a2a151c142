/*
 * Shows each associated tool as an icon, loaded by Glide from icon_url, next to the tool's name.
 */
package com.galtetra.ugcview.ugcadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.ugcentity.ArticleV2Entity;

import java.util.List;

public class ToolUgcAdapter extends BaseQuickAdapter<ArticleV2Entity.AssociationBean.ToolAryBean, BaseViewHolder> {

    public ToolUgcAdapter(int layoutResId, List<ArticleV2Entity.AssociationBean.ToolAryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleV2Entity.AssociationBean.ToolAryBean item) {
        // Glide.with(getContext()) ties the image request to the adapter's context, so the load
        // follows that context's lifecycle.
        Glide.with(getContext()).load(item.icon_url).into((ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.tv_scan, item.name);
    }

}
