/*
 * Binds one product review per row: reviewer name and round avatar, the evaluation's dotted date
 * and star level, and up to four comment blocks chosen by type. The product_comment list is
 * scanned once to pick the main comment, an additional comment and up to two replies. Each block
 * is shown or hidden explicitly because row views are recycled. setImage fills a FlexboxLayout
 * from a pool of nine ImageViews, created on first use and reused on later binds. It sizes, loads
 * and hides them by image count and wires each to a full-screen preview.
 */
package com.galtetra.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewLayoutUtils;
import com.galtetra.mallentity.EvaluateListBeanBody;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.preview.ImagePreviewHelper;
import com.galtetra.mall.view.RatingBar;
import com.google.android.flexbox.FlexboxLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;
import java.util.List;

public class GoodsCommentAdapter extends BaseQuickAdapter<EvaluateListBeanBody, BaseViewHolder> implements LoadMoreModule {
    public GoodsCommentAdapter(int layoutResId, List<EvaluateListBeanBody> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateListBeanBody item) {
        helper.setText(R.id.mall_comment_name, item.getUser().getName());
        ImageLoader.builder().into((ImageView) (helper.getView(R.id.mall_comment_image))).setUrl(item.getUser().getAvator()).placeholder(R.mipmap.ic_default_avatar).circleCrop(true).setContext(getContext()).build().load();
        long createdAt = item.getProduct_evaluate().getCreated_at();
        helper.setText(R.id.tv_time, TimeUtils.formatDotted(createdAt, null));
        helper.setText(R.id.tv_name, item.getContent());
        ((RatingBar) helper.getView(R.id.rb_evaluate)).setStar(item.getProduct_evaluate().getEvaluate_level());

        // The scan keeps the last match of each kind. evaluate or evaluate_auto is the main
        // comment, and additional is the follow-up. A reply belongs to the main comment only when
        // it sits at index 1; a reply at any other index is treated as the reply to the follow-up.
        EvaluateListBeanBody.ProductCommentBean mEntity1 = null;
        EvaluateListBeanBody.ProductCommentBean mEntity2 = null;
        EvaluateListBeanBody.ProductCommentBean mEntity3 = null;
        EvaluateListBeanBody.ProductCommentBean mEntity4 = null;
        for (int i = 0; i < item.getProduct_comment().size(); i++) {
            if ("evaluate".equals(item.getProduct_comment().get(i).getType())
                    || "evaluate_auto".equals(item.getProduct_comment().get(i).getType())) {
                mEntity1 = item.getProduct_comment().get(i);
            } else if ("additional".equals(item.getProduct_comment().get(i).getType())) {
                mEntity2 = item.getProduct_comment().get(i);
            } else if ("reply".equals(item.getProduct_comment().get(i).getType())) {
                if (i == 1) {
                    mEntity3 = item.getProduct_comment().get(1);
                } else {
                    mEntity4 = item.getProduct_comment().get(i);
                }
            }
        }

        // Without a main comment, the text is cleared and its image grid hidden rather than left
        // over from a previous row.
        if (mEntity1 != null) {
            helper.setText(R.id.tv_comment, mEntity1.getComment());
            setImage(JSONArray.parseArray(mEntity1.getImage(), ImageEntity.class), (FlexboxLayout) helper.getView(R.id.fl_images));
        } else {
            helper.setText(R.id.tv_comment, "");
            helper.setGone(R.id.fl_images, true);
        }

        if (mEntity3 != null) {
            helper.setVisible(R.id.ll_reply, true);
            // colorText tints characters 0 to 5 of the formatted daddy_reply string in #F04241.
            helper.setText(R.id.tv_reply, TextStyleUtils.colorText(getContext().getString(R.string.daddy_reply, mEntity3.getComment()), 0, 5, Color.parseColor("#F04241")));
            setImage(JSONArray.parseArray(mEntity3.getImage(), ImageEntity.class), (FlexboxLayout) helper.getView(R.id.fl_images1));
        } else {
            helper.setGone(R.id.ll_reply, true);
        }

        // The follow-up block, and the reply nested in it, show only when an additional comment
        // exists; otherwise the whole block is GONE. Both created_at values must be numeric
        // strings, because Long.parseLong throws on anything else.
        if (mEntity2 != null) {
            helper.setVisible(R.id.ll_comment_additional, true);
            // The elapsed-time label needs the main comment's timestamp, so it is cleared when
            // there is no main comment.
            if (mEntity1 != null)
                helper.setText(R.id.tv_days, TimeUtils.describeDaysUntil(Long.parseLong(mEntity1.getCreated_at()), Long.parseLong(mEntity2.getCreated_at())) + "追评");
            else
                helper.setText(R.id.tv_days, "");
            helper.setText(R.id.tv_comment_additional, mEntity2.getComment());
            setImage(JSONArray.parseArray(mEntity2.getImage(), ImageEntity.class), (FlexboxLayout) helper.getView(R.id.fl_images_additional));

            // The follow-up's reply is checked only inside this branch, so a reply at an index
            // other than 1 stays hidden when there is no additional comment.
            if (mEntity4 != null) {
                helper.setVisible(R.id.ll_reply_addition, true);
                helper.setText(R.id.tv_reply_additional, TextStyleUtils.colorText(getContext().getString(R.string.daddy_reply, mEntity4.getComment()), 0, 5, Color.parseColor("#F04241")));
                setImage(JSONArray.parseArray(mEntity4.getImage(), ImageEntity.class), (FlexboxLayout) helper.getView(R.id.fl_images2));
            } else {
                helper.setGone(R.id.ll_reply_addition, true);
            }

        } else {
            helper.setGone(R.id.ll_comment_additional, true);
        }

    }

