/*
 * Binds coupon rows into a list with three layouts picked by each row's item type, filling name,
 * validity time, scope text and amount in convert. A chevron click toggles a detail panel, stores
 * the expanded flag on the bean, and for non-"all" scopes shows product thumbnails, fetching them
 * once per bean through CouponProductRepository and caching the result on the bean. setProduct
 * fills a FlexboxLayout with up to four thumbnails sized by genImageView, and getNotify builds the
 * threshold text per coupon type. Each holder's view is tagged with its current bean so late fetch
 * results are not drawn into a holder that now shows a different coupon.
 */
package com.galtetra.view.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.request.CouponProductRepository;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mallentity.CouponEntity;
import com.galtetra.mallentity.CouponImageEntity;
import com.google.android.flexbox.FlexboxLayout;

public class CouponNewAdapter extends BaseMultiItemQuickAdapter<CouponEntity.DataBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    public CouponNewAdapter() {
        // Each bean's item type selects one of three layouts; type 34 is also checked in convert
        // to show the used time instead of a validity range.
        addItemType(17, R.layout.item_coupon_can_use);
        addItemType(34, R.layout.item_coupon_used);
        addItemType(51, R.layout.item_coupon_invalid);
        // Registering these ids routes taps on the use button and the "more" link to the adapter's
        // child click listener, which is set elsewhere.
        addChildClickViewIds(R.id.coupon_to_use, R.id.coupon_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.DataBean.RowsBean bean) {
        helper.setText(R.id.coupon_name, bean.getCoupon_name());
        if (helper.getItemViewType() == 34) {
            helper.setText(R.id.coupon_time, TimeUtils.formatDate(bean.getUsed_time() + "", "yyyy.MM.dd HH:mm:ss") + "已使用");
        } else {
            helper.setText(R.id.coupon_time, TimeUtils.formatTime(bean.getUse_start_time() + "", "yyyy.MM.dd HH:mm:ss") + "-" + TimeUtils.formatTime(bean.getUse_end_time() + "", "yyyy.MM.dd HH:mm:ss"));
        }
        helper.setText(R.id.use_detal2, bean.getInstructions());
        String coupon_bween = "";
        int coupon_id = bean.getCoupon_id();
        // This tag marks which bean the holder currently shows; the fetch callback compares
        // against it because holders are recycled while requests are in flight.
        helper.itemView.setTag(R.id.fl_container, bean);
        // A scope other than exc, all or inc leaves the scope text empty and does not touch
        // rl_goods, so it keeps whatever visibility the previous bind left.
        if ("exc".equals(bean.getCoupon_scope())) {
            helper.setVisible(R.id.rl_goods, true);
            coupon_bween = "除了个别商品不可用";
        } else if ("all".equals(bean.getCoupon_scope())) {
            helper.setGone(R.id.rl_goods, true);
            coupon_bween = "全部商品可用";
        } else if ("inc".equals(bean.getCoupon_scope())) {
            helper.setVisible(R.id.rl_goods, true);
            coupon_bween = "部分商品可用";
        }
        if ("mj".equals(bean.getCoupon_type())) {
            helper.setVisible(R.id.tv_jiaobiao, true);
            // Only the mj type drops the first character of the main title, so a five-character
            // title shows its last four characters.
            helper.setText(R.id.coupon_price, bean.getString_title_main().substring(1));
            helper.setText(R.id.coupon_detail1, getNotify("mj", bean));
            helper.setText(R.id.coupon_detail2, "");
        } else if ("zk".equals(bean.getCoupon_type())) {
            helper.setGone(R.id.tv_jiaobiao, true);
            helper.setText(R.id.coupon_price, bean.getString_title_main());
            helper.setText(R.id.coupon_detail1, getNotify("zk", bean));
            helper.setText(R.id.coupon_detail2, "");
        } else if ("sj".equals(bean.getCoupon_type())) {
            helper.setVisible(R.id.tv_jiaobiao, true);
            helper.setText(R.id.coupon_price, bean.getRandom_random_amount() + "");
            helper.setText(R.id.coupon_detail1, getNotify("sj", bean));
            helper.setText(R.id.coupon_detail2, "");
        }
        helper.setText(R.id.coupon_bween, coupon_bween);
        // The expanded state lives on the bean, not the view, so a recycled holder restores the
        // panel and the chevron angle for the row it now shows.
        if (bean.isSpecVisible()) {
            helper.setVisible(R.id.ll_conduct, true);
            helper.getView(R.id.image_down).setRotation(180);
        } else {
            helper.setGone(R.id.ll_conduct, true);
            helper.getView(R.id.image_down).setRotation(0);
        }
        // A new listener is set on every bind, and it captures this bind's helper and bean.
        helper.getView(R.id.image_down).setOnClickListener(view -> {
            ObjectAnimator animator;
            // The current rotation picks the direction, so the chevron animates over 300 ms back
            // to whichever of 0 or 180 degrees it is not at.
            if (view.getRotation() == 180) {
                animator = ObjectAnimator.ofFloat(view, "rotation", 180, 0);
            } else {
                animator = ObjectAnimator.ofFloat(view, "rotation", 0, 180);
            }
            animator.setDuration(300);
            animator.start();//开始旋转

            View view1 = helper.getView(R.id.ll_conduct);
            // Flipping the panel also updates the bean so the next bind of this row matches what
            // the user sees.
            if (view1.getVisibility() == View.GONE) {
                view1.setVisibility(View.VISIBLE);
                bean.setSpecVisible(true);
            } else {
                view1.setVisibility(View.GONE);
                bean.setSpecVisible(false);
            }
            FlexboxLayout fl = helper.getView(R.id.fl_container);
            // This runs on both expand and collapse; after the first fetch the cached rows on the
            // bean are reused, so the network is hit at most once per successful load.
            if (!"all".equals(bean.getCoupon_scope())) {
                if (bean.getRowsBean() != null) {
                    setProduct(helper, bean, fl, bean.getRowsBean());
                } else {
                    // On success the rows are cached on the bean even if the holder moved on, and
                    // a single-product result also records that product's id.
                    CouponProductRepository.getCouponProducts(getContext(), coupon_id, (success, data) -> {
                        if (success) {
                            bean.setRowsBean(data);
                            if (data.getRows().size() == 1) {
                                bean.setProductId(data.getRows().get(0).getId());
                            }
                            // If the holder was rebound to another bean meanwhile, the images are
                            // not drawn here; they appear from the cache on a later toggle.
                            if (helper.itemView.getTag(R.id.fl_container) != bean) {
                                return;
                            }
                            setProduct(helper, bean, fl, data);
                        } else if (helper.itemView.getTag(R.id.fl_container) == bean) {
                            // A failed fetch hides the goods row only when the holder still shows
                            // the same coupon.
                            helper.setGone(R.id.rl_goods, true);
                        }
                    });
                }
            } else {
                helper.setGone(R.id.rl_goods, true);
            }
        });
    }

