/*
 * Binds collection entries to rows that show a title, an intro and an image, using the layout and
 * list the caller supplies.
 */
package com.galtetra.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.contententity.CollectionEntity;

import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionEntity.DataBean, BaseViewHolder> {
    public CollectionAdapter(int layoutResId, List<CollectionEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionEntity.DataBean item) {
        helper.setText(R.id.tv_title_first, item.getTitle());
        helper.setText(R.id.tv_content_first, item.getIntro());
        // Each bind starts a new Glide load into the same ImageView, which replaces any request
        // still pending on a recycled view.
        Glide.with(getContext()).load(item.getImgurl()).into((ImageView) helper.getView(R.id.image_first));
    }


}
