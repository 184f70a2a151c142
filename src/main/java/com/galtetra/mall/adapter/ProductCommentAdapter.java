/*
 * Renders a product's review entries: service star ratings, product image and title, reviewer name
 * and avatar, date, overall stars, then the first review, its reply, a follow-up review and the
 * reply to that. bindComment sorts the item's parts into those four slots by type and position and
 * shows or hides each block. It sends each part's JSON image list to bindImages, which reuses a
 * fixed set of nine image cells per layout. The optional activity is told to adjust its toolbar
 * whenever a bound item has no follow-up part.
 */
package com.galtetra.mall.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.ProductCommentActivity;
import com.galtetra.mall.entity.ProductCommentPEntity;
import com.galtetra.mall.view.RatingBar;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class ProductCommentAdapter extends BaseQuickAdapter<ProductCommentPEntity.CommentContent.CommentItem, BaseViewHolder> {
    /**
     * Set through setActivity; while it is null, the toolbar call in bindComment is skipped.
     */
    private ProductCommentActivity activity;

    public void setActivity(ProductCommentActivity activity) {
        this.activity = activity;
    }

    public ProductCommentAdapter(int layoutResId, @Nullable List<ProductCommentPEntity.CommentContent.CommentItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCommentPEntity.CommentContent.CommentItem item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, ProductCommentPEntity.CommentContent.CommentItem item) {
        // Each area is set gone explicitly on the other branch because recycled rows keep whatever
        // visibility the previous item left.
        if (item.hasServiceRating()) {
            helper.setVisible(R.id.ll_service_rating_area, true);

            ((RatingBar) helper.getView(R.id.rb_evaluate_1)).setStar(item.getFirstServiceStar());
            ((RatingBar) helper.getView(R.id.rb_evaluate_2)).setStar(item.getSecondServiceStar());
            helper.setText(R.id.tv_rank_1, item.getFirstServiceRank());
            helper.setText(R.id.tv_rank_2, item.getSecondServiceRank());

        } else {
            helper.setGone(R.id.ll_service_rating_area, true);
        }

        // The product image field holds a JSON object string; its url is loaded into the product
        // image view.
        ImageEntity entity = JSONObject.parseObject(item.getProductImage(), ImageEntity.class);
        ImageRequest.builder().into((ImageView) helper.getView(R.id.iv_product))
                .setUrl(entity.getUrl())
                .setContext(getContext())
                .build()
                .loadBitmap();

        helper.setText(R.id.tv_pd_title, item.getProductTitle());

        helper.setText(R.id.mall_comment_name, item.getUser().getNickname());
        ImageRequest.builder().into((ImageView) helper.getView(R.id.mall_comment_image))
                .setUrl(item.getUser().getAvatar())
                .error(R.mipmap.ic_default_avatar)
                .circleCrop(true)
                .setContext(getContext())
                .build()
                .loadBitmap();
        helper.setText(R.id.tv_time, TimeUtils.formatDotted(item.getEvaluation().getCreateTime(), null));
        helper.setText(R.id.tv_name, item.getName());

        RatingBar ratingBar = helper.getView(R.id.rb_evaluate);
        ratingBar.setStar(item.getEvaluation().getStar());
        ProductCommentPEntity.CommentContent.CommentItem.CommentPart evaluate = null;
        ProductCommentPEntity.CommentContent.CommentItem.CommentPart evaluate_reply = null;
        ProductCommentPEntity.CommentContent.CommentItem.CommentPart additional = null;
        ProductCommentPEntity.CommentContent.CommentItem.CommentPart additional_reply = null;

        // Later parts of the same kind overwrite earlier ones. A reply's slot depends only on its
        // index: at index 1 it is the answer to the first review, and anywhere else it is taken as
        // the answer to the follow-up. For parts [evaluate, reply, additional, reply], index 1
        // fills evaluate_reply and index 3 fills additional_reply.
        for (int i = 0; i < item.getParts().size(); i++) {
            // Parts typed evaluate_auto fill the same slot as evaluate.
            if ("evaluate".equals(item.getParts().get(i).getType()) || "evaluate_auto".equals(item.getParts().get(i).getType())) {
                evaluate = item.getParts().get(i);
            } else if ("additional".equals(item.getParts().get(i).getType())) {
                additional = item.getParts().get(i);
            } else if ("reply".equals(item.getParts().get(i).getType())) {
                if (i == 1) {
                    evaluate_reply = item.getParts().get(1);
                } else {
                    additional_reply = item.getParts().get(i);
                }
            }
        }

        // Runs on every bind of an item without a follow-up part, so the activity can be called
        // many times while the list scrolls.
        if (additional == null && activity != null) {
            activity.setToolbarRight();
        }

        if (evaluate != null) {
            //首次评价
            helper.setText(R.id.tv_comment, evaluate.getContent());
            // Empty first-review text hides the view rather than leaving a blank line; the images
            // below are bound either way.
            if (!TextUtils.isEmpty(evaluate.getContent())) {
                helper.setVisible(R.id.tv_comment, true);
                helper.setText(R.id.tv_comment, evaluate.getContent());
            } else {
                helper.setGone(R.id.tv_comment, true);
            }
            List<ImageEntity> images = JSONArray.parseArray(evaluate.getImages(), ImageEntity.class);
            FlexboxLayout layout = helper.getView(R.id.fl_images);
            bindImages(images, layout);
        } else {
            helper.setGone(R.id.tv_comment, true);
            helper.setGone(R.id.fl_images, true);
        }
        if (evaluate_reply != null) {
            //回复
            helper.setVisible(R.id.ll_reply, true);
            // The reply content is inserted into the daddy_reply string resource, and colorText is
            // given the span 0 to 5 of that result with the parsed color.
            helper.setText(R.id.tv_reply, TextStyleUtils.colorText(getContext().getString(R.string.daddy_reply, evaluate_reply.getContent()), 0, 5, Color.parseColor("#F04241")));
            List<ImageEntity> images_reply = JSONArray.parseArray(evaluate_reply.getImages(), ImageEntity.class);
            FlexboxLayout layout_reply = helper.getView(R.id.fl_images1);
            bindImages(images_reply, layout_reply);
        } else {
            helper.setGone(R.id.ll_reply, true);
        }

        //用户追评
        if (additional != null) {
            helper.setVisible(R.id.ll_comment_additional, true);
            if (evaluate != null) {
                // The label is the day gap from the first review to the follow-up plus a fixed
                // suffix; without a first review there is no start time, so the label is cleared.
                helper.setText(R.id.tv_days, TimeUtils.describeDaysUntil(evaluate.getTime(), additional.getTime()) + "追评");
            } else {
                helper.setText(R.id.tv_days, "");
            }

            if (!TextUtils.isEmpty(additional.getContent())) {
                helper.setVisible(R.id.tv_comment_additional, true);
                helper.setText(R.id.tv_comment_additional, additional.getContent());
            } else {
                helper.setGone(R.id.tv_comment_additional, true);
            }
            List<ImageEntity> images_additional = JSONArray.parseArray(additional.getImages(), ImageEntity.class);
            FlexboxLayout layout = helper.getView(R.id.fl_images_additional);
            bindImages(images_additional, layout);
            //回复
            if (additional_reply != null) {
                helper.setVisible(R.id.ll_reply_addition, true);
                helper.setText(R.id.tv_reply_additional, TextStyleUtils.colorText(getContext().getString(R.string.daddy_reply, additional_reply.getContent()), 0, 5, Color.parseColor("#F04241")));
                List<ImageEntity> images_reply_additional = JSONArray.parseArray(additional_reply.getImages(), ImageEntity.class);
                FlexboxLayout fl_images2 = helper.getView(R.id.fl_images2);
                bindImages(images_reply_additional, fl_images2);
            } else {
                helper.setGone(R.id.ll_reply_addition, true);
            }

        } else {
            helper.setGone(R.id.ll_comment_additional, true);
        }


    }

    private void bindImages(List<ImageEntity> imageEntities, FlexboxLayout view) {
        //添加图片
        if (view.getChildCount() == 0) {
            for (int i = 0; i < 9; i++) {
                ImageView roundedImageView = new ImageView(getContext());
                ViewUtils.setSize(roundedImageView, DensityUtils.dp2px(103), DensityUtils.dp2px(103));
                if (i / 3 > 0) {
                    ViewUtils.setTopMargin(roundedImageView, DensityUtils.dp2px(8));
                }

                view.addView(roundedImageView);
            }
        }

        //设置数据
        if (imageEntities.size() == 0) {
            view.setVisibility(View.GONE);
        } else if (imageEntities.size() == 1) {
            view.setVisibility(View.VISIBLE);
            for (int i = 0; i < 9; i++) {
                if (i == 0) {
                    ImageView imageView = (ImageView) view.getChildAt(0);
                    ViewUtils.setSize(imageView, DensityUtils.dp2px(162), DensityUtils.dp2px(162));
                    ImageRequest.builder()
                            .into(imageView)
                            .setUrl(imageEntities.get(0).getUrl())
                            .roundedCorners(DensityUtils.dp2px(2))
                            .setContext(getContext())
                            .build()
                            .loadBitmap();
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    view.getChildAt(i).setVisibility(View.GONE);
                }
            }
        } else {
            int length = 0;
            view.setVisibility(View.VISIBLE);
            for (int i = 0; i < 9 && i < imageEntities.size(); i++) {
                ImageView imageView;
                if (i == 0) {
                    imageView = (ImageView) view.getChildAt(0);
                    // Cell 0 is reset to 103dp because an earlier single-image bind of the same
                    // recycled layout may have enlarged it to 162dp.
                    ViewUtils.setSize(imageView, DensityUtils.dp2px(103), DensityUtils.dp2px(103));
                } else {
                    imageView = (ImageView) view.getChildAt(i);
                }

                ImageRequest.builder()
                        .into(imageView)
                        .setUrl(imageEntities.get(i).getUrl())
                        .roundedCorners(DensityUtils.dp2px(2))
                        .setContext(getContext())
                        .build()
                        .loadBitmap();
                imageView.setVisibility(View.VISIBLE);
                length = i;
            }

            // Cells after the last image stay INVISIBLE on its row to keep that row's spacing, and
            // are GONE on later rows. With 5 images, length is 4 and cy is 1, so cell 5 is
            // invisible and cells 6 to 8 are gone; with 10 images only the first 9 are drawn.
            int cy = length / 3;
            for (int i = length + 1; i < 9; i++) {
                if (i / 3 <= cy) {
                    view.getChildAt(i).setVisibility(View.INVISIBLE);
                } else {
                    view.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }


}
