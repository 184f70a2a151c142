/*
 * Shows topics to pick from, with load-more support. Each row has a rounded list image, a title,
 * an introduction, and feed and follower counts. A follow button reflects whether the current user
 * already follows the topic, unless flag is set, in which case the button is hidden. Taps on the
 * row and on the button go to the child click listener.
 */
package com.galtetra.ugcview.ugcadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.ugcentity.TopicListEntity;

import java.util.List;

public class TopicChooseAdapter extends BaseQuickAdapter<TopicListEntity.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * When true, every row hides the follow button. Rows already on screen keep their old state
     * until they are bound again.
     */
    private boolean flag = false;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    public TopicChooseAdapter(int layoutResId, List<TopicListEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
        // Row taps and follow-button taps arrive through one child click listener and are told
        // apart by view id.
        addChildClickViewIds(R.id.ll_topic, R.id.tv_focus);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListEntity.DataBean.ListBean item) {
        // The corner radius goes through dpToPx, so the rounding keeps the same physical size at
        // any screen density.
        ImageLoader.builder().into(helper.getView(R.id.img_topic)).setUrl(item.getList_img_url()).roundedCorners(DensityUtils.dpToPx(8)).setContext(getContext()).build().loadBitmap();
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_content, item.getIntroduction());
        helper.setText(R.id.tv_view_count, item.getRelation_feed_count() + "条动态");
        helper.setText(R.id.tv_sub_count, item.getRelation_follow_count() + "人关注");
        if (!flag) {
            // The button text and its style both come from isCurrent_user_topic_listen: followed
            // topics get the grey style, unfollowed ones the green "+ 关注" style.
            helper.setText(R.id.tv_focus, item.isCurrent_user_topic_listen() ? "已关注" : "+ 关注");
            if (item.isCurrent_user_topic_listen()) {
                helper.setBackgroundResource(R.id.tv_focus, R.drawable.bg_subscriber_nor);
                helper.setTextColor(R.id.tv_focus, getContext().getResources().getColor(R.color.text_A0A0A0));
            } else {
                helper.setBackgroundResource(R.id.tv_focus, R.drawable.bg_subscriber);
                helper.setTextColor(R.id.tv_focus, getContext().getResources().getColor(R.color.text_15C690));
            }
            // Made visible explicitly, because a reused view may have been hidden while flag was
            // true.
            helper.setVisible(R.id.tv_focus, true);
        } else {
            helper.setGone(R.id.tv_focus, true);
        }
    }

}
