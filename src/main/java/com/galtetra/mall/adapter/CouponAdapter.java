/*
 * Binds coupon rows in a multi-type list, where each item's type picks the layout: 17 for can-use,
 * 34 for used and 51 for invalid. convert hands every row to bindCoupon. bindCoupon fills the
 * name, the time text, the code, the scope label and the price, and asks buildRuleText for the
 * rule line keyed on the item's image value. The item's selected flag holds each row's expand
 * state. The arrow's click handler flips it and every bind reads it back, so recycled rows show
 * the right panel.
 */
package com.galtetra.mall.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.CouponEntity;
import com.google.android.flexbox.FlexboxLayout;

public class CouponAdapter extends BaseMultiItemQuickAdapter<CouponEntity.CouponData.CouponItem, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public CouponAdapter() {
        addItemType(17, R.layout.item_coupon_can_use);
        addItemType(34, R.layout.item_coupon_used);
        addItemType(51, R.layout.item_coupon_invalid);
        // Registers these two views so that taps on them reach whatever child-click listener is
        // set on the adapter; this class does not handle them itself.
        addChildClickViewIds(R.id.coupon_to_use, R.id.coupon_more);
    }

    protected void bindCoupon(BaseViewHolder helper, CouponEntity.CouponData.CouponItem item) {
        helper.setText(R.id.coupon_name, item.getTitle());
        String s = "";
        // Type 34 rows show one formatted time from getQuantity followed by a fixed suffix. All
        // other types show a start-end range built from getIcon and getTag. Each value is turned
        // into a string with + "" before formatting.
        if (helper.getItemViewType() == 34) {
            helper.setText(R.id.coupon_time, TimeUtils.formatFullDateTime(item.getQuantity() + "", "yyyy.MM.dd HH:mm:ss") + "已使用");
        } else {
            helper.setText(R.id.coupon_time, TimeUtils.formatDate(item.getIcon() + "", "yyyy.MM.dd HH:mm:ss") + "-" + TimeUtils.formatDate(item.getTag() + "", "yyyy.MM.dd HH:mm:ss"));
        }
        helper.setText(R.id.use_detal2, item.getCode());
        item.getType();

        // If the subtitle matches none of the three values, s stays empty, coupon_bween is cleared
        // and rl_goods keeps whatever visibility the reused view already had.
        if ("exc".equals(item.getSubtitle())) {
            s = "除了个别商品不可用";
            helper.setVisible(R.id.rl_goods, true);
        } else if ("all".equals(item.getSubtitle())) {
            s = "全部商品可用";
            helper.setGone(R.id.rl_goods, true);
        } else if ("inc".equals(item.getSubtitle())) {
            s = "部分商品可用";
            helper.setVisible(R.id.rl_goods, true);
        }
        if ("mj".equals(item.getImage())) {
            helper.setVisible(R.id.tv_jiaobiao, true);
            // The mj price drops the first character of desc, so desc must not be empty or
            // substring throws; for example a desc of "x5" shows "5".
            helper.setText(R.id.coupon_price, item.getDesc().substring(1));
            helper.setText(R.id.coupon_detail1, buildRuleText("mj", item));
            helper.setText(R.id.coupon_detail2, "");
        } else if ("zk".equals(item.getImage())) {
            helper.setGone(R.id.tv_jiaobiao, true);
            helper.setText(R.id.coupon_price, item.getDesc());
            helper.setText(R.id.coupon_detail1, buildRuleText("zk", item));
            helper.setText(R.id.coupon_detail2, "");
        } else if ("sj".equals(item.getImage())) {
            helper.setVisible(R.id.tv_jiaobiao, true);
            // The sj price is the item's rating turned into text.
            helper.setText(R.id.coupon_price, item.getRating() + "");
            helper.setText(R.id.coupon_detail1, buildRuleText("sj", item));
            helper.setText(R.id.coupon_detail2, "");
        }
        helper.setText(R.id.coupon_bween, s);
        // The expand state is reapplied from the item on every bind because holders are reused.
        // Without this, a row would show the previous item's panel and arrow angle.
        if (item.isSelected()) {
            helper.setVisible(R.id.ll_conduct, true);
            helper.getView(R.id.image_down).setRotation(180f);
        } else {
            helper.setGone(R.id.ll_conduct, true);
            helper.getView(R.id.image_down).setRotation(0f);
        }

        // Each bind sets a new listener that replaces the old one, so a tap always acts on the
        // item and holder of the current bind.
        helper.getView(R.id.image_down).setOnClickListener(view -> {//点击收缩展开
            ObjectAnimator animator;
            // Rotation is only ever set to 0 or 180 here, and the animator ends on those values,
            // so it is compared with 180 to pick the direction.
            if (view.getRotation() == 180) {
                animator = ObjectAnimator.ofFloat(view, "rotation", 180, 0);
            } else {
                animator = ObjectAnimator.ofFloat(view, "rotation", 0, 180);
            }
            animator.setDuration(300);
            animator.start();

            View conduct = helper.getView(R.id.ll_conduct);
            // Toggles the panel from its actual visibility and stores the result in the item, so
            // the next bind restores the same state.
            if (conduct.getVisibility() == View.GONE) {
                conduct.setVisibility(View.VISIBLE);
                item.setSelected(true);
            } else {
                conduct.setVisibility(View.GONE);
                item.setSelected(false);
            }

            FlexboxLayout flexContainer = helper.getView(R.id.fl_container);
            if ("all".equals(item.getSubtitle())) {
                helper.setGone(R.id.rl_goods, true);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.CouponData.CouponItem item) {
        bindCoupon(helper, item);
    }


    /**
     * Builds the rule line for a coupon kind. For mj with count 1 and priority 1 it gives a
     * per-threshold text. For example level 100, weight 10 and sort 30 give "每满100 元减10元，最高减免30元",
     * and a sort of 0 or less gives the no-limit text instead. Any other non-zero priority gives a
     * single-threshold text. Priority 0 falls back to the name, or to a fixed label when the name
     * is empty.
     */
    public String buildRuleText(String image, CouponEntity.CouponData.CouponItem couponItem) {
        StringBuilder desc = new StringBuilder();
        switch (image) {
            case "mj":
                if (couponItem.getCount() == 1 && couponItem.getPriority() == 1) {
                    desc.append("每满" + couponItem.getLevel() + " 元减" + couponItem.getWeight() + "元");
                    if (couponItem.getSort() > 0) {
                        desc.append("，最高减免" + couponItem.getSort() + "元");
                    } else {
                        desc.append("，\n无上限");
                    }
                } else if (couponItem.getPriority() != 0) {
                    desc.append("满" + couponItem.getLevel() + "元减" + couponItem.getWeight());
                } else {
                    if (!TextUtils.isEmpty(couponItem.getName())) {
                        desc.append(couponItem.getName());
                    } else {
                        desc.append("无门槛");
                    }
                }
                break;
            case "zk":
                if (!TextUtils.isEmpty(couponItem.getName())) {
                    desc.append(couponItem.getName());
                } else {
                    desc.append("无门槛");
                }
                // A discount cap is appended only when the discount is positive; otherwise the
                // line is just the name or the fallback label.
                if (couponItem.getDiscount() > 0) {
                    desc.append("，最高减免" + couponItem.getDiscount() + "元");
                }
                break;
            case "sj":
                if (!TextUtils.isEmpty(couponItem.getName())) {
                    desc.append(couponItem.getName());
                } else {
                    desc.append("无门槛");
                }
                break;
            // Any image value other than mj, zk or sj returns an empty string.
            default:
                break;
        }
        return desc.toString();
    }

}
