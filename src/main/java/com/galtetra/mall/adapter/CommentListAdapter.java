/*
 * Binds one product review per row of a list that supports load-more paging. The row shows the
 * reviewer's name and round avatar, the creation time, the spec name and the star rating, then up
 * to four text sections, each with its own image grid: the review, a reply to it, a follow-up
 * review and a reply to that follow-up. bindComment sorts the review's items by type into those
 * four slots and then shows or hides each section. loadImages parses each section's image list and
 * fills a nine-cell FlexboxLayout grid that is built once and reused across binds.
 */
package com.galtetra.mall.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.CommentEntity;
import com.galtetra.mall.view.RatingBar;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * The base adapter is raw, so every data item must be a CommentEntity; convert casts it without
 * checking.
 */
public class CommentListAdapter extends BaseQuickAdapter implements com.chad.library.adapter.base.module.LoadMoreModule {
    public CommentListAdapter(int layoutResId,
                              List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (CommentEntity) item);
    }

    protected void bindComment(BaseViewHolder helper, CommentEntity data) {
        helper.setText(R.id.mall_comment_name, data.getUser().getNickname());
        ImageRequest
                .builder()
                .into((ImageView) helper.getView(R.id.mall_comment_image))
                .setUrl(data.getUser().getAvatar())
                .error(R.mipmap.ic_default_avatar)
                .circleCrop(true)
                .setContext(getContext())
                .build()
                .loadBitmap();
        helper.setText(R.id.tv_time, TimeUtils.formatDotted(data.getInfo().getCreateTime(), null));
        helper.setText(R.id.tv_name, data.getSpecName());
        ((RatingBar) helper.getView(R.id.rb_evaluate)).setStar(data.getInfo().getStar());
        CommentEntity.Item commentOne = null;
        CommentEntity.Item commentTwo = null;
        CommentEntity.Item replyOne = null;
        CommentEntity.Item replyTwo = null;

        // A later item of the same type replaces an earlier one, so the last match wins for each
        // slot. A reply at index 1 is treated as the reply to the review, and a reply at any other
        // index as the reply to the follow-up. For example, [evaluate, reply, additional, reply]
        // gives replyOne from index 1 and replyTwo from index 3, while [evaluate, additional,
        // reply] puts its only reply into replyTwo.
        for (int i = 0; i < data.getItems().size(); i++) {
            if ("evaluate".equals(data.getItems().get(i).getType())
                    || "evaluate_auto".equals(data.getItems().get(i).getType())) {
                commentOne = data.getItems().get(i);
            } else if ("additional".equals(data.getItems().get(i).getType())) {
                commentTwo = data.getItems().get(i);
            } else if ("reply".equals(data.getItems().get(i).getType())) {
                if (i == 1) {
                    replyOne = data.getItems().get(1);
                } else {
                    replyTwo = data.getItems().get(i);
                }
            }
        }
        if (null != commentOne) {
            helper.setText(R.id.tv_comment, commentOne.getContent());
            loadImages(JSONArray.parseArray(commentOne.getImages(), ImageEntity.class), (FlexboxLayout) helper.getView(R.id.fl_images));
        } else {
            helper.setText(R.id.tv_comment, "");
            // The image grid is hidden as well, so a row without a main review shows no stale
            // images from a recycled view.
            helper.setGone(R.id.fl_images, true);
        }

        if (null != replyOne) {
            helper.setVisible(R.id.ll_reply, true);
            // The reply text comes from the daddy_reply string with the reply content inserted,
            // and the span from index 0 to 5 of it is coloured #F04241.
            helper.setText(R.id.tv_reply, TextStyleUtils.colorText(getContext().getString(R.string.daddy_reply, replyOne.getContent()), 0, 5, Color.parseColor("#F04241")));
            loadImages(JSONArray.parseArray(replyOne.getImages(), ImageEntity.class), (FlexboxLayout) helper.getView(R.id.fl_images1));
        } else {
            helper.setGone(R.id.ll_reply, true);
        }

        // replyTwo is shown only inside the follow-up section, so a reply without an additional
        // item to attach to is not displayed.
        if (null != commentTwo) {
            helper.setVisible(R.id.ll_comment_additional, true);
            if (null != commentOne) {
                // The label is the day gap between the review time and the follow-up time, with
                // the suffix "追评" appended. Without a main review there is no start time, so the
                // label is left empty.
                helper.setText(R.id.tv_days, TimeUtils.describeDaysUntil(commentOne.getTime(), commentTwo.getTime()) + "追评");
            } else {
                helper.setText(R.id.tv_days, "");
            }
            helper.setText(R.id.tv_comment_additional, commentTwo.getContent());
            loadImages(JSONArray.parseArray(commentTwo.getImages(), ImageEntity.class), (FlexboxLayout) helper.getView(R.id.fl_images_additional));
            if (null != replyTwo) {
                helper.setVisible(R.id.ll_reply_addition, true);
                helper.setText(R.id.tv_reply_additional, TextStyleUtils.colorText(getContext().getString(R.string.daddy_reply, replyTwo.getContent()), 0, 5, Color.parseColor("#F04241")));
                loadImages(JSONArray.parseArray(replyTwo.getImages(), ImageEntity.class), (FlexboxLayout) helper.getView(R.id.fl_images2));
            } else {
                helper.setGone(R.id.ll_reply_addition, true);
            }
        } else {
            helper.setGone(R.id.ll_comment_additional, true);
        }


    }

    /**
     * Only used as the loop counter while the grid cells are first created.
     */
    int imageIndex;

    /**
     * tempData comes from parsing the item's image JSON, and flexboxLayout is one of the row's
     * grids. The grid's nine cells are reused each time the row is bound.
     */
    private void loadImages(List<ImageEntity> tempData, FlexboxLayout flexboxLayout) {
        // A null image list hides the grid and returns.
        if (tempData == null) {
            flexboxLayout.setVisibility(View.GONE);
            return;
        }
        String[] thumb = new String[tempData.size()];
        for (int thumbIndex = 0; thumbIndex < tempData.size(); thumbIndex++) {
            thumb[thumbIndex] = tempData.get(thumbIndex).getUrl();
        }

        // The layout holds a fixed 3x3 grid of image views, created once and reused.
        if (flexboxLayout.getChildCount() == 0) {
            // Each cell is a 103dp square. Cells 3 to 8 start the second or third row (index / 3 >
            // 0), so they get an 8dp top margin.
            for (imageIndex = 0; imageIndex < 9; imageIndex++) {
                ImageView imageView = new ImageView(getContext());
                ViewUtils.setSize(imageView, DensityUtils.dpToPx(103), DensityUtils.dpToPx(103));
                if ((imageIndex / 3) > 0) {
                    ViewUtils.setTopMargin(imageView, DensityUtils.dpToPx(8));
                }
                flexboxLayout.addView(imageView);
            }
        }
        // An empty list hides the whole grid, but its cells are kept for the next bind.
        if (tempData.size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
        } else if (tempData.size() == 1) {
            flexboxLayout.setVisibility(View.VISIBLE);
            for (int pos = 0; pos < 9; pos++) {
                if (pos == 0) {
                    ImageView mImageView0 = (ImageView) flexboxLayout.getChildAt(0);
                    ViewUtils.setSize(mImageView0, DensityUtils.dpToPx(162), DensityUtils.dpToPx(162));
                    ImageRequest
                            .builder()
                            .into(mImageView0)
                            .centerCrop()
                            .setUrl(tempData.get(0).getUrl())
                            .roundedCorners(DensityUtils.dpToPx(2))
                            .setContext(getContext())
                            .build()
                            .loadBitmap();
                    mImageView0.setVisibility(View.VISIBLE);
                } else {
                    flexboxLayout.getChildAt(pos).setVisibility(View.GONE);
                }
            }
        } else {
            flexboxLayout.setVisibility(View.VISIBLE);

            // Cap the count at nine; image entries after the ninth are not shown.
            int count = 9;
            if (tempData.size() < count) {
                count = tempData.size();
            }

            int index = 0;
            for (; index < count; index++) {
                ImageView mImageView;
                // Cell 0 is reset to 103dp because an earlier single-image bind of this reused
                // grid may have left it at 162dp.
                if (index == 0) {
                    mImageView = (ImageView) flexboxLayout.getChildAt(0);
                    ViewUtils.setSize(mImageView, DensityUtils.dpToPx(103), DensityUtils.dpToPx(103));
                } else {
                    mImageView = (ImageView) flexboxLayout.getChildAt(index);
                }
                ImageRequest
                        .builder()
                        .into(mImageView)
                        .setUrl(tempData.get(index).getUrl())
                        .centerCrop()
                        .roundedCorners(DensityUtils.dpToPx(2))
                        .setContext(getContext())
                        .build()
                        .loadBitmap();
                mImageView.setVisibility(View.VISIBLE);
            }
            // Empty cells in the last used row keep their space; rows below are removed.
            int showRow = (index - 1) / 3;
            // For example, 4 images leave index at 4 and showRow = 3 / 3 = 1. Cells 4 and 5 in row
            // 1 become invisible, and cells 6 to 8 are gone. With 9 images this loop does not run.
            for (; index < 9; index++) {

                int itemRow = (index / 3);

                if (itemRow <= showRow) {
                    flexboxLayout.getChildAt(index).setVisibility(View.INVISIBLE);
                } else {
                    flexboxLayout.getChildAt(index).setVisibility(View.GONE);
                }
            }
        }
    }
}
