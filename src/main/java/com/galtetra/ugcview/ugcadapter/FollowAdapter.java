/*
 * Fills topic cards from FollowEntity.ListBean items, showing a rounded background image from the
 * home image URL, the topic name, and the formatted feed count followed by the discussion suffix.
 */
package com.galtetra.ugcview.ugcadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.ugcentity.FollowEntity;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FollowEntity.ListBean, BaseViewHolder> {

    public FollowAdapter(int layoutResId, List<FollowEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowEntity.ListBean item) {
        // The corner radius is passed as a raw 12, not converted through DensityUtils.dpToPx like
        // the other adapters.
        ImageLoader.builder().into(helper.getView(R.id.iv_bg)).setUrl(item.getHome_img_url()).roundedCorners(12).setContext(getContext()).build().loadBitmap();
        helper.setText(R.id.tv_topic_name, item.getName());
        // The numeric feed count is turned into a String by concatenation, because
        // TextFormatter.formatCount takes text.
        String count = TextFormatter.formatCount(item.getFeed_count() + "");
        helper.setText(R.id.tv_discuss, count + "讨论");
    }

}