    /**
     * Serves only as the loop counter while the nine image views are created, and is left at 9
     * once a pool is built.
     */
    int imageIndex;

    /**
     * Lays out up to 9 images in a grid of rows of 3. A null list hides the layout and returns
     * early.
     */
    private void setImage(List<ImageEntity> lists, FlexboxLayout flexboxLayout) {
        if (lists == null) {
            flexboxLayout.setVisibility(View.GONE);
            return;
        }
        // The URLs are copied into a String array up front because the preview takes an array, not
        // the entity list.
        final String[] imagesUrls = new String[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            imagesUrls[i] = lists.get(i).getUrl();
        }

        // 初始化
        if (flexboxLayout.getChildCount() == 0) {
            // The pool is built once per FlexboxLayout as nine 103dp squares. Indices 3 to 8
            // (index/3 > 0) get an 8dp top margin so the second and third rows are spaced from the
            // row above.
            for (imageIndex = 0; imageIndex < 9; imageIndex++) {
                ImageView imageView = new ImageView(getContext());
                ViewLayoutUtils.setSize(imageView, CornerTransformUtils.dp2px(103), CornerTransformUtils.dp2px(103));
                if (imageIndex / 3 > 0)
                    ViewLayoutUtils.setTopMargin(imageView, CornerTransformUtils.dp2px(8));
                flexboxLayout.addView(imageView);
            }
        }

        // An empty list hides the grid but leaves the pool in place for later binds.
        if (lists.size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
        } else if (lists.size() == 1) {
            // A single image is enlarged to 162dp in child 0, and children 1 to 8 are set to GONE.
            // Tapping it previews a one-element array.
            flexboxLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 9; i++) {
                if (i == 0) {
                    ImageView imageView = ((ImageView) flexboxLayout.getChildAt(0));
                    imageView.setOnClickListener(v -> {
                        ImagePreviewHelper.show(v, (AppCompatActivity) getContext(), 0, new String[]{imagesUrls[0]});
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    ViewLayoutUtils.setSize(imageView, CornerTransformUtils.dp2px(162), CornerTransformUtils.dp2px(162));
                    ImageLoader.builder().into((ImageView) flexboxLayout.getChildAt(0)).centerCrop().
                            setUrl(lists.get(0).getUrl()).roundedCorners(CornerTransformUtils.dp2px(2)).setContext(getContext()).build().load();
                    flexboxLayout.getChildAt(0).setVisibility(View.VISIBLE);
                } else {
                    flexboxLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
        } else {
            flexboxLayout.setVisibility(View.VISIBLE);
            int i;
            for (i = 0; i < 9 && i < lists.size(); i++) {
                ImageView imageView;
                if (i == 0) {
                    imageView = ((ImageView) flexboxLayout.getChildAt(0));
                    // Child 0 is set back to 103dp because an earlier single-image bind of this
                    // recycled layout may have enlarged it.
                    ViewLayoutUtils.setSize(imageView, CornerTransformUtils.dp2px(103), CornerTransformUtils.dp2px(103));
                } else {
                    imageView = (ImageView) flexboxLayout.getChildAt(i);
                }
                ImageLoader.builder().into(imageView).setUrl(lists.get(i).getUrl()).centerCrop().roundedCorners(CornerTransformUtils.dp2px(2)).setContext(getContext()).build().load();
                int finalI = i;
                imageView.setOnClickListener(v -> {
                    // Each tap opens the preview at its own index. The preview is given every URL,
                    // including any beyond the nine shown.
                    ImagePreviewHelper.show(v, (AppCompatActivity) getContext(), finalI, Arrays.copyOfRange(imagesUrls, 0, lists.size()));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                imageView.setVisibility(View.VISIBLE);
            }
            // line is the last row holding an image. For 4 images the loop ends with i = 4 and
            // line = (4-1)/3 = 1. Children 4 and 5 (row 1) become INVISIBLE so the row keeps its
            // width, and children 6 to 8 become GONE so the empty third row takes no space.
            int line = (i - 1) / 3;

            for (; i < 9; i++) {
                if (i / 3 <= line) {
                    flexboxLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                } else {
                    flexboxLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }

    }


}
