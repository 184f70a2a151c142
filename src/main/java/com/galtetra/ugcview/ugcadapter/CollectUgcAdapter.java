/*
 * Binds a user's collected items to a list, with item type 1 using the full row layout and type 0
 * a placeholder layout. Only rows whose uitype is 1 are filled. Within them, the type string picks
 * one of two layouts. A feed row shows text, author and either up to three pictures or a video
 * cover. An article row shows a title, a summary and a header picture. Pictures load through Glide
 * and the video cover through ImageLoader with rounded corners.
 */
package com.galtetra.ugcview.ugcadapter;

import android.text.TextUtils;
import android.view.View;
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
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.ugcentity.CollectEntity;

import java.util.ArrayList;
import java.util.List;

public class CollectUgcAdapter extends BaseMultiItemQuickAdapter<CollectEntity.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public CollectUgcAdapter(List<CollectEntity.DataBean.ListBean> data) {
        super(data);
        // Type 1 maps to the full row and type 0 to the placeholder, which convert leaves unbound.
        addItemType(1, R.layout.item_my_collect);
        addItemType(0, R.layout.item_my_collect_no_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectEntity.DataBean.ListBean item) {
        if (item.uitype == 1) {
            // Feed rows first reset the title and article views an article row may have shown,
            // since holders are reused between both kinds.
            if ("CMS_FEED".equals(item.type)) {
                helper.getView(R.id.tv_feed_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_title).setVisibility(View.GONE);
                helper.getView(R.id.ll_article).setVisibility(View.GONE);
                if (TextUtils.isEmpty(item.content)) {
                    helper.getView(R.id.tv_feed_content).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_feed_content).setVisibility(View.VISIBLE);
                    // Links the content through TextSpanHelper with the item's user array, false,
                    // and an empty list as the last argument.
                    TextSpanHelper.setLinkText((TextView) helper.getView(R.id.tv_feed_content), item.content, item.user_array, false, new ArrayList<String>());
                }
                Glide.with(getContext()).load(item.user_info.avator).into((ImageView) helper.getView(R.id.round_image));
                helper.setText(R.id.tv_name, item.user_info.name);
                String like = String.valueOf(item.relation_like_count);
                String commit = String.valueOf(item.relation_comment_count);
                // Joins the like count and the comment count into one label; for example, 12 and 3
                // give "12赞  .  3评论".
                helper.setText(R.id.tv_zan, like + "赞  .  " + commit + "评论");
                // Value 0 drives the picture strip and value 1 the video area with cover and
                // duration.
                if (item.feed_data_type == 0) {
                    if (!TextUtils.isEmpty(item.c_data_urls)) {
                        helper.getView(R.id.fl_image_area).setVisibility(View.VISIBLE);
                        helper.getView(R.id.rrl_video_area).setVisibility(View.GONE);
                        // The comma list is split and then filtered by
                        // AppUtils.removeEmptyStrings. Java's split already drops trailing empty
                        // pieces, so "a,b," yields two URLs before filtering.
                        String[] item_img_arr = AppUtils.removeEmptyStrings(item.c_data_urls.split(","));
                        int size = AppUtils.removeEmptyStrings(item_img_arr).length;
                        if (0 == size) {
                            helper.getView(R.id.fl_image_area).setVisibility(View.GONE);
                        }
                        // The count decides how many of the three image views show. Two URLs show
                        // img_1 and img_2 and hide img_3, while five URLs still load only the
                        // first three.
                        if (1 == size) {
                            helper.getView(R.id.fl_image_area).setVisibility(View.VISIBLE);
                            helper.getView(R.id.img_2).setVisibility(View.GONE);
                            helper.getView(R.id.img_3).setVisibility(View.GONE);
                            Glide.with(getContext()).load(item_img_arr[0]).into((ImageView) helper.getView(R.id.img_1));
                        }
                        if (2 == size) {
                            helper.getView(R.id.fl_image_area).setVisibility(View.VISIBLE);
                            helper.getView(R.id.img_2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.img_3).setVisibility(View.GONE);
                            Glide.with(getContext()).load(item_img_arr[0]).into((ImageView) helper.getView(R.id.img_1));
                            Glide.with(getContext()).load(item_img_arr[1]).into((ImageView) helper.getView(R.id.img_2));
                        }
                        if (3 <= size) {
                            helper.getView(R.id.fl_image_area).setVisibility(View.VISIBLE);
                            helper.getView(R.id.img_2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.img_3).setVisibility(View.VISIBLE);
                            Glide.with(getContext()).load(item_img_arr[0]).into((ImageView) helper.getView(R.id.img_1));
                            Glide.with(getContext()).load(item_img_arr[1]).into((ImageView) helper.getView(R.id.img_2));
                            Glide.with(getContext()).load(item_img_arr[2]).into((ImageView) helper.getView(R.id.img_3));
                        }
                    } else {
                        // Without any URL string, both media areas are hidden.
                        helper.getView(R.id.fl_image_area).setVisibility(View.GONE);
                        helper.getView(R.id.rrl_video_area).setVisibility(View.GONE);
                    }
                } else if (item.feed_data_type == 1) {
                    helper.getView(R.id.rrl_video_area).setVisibility(View.VISIBLE);
                    helper.getView(R.id.fl_image_area).setVisibility(View.GONE);
                    // The cover is centre-cropped with a rounded transform of 4, and the duration
                    // text comes from TextFormatter.formatDuration applied to video_info.du.
                    ImageLoader.builder().setUrl(item.video_info.first_img).centerCrop().transform(DensityUtils.roundedTransform(4))
                            .into((ImageView) helper.getView(R.id.iv_cover))
                            .setContext(getContext()).build().loadBitmap();
                    ((TextView) helper.getView(R.id.tv_time)).setText(TextFormatter.formatDuration(item.video_info.du));
                }
            } else if ("CMS_ARTICLE".equals(item.type)) {
                // Article rows hide both media areas and the feed text, and show the title block
                // instead.
                helper.getView(R.id.fl_image_area).setVisibility(View.GONE);
                helper.setGone(R.id.rrl_video_area,true);
                helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_article).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_feed_content).setVisibility(View.GONE);
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_content, item.content);
                // The header picture is the first entry of the comma list. The avatar slot gets
                // the app logo resource rather than the author's picture, while the name still
                // comes from user_info.
                Glide.with(getContext()).load(item.c_data_urls.split(",")[0]).into((ImageView) helper.getView(R.id.img_head));
                Glide.with(getContext()).load(R.mipmap.ic_logo).into((ImageView) helper.getView(R.id.round_image));
                helper.setText(R.id.tv_name, item.user_info.name);
                String like = String.valueOf(item.relation_like_count);
                String commit = String.valueOf(item.relation_comment_count);
                helper.setText(R.id.tv_zan, like + "赞  .  " + commit + "评论");
            }
        }
    }
}