    private void setProduct(BaseViewHolder helper, CouponEntity.DataBean.RowsBean bean, FlexboxLayout fl, CouponImageEntity.DataBean data) {
        // Old thumbnails are cleared first because the container may still hold images from an
        // earlier bind or toggle.
        fl.removeAllViews();
        if (data.getRows().size() == 0) {
            helper.setGone(R.id.rl_goods, true);
            return;
        }
        helper.setVisible(R.id.rl_goods, true);
        // At most four thumbnails are drawn, so the "more" link appears only when the total count
        // exceeds that.
        if (data.getTotalCount() > 4) {
            helper.setVisible(R.id.coupon_more, true);
        } else {
            helper.setGone(R.id.coupon_more, true);
        }
        for (int i = 0; i < data.getRows().size(); i++) {
            CouponImageEntity.DataBean.RowsBean rowsBean = data.getRows().get(i);
            ImageView imageView = genImageView();
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            JSONObject object;
            // product_image holds a JSON string whose "thumbnail" field is used as the image URL.
            object = JSONObject.parseObject(rowsBean.getProduct_image());
            ImageLoader.builder().setUrl(object.getString("thumbnail"))
                    .into(imageView).roundedCorners(CornerTransformUtils.dp2px(2)).centerCrop().setContext(getContext()).build().load();
            fl.addView(imageView);
            // The loop stops once four images are added, so six rows yield four thumbnails; the
            // container is made visible after the first image.
            if (fl.getChildCount() == 4) {
                return;
            }
            if (fl.getVisibility() == View.GONE) {
                fl.setVisibility(View.VISIBLE);
            }
        }
    }


    private ImageView genImageView() {
        ImageView imageView = new ImageView(getContext());
        int dp16 = CornerTransformUtils.dp2px(16);
        // Four images with a 16dp left margin each fit the screen; at 1080 px wide and 48 px per
        // 16dp, (1080 - 336) / 4 gives 186 px per side, leaving 144 px beyond the images and
        // margins.
        int dp78 = (CornerTransformUtils.getScreenWidth(getContext()) - dp16 * 7) / 4;
        FlexboxLayout.MarginLayoutParams params = new FlexboxLayout.MarginLayoutParams(dp78, dp78);
        params.leftMargin = dp16;
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Builds the condition text for one coupon type; an unknown type returns an empty string.
     */
    public String getNotify(String type, CouponEntity.DataBean.RowsBean data) {
        StringBuilder builder = new StringBuilder();
        switch (type) {
            case "mj":
                // 商城 每满X元减X元
                if (data.getIs_threshold() == 1 && data.getReduction_is_repetition() == 1) {
                    // For threshold 100, reduction 10 and no cap this yields "每满100 元减10元，\n无上限";
                    // a positive max_reduce replaces the second part with the cap.
                    builder.append("每满" + data.getThreshold() + " 元减" + data.getReduction_reduction() + "元");
                    if (data.getMax_reduce() > 0) {
                        builder.append("，最高减免" + data.getMax_reduce() + "元");
                    } else {
                        builder.append("，\n无上限");
                    }
                } else if (data.getIs_threshold() == 1) {
                    // 商城 满X元减X元
                    builder.append("满" + data.getThreshold() + "元减" + data.getReduction_reduction());
                } else if (TextUtils.isEmpty(data.getString_threshold())) {
                    // Without a numeric threshold the server-supplied threshold text is used, and
                    // "无门槛" only when that text is empty.
                    builder.append("无门槛");
                } else {
                    builder.append(data.getString_threshold());
                }
                break;
            case "sj":
                // 商城 随机优惠
                if (!TextUtils.isEmpty(data.getString_threshold())) {
                    builder.append(data.getString_threshold());
                } else {
                    builder.append("无门槛");
                }
                break;
            case "zk":
                // 商城 折扣
                if (!TextUtils.isEmpty(data.getString_threshold())) {
                    builder.append(data.getString_threshold());
                } else {
                    builder.append("无门槛");
                }
                // The discount cap is appended only when positive, so zero or negative values add
                // nothing.
                if (data.getDiscount_rule_max_discount() > 0) {
                    builder.append("，最高减免" + data.getDiscount_rule_max_discount() + "元");
                }
                break;
            default:
                break;
        }
        return builder.toString();
    }
}
