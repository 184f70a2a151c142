/*
 * Binds each product evaluation in a BaseQuickAdapter list: the product picture and title, the
 * reviewer's avatar and name, the date, the star level and the text. The attached comments are
 * then sorted by their type string into a first comment, a follow-up comment and two replies.
 * convert does that sorting in one pass over product_comment and then shows or hides each section.
 * setImage draws every image list into a FlexboxLayout, which it fills with nine reusable image
 * views on first use. An item flagged as footer also shows service ratings, and an item with no
 * follow-up comment calls back to the optional ProductCommentActivity.
 */
package com.galtetra.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.TextStyleUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewLayoutUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.mallcontroller.addtional.ProductCommentActivity;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.mallentity.ProductCommentPEntity;
import com.galtetra.mall.view.RatingBar;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class ShoppingProductCommentAdapter extends BaseQuickAdapter<ProductCommentPEntity.DataBean.ProductEvaluateBeanX, BaseViewHolder> {
    /**
     * Optional. While it is null, convert skips the toolbar call it makes for items without a
     * follow-up comment.
     */
    private ProductCommentActivity activity;

    public void setActivity(ProductCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * The layout id goes to BaseQuickAdapter, which inflates it for every row, so that layout must
     * contain every view id used in convert and setImage.
     */
    public ShoppingProductCommentAdapter(int layoutResId, List<ProductCommentPEntity.DataBean.ProductEvaluateBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCommentPEntity.DataBean.ProductEvaluateBeanX item) {

        // Every section is explicitly shown or hidden on each bind because holders are reused.
        // Here the service-rating area appears only for the item flagged as footer.
        if(item.isFooter()){
            helper.setVisible(R.id.ll_service_rating_area,true);
            ((RatingBar)helper.getView(R.id.rb_evaluate_1)).setStar(item.getOrderStar());
            ((RatingBar)helper.getView(R.id.rb_evaluate_2)).setStar(item.getLogisticsStar());
            helper.setText(R.id.tv_rank_1,item.getOrderDesc());
            helper.setText(R.id.tv_rank_2,item.getLogisticsDesc());
        }else {
            helper.setGone(R.id.ll_service_rating_area,true);
        }
        // product_image is parsed as a single JSON object, unlike the image_array fields below,
        // which are parsed as arrays.
        ImageEntity entityProduct = JSONObject.parseObject(item.getProduct_image(), ImageEntity.class);

        ImageLoader.builder().into((ImageView) helper.getView(R.id.iv_product)).setUrl(entityProduct.getUrl()).setContext(getContext()).build().load();

        helper.setText(R.id.tv_pd_title, item.getProduct_name());
        helper.setText(R.id.mall_comment_name, item.getUser().getName());

        ImageLoader.builder().into((ImageView) helper.getView(R.id.mall_comment_image)).setUrl(item.getUser().getAvator())
                .placeholder(R.mipmap.ic_default_avatar)
                .circleCrop(true)
                .setContext(getContext())
                .build()
                .load();
        // The date comes from product_evaluate, not from any of the attached comments.
        helper.setText(R.id.tv_time, TimeUtils.formatTime(item.getProduct_evaluate().getCreated_at(), null));
        helper.setText(R.id.tv_name, item.getContent());
        ((RatingBar) helper.getView(R.id.rb_evaluate)).setStar(item.getProduct_evaluate().getEvaluate_level());
        ProductCommentPEntity.DataBean.ProductEvaluateBeanX.ProductCommentBean commentEvaluate = null;
        ProductCommentPEntity.DataBean.ProductEvaluateBeanX.ProductCommentBean commentDaddyReply = null;
        ProductCommentPEntity.DataBean.ProductEvaluateBeanX.ProductCommentBean commentAppend = null;
        ProductCommentPEntity.DataBean.ProductEvaluateBeanX.ProductCommentBean commentAppendDaddyReply = null;

        // One pass sorts the comments by type, and a later comment of the same type replaces an
        // earlier one. A reply at index 1 goes to commentAppendDaddyReply and any other reply to
        // commentDaddyReply. For example, with evaluate, reply, additional, reply, index 1 fills
        // commentAppendDaddyReply and index 3 fills commentDaddyReply.
        for (int i = 0; i < item.getProduct_comment().size(); i++) {
            if ("evaluate".equals(item.getProduct_comment().get(i).getType())
                    ||"evaluate_auto".equals(item.getProduct_comment().get(i).getType())
                    ) {
                commentEvaluate = item.getProduct_comment().get(i);
            } else if ("additional".equals(item.getProduct_comment().get(i).getType())) {
                commentAppend = item.getProduct_comment().get(i);
            } else if ("reply".equals(item.getProduct_comment().get(i).getType())) {
                if (i == 1) {
                    commentAppendDaddyReply = item.getProduct_comment().get(1);
                } else {
                    commentDaddyReply = item.getProduct_comment().get(i);
                }
            }
        }

        // Runs on every bind of an item without a follow-up comment, and only when an activity was
        // set.
        if (commentAppend == null) {
            if (activity != null) {
                activity.setToolbarRight();
            }
        }

        if (commentEvaluate != null) {
            helper.setText(R.id.tv_comment, commentEvaluate.getComment());
            if (!TextUtils.isEmpty(commentEvaluate.getComment())) {
                helper.setVisible(R.id.tv_comment, true);
                helper.setText(R.id.tv_comment, commentEvaluate.getComment());
            } else {
                helper.setGone(R.id.tv_comment, true);
            }

            // The first comment's images go into fl_images even when its text is empty and hidden.
            List<ImageEntity> imageEntities = JSONArray.parseArray(commentEvaluate.getImage_array(), ImageEntity.class);
            setImage(imageEntities, helper.getView(R.id.fl_images));
        } else {
            helper.setGone(R.id.tv_comment, true);
            helper.setGone(R.id.fl_images, true);
        }

        // The reply found at index 1 is drawn directly under the first comment, in ll_reply and
        // fl_images1.
        if (commentAppendDaddyReply != null) {
            helper.setVisible(R.id.ll_reply, true);
            // The range 0 to 5 passed to colorText is fixed, so it does not follow the length of
            // the formatted string.
            helper.setText(R.id.tv_reply, TextStyleUtils.colorText(getContext().getString(R.string.daddy_reply, commentAppendDaddyReply.getComment()), 0, 5, Color.parseColor("#F04241")));
            List<ImageEntity> imageEntities = JSONArray.parseArray(commentAppendDaddyReply.getImage_array(), ImageEntity.class);
            setImage(imageEntities, helper.getView(R.id.fl_images1));

        } else {
            helper.setGone(R.id.ll_reply, true);
        }

        // The follow-up section, and the reply nested inside it, appear only when an additional
        // comment exists. A reply not at index 1 is therefore never shown without one.
        if (commentAppend != null) {
            helper.setVisible(R.id.ll_comment_additional, true);
            if (commentEvaluate != null) {
                // Both created_at values must be decimal number strings, since Long.parseLong
                // throws NumberFormatException otherwise. The day text is
                // TimeUtils.describeDaysUntil followed by a fixed suffix.
                helper.setText(R.id.tv_days, TimeUtils.describeDaysUntil(Long.parseLong(commentEvaluate.getCreated_at()), Long.parseLong(commentAppend.getCreated_at())) + "追评");
            } else {
                helper.setText(R.id.tv_days, "");
            }
            if (!TextUtils.isEmpty(commentAppend.getComment())) {
                helper.setVisible(R.id.tv_comment_additional, true);
                helper.setText(R.id.tv_comment_additional, commentAppend.getComment());
            } else {
                helper.setGone(R.id.tv_comment_additional, true);
            }
            List<ImageEntity> imageEntities = JSONArray.parseArray(commentAppend.getImage_array(), ImageEntity.class);
            setImage(imageEntities, helper.getView(R.id.fl_images_additional));

            if (commentDaddyReply != null) {
                helper.setVisible(R.id.ll_reply_addition, true);
                helper.setText(R.id.tv_reply_additional, TextStyleUtils.colorText(getContext().getString(R.string.daddy_reply, commentDaddyReply.getComment()), 0, 5, Color.parseColor("#F04241")));
                imageEntities = JSONArray.parseArray(commentDaddyReply.getImage_array(), ImageEntity.class);
                setImage(imageEntities, helper.getView(R.id.fl_images2));

            } else {
                helper.setGone(R.id.ll_reply_addition, true);
            }
        } else {
            helper.setGone(R.id.ll_comment_additional, true);
        }
    }

    /**
     * 设置图片
     */
    private void setImage(List<ImageEntity> imageEntityList, FlexboxLayout flexboxLayout) {
        // The nine image views are created once per FlexboxLayout and reused on later binds. Every
        // view from index 3 onward gets an 8 dp top margin, so only the first three sit flush at
        // the top.
        if (flexboxLayout.getChildCount() == 0) {
            for (int i = 0; i < 9; i++) {
                ImageView imageView = new ImageView(getContext());
                ViewLayoutUtils.setSize(imageView, CornerTransformUtils.dp2px(103), CornerTransformUtils.dp2px(103));
                if (i / 3 > 0) {
                    ViewLayoutUtils.setTopMargin(imageView, CornerTransformUtils.dp2px(8));
                }
                flexboxLayout.addView(imageView);
            }
        }
        // An empty list hides the whole layout, leaving the child views as they were.
        if (imageEntityList.size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
        } else if (imageEntityList.size() == 1) {
            flexboxLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < 9; i++) {
                ImageView imageView = null;
                if (i == 0) {
                    imageView = (ImageView) flexboxLayout.getChildAt(0);
                    ViewLayoutUtils.setSize(imageView, CornerTransformUtils.dp2px(162), CornerTransformUtils.dp2px(162));
                    ImageLoader.builder().into(imageView).setUrl(imageEntityList.get(0).getUrl()).roundedCorners(CornerTransformUtils.dp2px(2)).setContext(getContext()).build().load();
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    flexboxLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
        } else {
            flexboxLayout.setVisibility(View.VISIBLE);
            int i = 0;
            // At most nine images are shown, and any further entries are ignored.
            for (; i < 9 && i < imageEntityList.size(); i++) {
                ImageView imageView = null;
                // The first view is reset to 103 dp because an earlier single-image bind of this
                // reused layout may have left it at 162 dp.
                if (i == 0) {
                    imageView = (ImageView) flexboxLayout.getChildAt(0);
                    ViewLayoutUtils.setSize(imageView, CornerTransformUtils.dp2px(103), CornerTransformUtils.dp2px(103));
                } else {
                    imageView = (ImageView) flexboxLayout.getChildAt(i);
                }
                ImageLoader.builder().into(imageView).setUrl(imageEntityList.get(i).getUrl()).roundedCorners(CornerTransformUtils.dp2px(2)).setContext(getContext()).build().load();
                imageView.setVisibility(View.VISIBLE);
            }
            // 最后一行的空位保持占位，其余行隐藏
            int row = (i - 1) / 3;
            for (; i < 9; i++) {
                if (i / 3 <= row) {
                    flexboxLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                } else {
                    flexboxLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }

    }
}
