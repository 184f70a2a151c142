/*
 * Lists subscribable topics, each with its first cover image loaded by Glide, a title, an
 * introduction, and feed and follower counts. A flag given at construction shows or hides the
 * follow button on every row, and taps on that button go to the child click listener.
 */
package com.galtetra.ugcview.ugcadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.ugcentity.SubscribeUGCEntity;

import java.util.List;

public class SubscribeAdapter extends BaseQuickAdapter<SubscribeUGCEntity.DataBean.ListBean, BaseViewHolder> {

    /**
     * Set only in the constructor, so every row uses the same follow-button visibility.
     */
    private boolean isUser;

    public SubscribeAdapter(int layoutResId, List<SubscribeUGCEntity.DataBean.ListBean> data, boolean isUser) {
        super(layoutResId, data);
        this.isUser = isUser;
        addChildClickViewIds(R.id.tv_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeUGCEntity.DataBean.ListBean item) {
        // home_img_url is a comma-separated list and only the first entry is loaded. A value with
        // no comma is used whole, and a null value throws here.
        String[] split = item.home_img_url.split(",");
        Glide.with(getContext()).load(split[0]).into((ImageView) helper.getView(R.id.img_topic));
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_content, item.introduction);
        helper.setText(R.id.tv_view_count, item.feed_count + "个动态");
        helper.setText(R.id.tv_view_subscribe, item.follow_count + "人关注");
        // Both branches set visibility because item views are reused between rows.
        if(isUser){
            helper.setVisible(R.id.tv_sub, true);
        }else {
            helper.setGone(R.id.tv_sub, true);
        }
    }

}
