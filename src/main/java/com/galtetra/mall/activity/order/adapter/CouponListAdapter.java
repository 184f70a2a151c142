/*
 * Binds coupon rows for the coupon dialog and the list fragment. The library picks the layout by
 * each item's type, 1 for the usable layout and 2 for the invalid one, and convert hands each item
 * to bindCoupon. bindCoupon first colors the row from its type and available flag, then fills the
 * name, dates, scope and the price block chosen by detail.image. buildDescription supplies a
 * default detail line that later branches may overwrite.
 */
package com.galtetra.mall.activity.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.ProductDetailEntity2;

/**
 *   优惠券列表：类型1为可用券，类型2为失效券
 */
public class CouponListAdapter extends BaseMultiItemQuickAdapter implements com.chad.library.adapter.base.module.LoadMoreModule {

    public CouponListAdapter() {
        // Registering rl_bg lets the dialog's item child click listener receive the taps that
        // toggle available.
        addChildClickViewIds(R.id.rl_bg);
        addItemType(1, R.layout.item_coupon_can_use_list);
        addItemType(2, R.layout.item_coupon_invalid_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindCoupon(baseViewHolder, (ProductDetailEntity2.ProductSkuGroup.ProductSkuNode) o);
    }

    protected void bindCoupon(BaseViewHolder helper, ProductDetailEntity2.ProductSkuGroup.ProductSkuNode item) {
        // 红色
        if (item.available && helper.getItemViewType() == 1) {
            // Each color branch sets all four text colors and, for type 1, both backgrounds, so a
            // recycled holder keeps no color from its previous item.
            helper.setBackgroundResource(R.id.ll_coupon_left, R.mipmap.ic_coupon_use_red);
            helper.setBackgroundResource(R.id.ll_coupon_name, R.mipmap.ic_coupon_use);
            helper.setTextColorRes(R.id.tv_jiaobiao, R.color.red_ffff3232);
            helper.setTextColorRes(R.id.coupon_price, R.color.red_ffff3232);
            helper.setTextColorRes(R.id.coupon_detail1, R.color.red_ffff3232);
            helper.setTextColorRes(R.id.coupon_detail2, R.color.red_ffff3232);
        } else if (helper.getItemViewType() == 1){  // 灰色
            helper.setBackgroundResource(R.id.ll_coupon_left, R.mipmap.ic_coupon_not_use_grey);
            helper.setBackgroundResource(R.id.ll_coupon_name, R.mipmap.ic_coupon_not_use);
            helper.setTextColorRes(R.id.tv_jiaobiao, R.color.C7C9CA);
            helper.setTextColorRes(R.id.coupon_price, R.color.C7C9CA);
            helper.setTextColorRes(R.id.coupon_detail1, R.color.C7C9CA);
            helper.setTextColorRes(R.id.coupon_detail2, R.color.C7C9CA);
        }

        // 失效券
        if (helper.getItemViewType() == 2) {
            // Type 2 rows also show detail.unit in tv_conduct, and their texts are always grey,
            // whatever available holds.
            helper.setText(R.id.tv_conduct, item.detail.unit);
            helper.setTextColorRes(R.id.tv_jiaobiao, R.color.C7C9CA);
            helper.setTextColorRes(R.id.coupon_price, R.color.C7C9CA);
            helper.setTextColorRes(R.id.coupon_detail1, R.color.C7C9CA);
            helper.setTextColorRes(R.id.coupon_detail2, R.color.C7C9CA);
        }

        helper.setText(R.id.coupon_name, item.detail.skuId);

        if (helper.getItemViewType() == 1) {
            // Both branches build the same text: desc and link become strings through "" + (a null
            // becomes "null"), each is formatted by TimeUtils, and a hyphen joins them.
            helper.setText(R.id.coupon_time, TimeUtils.formatDate("" + item.detail.desc, "yyyy.MM.dd HH:mm:ss") + "-" + TimeUtils.formatDate("" + item.detail.link, "yyyy.MM.dd HH:mm:ss"));   // 可用优惠券
        } else {
            helper.setText(R.id.coupon_time, TimeUtils.formatDate("" + item.detail.desc, "yyyy.MM.dd HH:mm:ss") + "-" + TimeUtils.formatDate("" + item.detail.link, "yyyy.MM.dd HH:mm:ss"));     // 不可用优惠券
        }
        helper.setText(R.id.use_detal2, item.detail.priceText);
        int weight = item.quantity;
        String bweentext = "";
        // 适用范围
        if ("exc".equals(item.detail.name)) {
            // For "all" rl_goods is gone, for "exc" and "inc" it is shown; any other name leaves
            // rl_goods as the recycled holder had it and the scope text empty.
            helper.setVisible(R.id.rl_goods, true);
            bweentext = "除了个别商品不可用";
        } else if ("all".equals(item.detail.name)) {    // 全部商品可用
            helper.setGone(R.id.rl_goods, true);
            bweentext = "全部商品可用";
        } else if ("inc".equals(item.detail.name)) {   // 部分商品可用
            helper.setVisible(R.id.rl_goods, true);
            bweentext = "部分商品可用";
        }
        helper.setText(R.id.coupon_bween, bweentext);

        if ("mj".equals(item.detail.image)) {    // 满减
                helper.setVisible(R.id.tv_jiaobiao, true);
                // substring(1) drops the first character of origin, so origin needs at least one
                // character; an empty string throws StringIndexOutOfBoundsException.
                helper.setText(R.id.coupon_price, item.detail.origin.substring(1));
                helper.setText(R.id.coupon_detail1, buildDescription("mj", item.detail));
                helper.setText(R.id.coupon_detail2, "");
            // The buildDescription text survives only when minNum and maxNum are both 0; every
            // other case overwrites detail1 with category, adding a suffix when exactly one of
            // them is 0.
            if (item.detail.minNum == 0) {
                if (item.detail.maxNum == 0) {
                    helper.setText(R.id.coupon_detail2, "");
                } else {
                    helper.setText(R.id.coupon_detail1, item.detail.category + "无门槛");
                    helper.setText(R.id.coupon_detail2, "");
                }
            } else {
                if (item.detail.maxNum == 0) {
                    helper.setText(R.id.coupon_detail1, item.detail.category + "无上限");
                    helper.setText(R.id.coupon_detail2, "");
                } else {
                    helper.setText(R.id.coupon_detail1, item.detail.category);
                    helper.setText(R.id.coupon_detail2, "");
                }
            }
        } else if ("zk".equals(item.detail.image)) {
            helper.setGone(R.id.tv_jiaobiao, true);
            helper.setText(R.id.coupon_price, item.detail.origin);
            helper.setText(R.id.coupon_detail1, buildDescription("zk", item.detail));
            helper.setText(R.id.coupon_detail2, "");
            // sold 1 shows category and brand, sold 0 shows the no-threshold text or category
            // depending on minNum, and any other sold value keeps the buildDescription text.
            if (1 == item.detail.sold) {
                helper.setText(R.id.coupon_detail1, item.detail.category);
                helper.setText(R.id.coupon_detail2,  item.detail.brand);
            } else if (item.detail.sold == 0) {
                if (item.detail.minNum == 0) {   // 无门槛
                    helper.setText(R.id.coupon_detail1, "无门槛");
                    helper.setText(R.id.coupon_detail2, "");
                } else {
                    helper.setText(R.id.coupon_detail1, item.detail.category);
                    helper.setText(R.id.coupon_detail2, "");
                }
            }
        }  else if ("sj".equals(item.detail.image)) {
            helper.setVisible(R.id.tv_jiaobiao, true);
            // limit is shown as is, concatenated into a string.
            helper.setText(R.id.coupon_price, item.detail.limit + "");
            helper.setText(R.id.coupon_detail1, buildDescription("sj", item.detail));
            helper.setText(R.id.coupon_detail2, "");
        }
    }

    /**
     * Builds the default first detail line for a coupon kind; an unknown type matches no case and
     * returns an empty string.
     */
    public String buildDescription(String type, ProductDetailEntity2.ProductSkuGroup.ProductSkuNode.ProductSkuDetail detail) {
        StringBuilder description = new StringBuilder();
        switch (type) {
            case "mj":
                // Example: minNum 1, weight 1, tag 100, rank 10, maxNum 50 gives the
                // per-100-minus-10 text followed by a cap of 50; with maxNum 0 the cap is replaced
                // by a line break and the no-limit text.
                if (detail.minNum == 1 && detail.weight == 1) {
                    description.append("每满" + detail.tag + " 元减" + detail.rank + "元");
                    if (detail.maxNum > 0) {
                        description.append("，最高减免" + detail.maxNum + "元");
                    } else {
                        description.append("，\n无上限");
                    }
                } else {
                    // Outside that case, a non-zero weight gives one threshold text with no unit
                    // after rank, and weight 0 falls back to category or the no-threshold text.
                    if (detail.weight != 0) {
                        description.append( "满" + detail.tag + "元减" + detail.rank);
                    } else {
                        if (!(TextUtils.isEmpty(detail.category))) {
                            description.append(detail.category);
                        } else {
                            description.append("无门槛");
                        }
                    }
                }
                break;
            case "zk":
                if (!(TextUtils.isEmpty(detail.category))) {
                    description.append(detail.category);
                } else {
                    description.append("无门槛");
                }
                // The cap suffix is added only for a positive price.
                if (detail.price > 0) {
                    description.append("，最高减免" + detail.price + "元");
                }
                break;
            case "sj":
                if (!(TextUtils.isEmpty(detail.category))) {
                    description.append(detail.category);
                } else {
                    description.append("无门槛");
                }
                break;
        }
        return description.toString();
    }
}
