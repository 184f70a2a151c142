/*
 * Binds logistics tracking entries as a timeline. The row at layout position 0 gets a red line
 * drawable and red status text. Every later row gets a grey line and the normal text colour. All
 * circles are red, and each row's time is the track date formatted by
 * TimeUtils.formatFullDateTime.
 */
package com.galtetra.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mallentity.ExpressDetailEntity;
import com.galtetra.view.CircleView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ExpressListAdapter extends BaseQuickAdapter<ExpressDetailEntity.DataBean.LogisticsBean.TrackListBean, BaseViewHolder> {

    public ExpressListAdapter(int layoutResId, @Nullable List<ExpressDetailEntity.DataBean.LogisticsBean.TrackListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ExpressDetailEntity.DataBean.LogisticsBean.TrackListBean item) {
        // Highlighting depends only on position, so the order of the caller's list decides which
        // entry is emphasised.
        if (helper.getLayoutPosition() == 0) {
            ((CircleView) helper.getView(R.id.circleview)).setBgColor(getContext().getResources().getColor(R.color.text_red));
            helper.getView(R.id.view).setBackground(getContext().getResources().getDrawable(R.drawable.strait_line_red, null));
            helper.setText(R.id.tv_detail, item.getTrackStatus()).setTextColor(R.id.tv_detail, getContext().getResources().getColor(R.color.text_red));
        } else {
            ((CircleView) helper.getView(R.id.circleview)).setBgColor(getContext().getResources().getColor(R.color.text_red));
            helper.getView(R.id.view).setBackground(getContext().getResources().getDrawable(R.drawable.strait_line_grey, null));
            helper.setText(R.id.tv_detail, item.getTrackStatus()).setTextColor(R.id.tv_detail, getContext().getResources().getColor(R.color.text_color));
        }

        helper.setText(R.id.tv_time, TimeUtils.formatFullDateTime(item.getTrackDate(), null));

    }
}
