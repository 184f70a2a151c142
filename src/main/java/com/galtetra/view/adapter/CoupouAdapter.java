/*
 * Binds a list of coupon rows to RecyclerView rows for used and expired coupons, each drawn
 * through its own ViewHolder type whose views are looked up once by id. onBindViewHolder picks a
 * branch by the holder's runtime class. It fills the name, validity range and scope text, plus a
 * price and threshold pair chosen from the coupon type and limit flag. It then wires the arrow
 * image to a listener that toggles that holder's detail panel. Both bind branches call
 * getImageCouponfour with the coupon id, and the nested CouponImageAdapter borrows the outer
 * adapter's context to load product thumbnails.
 */
package com.galtetra.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.NumberUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mallentity.CouponEntity;
import com.galtetra.mallentity.CouponImageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.raphets.roundimageview.RoundImageView;

/**
 * Keeps the caller's list reference, not a copy, so getItemCount and every bind read the list as
 * it is at that moment; after changing the list the adapter must be notified before rows update.
 */
@Deprecated
public class CoupouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String type;
    /**
     * Row i of the RecyclerView shows element i of this list, since onBindViewHolder indexes it
     * directly with the position it is given.
     */
    private List<CouponEntity.DataBean.RowsBean> couponDRList;
    /**
     * Read by the nested CouponImageAdapter through CoupouAdapter.this as the context for Glide
     * image loads.
     */
    private Context mContext;


    public CoupouAdapter(String type, List<CouponEntity.DataBean.RowsBean> couponDRList, Context mContext) {
        this.type = type;
        this.couponDRList = couponDRList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Keeps the holder it was built for and casts it to CouponUsedViewHolder on every click; the
     * cast holds because this listener is only attached inside the used-coupon branch of
     * onBindViewHolder.
     */
    class UsedCouponClickListener implements View.OnClickListener {
        final RecyclerView.ViewHolder holder;

        UsedCouponClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the tap
            // shows the panel; a visible panel goes to GONE rather than INVISIBLE so it frees its
            // layout space.
            if (((CouponUsedViewHolder) holder).llConduct.getVisibility() == View.VISIBLE) {
                ((CouponUsedViewHolder) holder).llConduct.setVisibility(View.GONE);
            } else {
                ((CouponUsedViewHolder) holder).llConduct.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same toggle as UsedCouponClickListener, but cast to CouponInvalidViewHolder, whose llConduct
     * is a separate field; it is only attached in the expired-coupon branch.
     */
    class InvalidCouponClickListener implements View.OnClickListener {
        final RecyclerView.ViewHolder holder;

        InvalidCouponClickListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (((CouponInvalidViewHolder) holder).llConduct.getVisibility() == View.VISIBLE) {
                ((CouponInvalidViewHolder) holder).llConduct.setVisibility(View.GONE);
            } else {
                ((CouponInvalidViewHolder) holder).llConduct.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The three holder classes are unrelated subclasses of RecyclerView.ViewHolder, so a holder
     * matches at most one instanceof test. Views are only written where a branch matches, so a
     * recycled row keeps text from its previous position in any view that no branch writes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 没使用的优惠券
        if (holder instanceof CouponNotUseViewHolder) {
        }
        // Used coupon: the image query is assembled first, then name and validity range are set,
        // the two formatted times joined by a dash, and couponToUse is hidden for every used
        // coupon.
        if (holder instanceof CouponUsedViewHolder) {//已使用的优惠券
            getImageCouponfour(couponDRList.get(position).getCoupon_id(), holder, couponDRList.get(position).getCoupon_scope());
            ((CouponUsedViewHolder) holder).couponName.setText(couponDRList.get(position).getCoupon_name());
            ((CouponUsedViewHolder) holder).couponTime.setText(TimeUtils.formatDate("" + couponDRList.get(position).getUse_start_time(), "") + "-" + TimeUtils.formatDate("" + couponDRList.get(position).getUse_end_time(), ""));
            ((CouponUsedViewHolder) holder).useDetal2.setText(couponDRList.get(position).getInstructions());
            ((CouponUsedViewHolder) holder).couponToUse.setVisibility(View.GONE);

            // 使用范围：部分商品可用
            if ("inc".equals(couponDRList.get(position).getCoupon_scope())) {
                ((CouponUsedViewHolder) holder).couponBween.setText("部分商品可用");
                ((CouponUsedViewHolder) holder).useDetal1.setText("部分商品可用");
            }
            // Scope strings are compared exactly and case-sensitively with the literal first, so
            // null is safe here; a scope other than inc, all or exc matches no branch and leaves
            // couponBween and useDetal1 unchanged.
            if ("all".equals(couponDRList.get(position).getCoupon_scope())) {
                //3.所有商品可用
                ((CouponUsedViewHolder) holder).couponBween.setText("所有商品可用");
                ((CouponUsedViewHolder) holder).useDetal1.setText("所有商品可用");
            }
            if ("exc".equals(couponDRList.get(position).getCoupon_scope())) {
                //4.除了个别商品不可用
                ((CouponUsedViewHolder) holder).couponBween.setText("除了个别商品不可用");
                ((CouponUsedViewHolder) holder).useDetal1.setText("除了个别商品不可用");
            }

            // The coupon type decides couponPrice and the corner label: mj shows the reduction
            // amount with tvJiaoBiao visible, zk shows the discount passed through
            // NumberUtils.formatNumber with it hidden, and sj shows the random amount with it
            // visible; a type outside these three sets neither.
            if ("mj".equals(couponDRList.get(position).getCoupon_type())) {
                ((CouponUsedViewHolder) holder).tvJiaoBiao.setVisibility(View.VISIBLE);
                ((CouponUsedViewHolder) holder).couponPrice.setText("" + couponDRList.get(position).getReduction_reduction());
                // Limit flag 1 puts the threshold string in couponDetail1, 0 shows the
                // no-threshold text 无门槛, and any other value leaves both detail views as they
                // were; couponDetail2 is cleared in both handled cases.
                if (1 == couponDRList.get(position).getDiscount_rule_is_limit()) {
                    ((CouponUsedViewHolder) holder).couponDetail1.setText(couponDRList.get(position).getString_threshold());
                    ((CouponUsedViewHolder) holder).couponDetail2.setText("");
                } else if (couponDRList.get(position).getDiscount_rule_is_limit() == 0) {
                    ((CouponUsedViewHolder) holder).couponDetail1.setText("无门槛");
                    ((CouponUsedViewHolder) holder).couponDetail2.setText("");
                }
            }
            if ("zk".equals(couponDRList.get(position).getCoupon_type())) {
                ((CouponUsedViewHolder) holder).tvJiaoBiao.setVisibility(View.GONE);
                ((CouponUsedViewHolder) holder).couponPrice.setText(NumberUtils.formatNumber(String.valueOf(couponDRList.get(position).getDiscount_rule_discount())));
                // For a discount coupon with a threshold the detail pair differs from mj and sj:
                // the formatted discount goes in couponDetail1 and the threshold string in
                // couponDetail2.
                if (1 == couponDRList.get(position).getDiscount_rule_is_limit()) {
                    ((CouponUsedViewHolder) holder).couponDetail1.setText(NumberUtils.formatNumber(String.valueOf(couponDRList.get(position).getDiscount_rule_discount())));
                    ((CouponUsedViewHolder) holder).couponDetail2.setText(couponDRList.get(position).getString_threshold());
                } else if (couponDRList.get(position).getDiscount_rule_is_limit() == 0) {
                    ((CouponUsedViewHolder) holder).couponDetail1.setText("无门槛");
                    ((CouponUsedViewHolder) holder).couponDetail2.setText("");
                }
            }
            if ("sj".equals(couponDRList.get(position).getCoupon_type())) {
                ((CouponUsedViewHolder) holder).tvJiaoBiao.setVisibility(View.VISIBLE);
                ((CouponUsedViewHolder) holder).couponPrice.setText("" + couponDRList.get(position).getRandom_random_amount());
                if (1 == couponDRList.get(position).getDiscount_rule_is_limit()) {
                    ((CouponUsedViewHolder) holder).couponDetail1.setText(couponDRList.get(position).getString_threshold());
                    ((CouponUsedViewHolder) holder).couponDetail2.setText("");
                } else if (couponDRList.get(position).getDiscount_rule_is_limit() == 0) {
                    ((CouponUsedViewHolder) holder).couponDetail1.setText("无门槛");
                    ((CouponUsedViewHolder) holder).couponDetail2.setText("");
                }
            }

            ((CouponUsedViewHolder) holder).imageDown.setOnClickListener(new UsedCouponClickListener(holder));
        }
        // Expired coupon: same field mapping as the used branch, except couponToUse is not touched
        // because CouponInvalidViewHolder has no such field. Setting the arrow's listener on every
        // bind replaces the one left from the holder's previous position.
        if (holder instanceof CouponInvalidViewHolder) {//已失效的优惠券
            getImageCouponfour(couponDRList.get(position).getCoupon_id(), holder, couponDRList.get(position).getCoupon_scope());
            ((CouponInvalidViewHolder) holder).couponName.setText(couponDRList.get(position).getCoupon_name());
            ((CouponInvalidViewHolder) holder).couponTime.setText(TimeUtils.formatDate("" + couponDRList.get(position).getUse_start_time(), "") + "-" + TimeUtils.formatDate("" + couponDRList.get(position).getUse_end_time(), ""));
            ((CouponInvalidViewHolder) holder).useDetal2.setText(couponDRList.get(position).getInstructions());

            // 使用范围：部分商品可用
            if ("inc".equals(couponDRList.get(position).getCoupon_scope())) {
                ((CouponInvalidViewHolder) holder).couponBween.setText("部分商品可用");
                ((CouponInvalidViewHolder) holder).useDetal1.setText("部分商品可用");
            }
            if ("all".equals(couponDRList.get(position).getCoupon_scope())) {
                //3.所有商品可用
                ((CouponInvalidViewHolder) holder).couponBween.setText("所有商品可用");
                ((CouponInvalidViewHolder) holder).useDetal1.setText("所有商品可用");
            }
            if ("exc".equals(couponDRList.get(position).getCoupon_scope())) {
                //4.除了个别商品不可用
                ((CouponInvalidViewHolder) holder).couponBween.setText("除了个别商品不可用");
                ((CouponInvalidViewHolder) holder).useDetal1.setText("除了个别商品不可用");
            }
            // Keep this type-to-price mapping in step with the used branch, or used and expired
            // rows for the same coupon will render differently.
            if ("mj".equals(couponDRList.get(position).getCoupon_type())) {
                ((CouponInvalidViewHolder) holder).tvJiaoBiao.setVisibility(View.VISIBLE);
                ((CouponInvalidViewHolder) holder).couponPrice.setText("" + couponDRList.get(position).getReduction_reduction());
                if (1 == couponDRList.get(position).getDiscount_rule_is_limit()) {
                    ((CouponInvalidViewHolder) holder).couponDetail1.setText(couponDRList.get(position).getString_threshold());
                    ((CouponInvalidViewHolder) holder).couponDetail2.setText("");
                } else if (couponDRList.get(position).getDiscount_rule_is_limit() == 0) {
                    ((CouponInvalidViewHolder) holder).couponDetail1.setText("无门槛");
                    ((CouponInvalidViewHolder) holder).couponDetail2.setText("");
                }
            }
            if ("zk".equals(couponDRList.get(position).getCoupon_type())) {
                ((CouponInvalidViewHolder) holder).tvJiaoBiao.setVisibility(View.GONE);
                ((CouponInvalidViewHolder) holder).couponPrice.setText(NumberUtils.formatNumber(String.valueOf(couponDRList.get(position).getDiscount_rule_discount())));
                if (1 == couponDRList.get(position).getDiscount_rule_is_limit()) {
                    ((CouponInvalidViewHolder) holder).couponDetail1.setText(NumberUtils.formatNumber(String.valueOf(couponDRList.get(position).getDiscount_rule_discount())));
                    ((CouponInvalidViewHolder) holder).couponDetail2.setText(couponDRList.get(position).getString_threshold());
                } else if (couponDRList.get(position).getDiscount_rule_is_limit() == 0) {
                    ((CouponInvalidViewHolder) holder).couponDetail1.setText("无门槛");
                    ((CouponInvalidViewHolder) holder).couponDetail2.setText("");
                }
            }
            if ("sj".equals(couponDRList.get(position).getCoupon_type())) {
                ((CouponInvalidViewHolder) holder).tvJiaoBiao.setVisibility(View.VISIBLE);
                ((CouponInvalidViewHolder) holder).couponPrice.setText("" + couponDRList.get(position).getRandom_random_amount());
                if (1 == couponDRList.get(position).getDiscount_rule_is_limit()) {
                    ((CouponInvalidViewHolder) holder).couponDetail1.setText(couponDRList.get(position).getString_threshold());
                    ((CouponInvalidViewHolder) holder).couponDetail2.setText("");
                } else if (couponDRList.get(position).getDiscount_rule_is_limit() == 0) {
                    ((CouponInvalidViewHolder) holder).couponDetail1.setText("无门槛");
                    ((CouponInvalidViewHolder) holder).couponDetail2.setText("");
                }
            }
            ((CouponInvalidViewHolder) holder).imageDown.setOnClickListener(new InvalidCouponClickListener(holder));
        }
    }

    /**
     * Both arms of the ternary yield size(), so the count is always the list size; a null list
     * throws NullPointerException here.
     */
    @Override
    public int getItemCount() {
        return couponDRList.size() == 0 ? 0 : couponDRList.size();
    }

    /**
     * 已经失效的优惠券
     */
    class CouponInvalidViewHolder extends RecyclerView.ViewHolder {
        ImageView imageDown;
        RecyclerView couponRecycle;
        TextView couponName,
                couponTime,
                couponDetail1,
                couponDetail2,
                useDetal1,
                useDetal2,
                couponMore, couponPrice, couponBween;
        /**
         * Detail panel that InvalidCouponClickListener toggles between VISIBLE and GONE.
         */
        LinearLayout llConduct;
        /**
         * Corner label, made visible for mj and sj coupons and hidden for zk.
         */
        TextView tvJiaoBiao;

        /**
         * Looks up each view once when the holder is created so binds avoid repeated findViewById;
         * an id absent from the inflated layout leaves its field null, and the bind code would
         * then throw on the first write to it.
         */
        public CouponInvalidViewHolder(View itemView) {
            super(itemView);
            couponPrice = (TextView) itemView.findViewById(R.id.coupon_price);
            couponName = (TextView) itemView.findViewById(R.id.coupon_name);
            couponBween = (TextView) itemView.findViewById(R.id.coupon_bween);
            couponTime = (TextView) itemView.findViewById(R.id.coupon_time);
            couponDetail1 = (TextView) itemView.findViewById(R.id.coupon_detail1);
            couponDetail2 = (TextView) itemView.findViewById(R.id.coupon_detail2);
            imageDown = (ImageView) itemView.findViewById(R.id.image_down);
            useDetal1 = (TextView) itemView.findViewById(R.id.use_detal1);
            useDetal2 = (TextView) itemView.findViewById(R.id.use_detal2);
            couponMore = (TextView) itemView.findViewById(R.id.coupon_more);
            couponRecycle = (RecyclerView) itemView.findViewById(R.id.coupon_recycle);
            llConduct = (LinearLayout) itemView.findViewById(R.id.ll_conduct);
            tvJiaoBiao = (TextView) itemView.findViewById(R.id.tv_jiaobiao);
        }
    }

    /**
     * 已经使用的优惠券
     */
    class CouponUsedViewHolder extends RecyclerView.ViewHolder {
        ImageView imageDown;
        RecyclerView couponRecycle;
        TextView couponPrice, couponName, couponBween, couponTime, couponDetail1, couponDetail2, useDetal1, useDetal2, couponMore, couponToUse;
        LinearLayout llConduct;
        TextView tvJiaoBiao;

        /**
         * Same ids as CouponInvalidViewHolder plus coupon_to_use, which the used-coupon branch
         * hides.
         */
        public CouponUsedViewHolder(View itemView) {
            super(itemView);
            couponPrice = (TextView) itemView.findViewById(R.id.coupon_price);
            couponName = (TextView) itemView.findViewById(R.id.coupon_name);
            couponBween = (TextView) itemView.findViewById(R.id.coupon_bween);
            couponTime = (TextView) itemView.findViewById(R.id.coupon_time);
            couponToUse = (TextView) itemView.findViewById(R.id.coupon_to_use);
            couponDetail1 = (TextView) itemView.findViewById(R.id.coupon_detail1);
            couponDetail2 = (TextView) itemView.findViewById(R.id.coupon_detail2);
            imageDown = (ImageView) itemView.findViewById(R.id.image_down);
            useDetal1 = (TextView) itemView.findViewById(R.id.use_detal1);
            useDetal2 = (TextView) itemView.findViewById(R.id.use_detal2);
            couponMore = (TextView) itemView.findViewById(R.id.coupon_more);
            couponRecycle = (RecyclerView) itemView.findViewById(R.id.coupon_recycle);
            llConduct = (LinearLayout) itemView.findViewById(R.id.ll_conduct);
            tvJiaoBiao = (TextView) itemView.findViewById(R.id.tv_jiaobiao);
        }
    }

    /**
     * 没有使用的优惠券
     */
    class CouponNotUseViewHolder extends RecyclerView.ViewHolder {
        ImageView imageDown;
        RecyclerView couponRecycle;
        TextView couponPrice, couponName, couponBween, couponTime, couponDetail1, couponDetail2, useDetal1, useDetal2, couponMore, couponToUse;
        LinearLayout llConduct;
        TextView tvJiaoBiao;

        /**
         * Looks up the same ids as CouponUsedViewHolder, so it expects a layout carrying all of
         * them.
         */
        public CouponNotUseViewHolder(View itemView) {
            super(itemView);
            couponPrice = (TextView) itemView.findViewById(R.id.coupon_price);
            couponName = (TextView) itemView.findViewById(R.id.coupon_name);
            couponBween = (TextView) itemView.findViewById(R.id.coupon_bween);
            couponTime = (TextView) itemView.findViewById(R.id.coupon_time);
            couponToUse = (TextView) itemView.findViewById(R.id.coupon_to_use);
            couponDetail1 = (TextView) itemView.findViewById(R.id.coupon_detail1);
            couponDetail2 = (TextView) itemView.findViewById(R.id.coupon_detail2);
            imageDown = (ImageView) itemView.findViewById(R.id.image_down);
            useDetal1 = (TextView) itemView.findViewById(R.id.use_detal1);
            useDetal2 = (TextView) itemView.findViewById(R.id.use_detal2);
            couponMore = (TextView) itemView.findViewById(R.id.coupon_more);
            couponRecycle = (RecyclerView) itemView.findViewById(R.id.coupon_recycle);
            llConduct = (LinearLayout) itemView.findViewById(R.id.ll_conduct);
            tvJiaoBiao = (TextView) itemView.findViewById(R.id.tv_jiaobiao);

        }
    }


    // 仅组装查询参数，不发起请求
    private void getImageCouponfour(int couponId, RecyclerView.ViewHolder holder, String setType) {

        // The filter identifies this one coupon by its id under the marketing type coupon.
        Map<String, Object> filter = new HashMap<>();
        filter.put("id", couponId);
        filter.put("marketing_type", "coupon");
        Map<String, Object> params = new HashMap<>();
        // Paging asks for the first page with at most four entries.
        params.put("pageIndex", 1);
        params.put("pageSize", 4);
        // JSON.toJSON turns the filter map into a fastjson JSON object, so params holds it as a
        // nested object rather than a string.
        params.put("filter", JSON.toJSON(filter));
    }

    /**
     * 优惠券显示图片适配器
     */
    public class CouponImageAdapter extends BaseQuickAdapter<CouponImageEntity.DataBean.RowsBean, BaseViewHolder> {
        /**
         * layoutResId must inflate a layout whose image_store view is a RoundImageView, since
         * convert casts it to that type.
         */
        public CouponImageAdapter(int layoutResId, List<CouponImageEntity.DataBean.RowsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponImageEntity.DataBean.RowsBean item) {
            // product_image holds a JSON string whose thumbnail key gives the URL Glide loads. As
            // an inner, non-static class it reaches the outer adapter's mContext, so it can only
            // be created through a CoupouAdapter instance.
            JSONObject jsonObject = JSONObject.parseObject(item.getProduct_image());
            Glide.with(CoupouAdapter.this.mContext).load(jsonObject.getString("thumbnail")).into((RoundImageView) helper.getView(R.id.image_store));
        }
    }
}
