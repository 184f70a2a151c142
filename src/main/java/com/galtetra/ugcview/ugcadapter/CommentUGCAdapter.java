/*
 * Binds the user's comments to rows, with type 1 items using the full comment layout and type 0 a
 * placeholder that convert does not fill. A full row shows the author name, a relative time,
 * linked comment text, the avatar and an optional picture with a GIF badge. Each optional view is
 * explicitly shown or hidden so that a recycled holder does not keep the previous row's state.
 */
package com.galtetra.ugcview.ugcadapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.text.span.TextSpanHelper;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.ugcentity.CommentUgcEntity;

import java.util.List;

public class CommentUGCAdapter extends BaseMultiItemQuickAdapter<CommentUgcEntity.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    public CommentUGCAdapter(List<CommentUgcEntity.DataBean.ListBean> data) {
        super(data);
        addItemType(1, R.layout.item_my_comment);
        addItemType(0, R.layout.item_my_comment_no_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentUgcEntity.DataBean.ListBean item) {
        if (item.type == 1) {
            helper.setText(R.id.tv_name, item.name);
            // create_time is concatenated with an empty string to turn it into text before
            // TimeUtils.formatRelativeTime receives it.
            helper.setText(R.id.tv_time, TimeUtils.formatRelativeTime(item.create_time + ""));
            if (TextUtils.isEmpty(item.content)) {
                helper.setGone(R.id.tv_comment, true);
            } else {
                helper.setVisible(R.id.tv_comment, true);
                // The linked text uses both the mentioned user list and the link infos of the
                // comment.
                TextSpanHelper.setLinkText((TextView) helper.getView(R.id.tv_comment), item.content, item.user_array, item.link_infos);
            }
            Glide.with(getContext()).load(item.avator).into((ImageView) helper.getView(R.id.roud_head));
            if (!TextUtils.isEmpty(item.source_img_url)) {
                helper.setVisible(R.id.rl_img_content, true);
                // The attached picture loads with a rounded transform of 6. The GIF badge follows
                // AppUtils.isGifUrl on the same URL.
                ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_content)).setUrl(item.source_img_url).setContext(getContext())
                        .transform(DensityUtils.roundedTransform(6))
                        .build().loadBitmap();
                if (AppUtils.isGifUrl(item.source_img_url)) {
                    helper.setVisible(R.id.iv_gif, true);
                } else {
                    helper.setGone(R.id.iv_gif, true);
                }
            } else {
                helper.setGone(R.id.rl_img_content, true);
            }
        }
    }
}
