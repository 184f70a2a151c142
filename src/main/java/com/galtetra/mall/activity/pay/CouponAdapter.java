/*
 * Binds a mixed list of GoodsItem rows for a coupon list, picking one of three layouts by item
 * type and filling each non-header row with a name, price text and background. The constructor
 * keeps the same list reference it hands to the base adapter. renderCoupon reads that list's size
 * at bind time, both to choose the short or long list style and to find the last row. Header items
 * get no binding here, so the head layout shows only what it defines itself.
 */
package com.galtetra.mall.activity.pay;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.DiscountFormatter;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.GoodsItem;

import java.util.List;

public class CouponAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Read on every bind, so a change in its size alters both the fewer-than-4 choice and which
     * row counts as last.
     */
    List<GoodsItem> coupons;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the list holds anything but GoodsItem.
        GoodsItem couponEntry = (GoodsItem) item;
        renderCoupon(helper, couponEntry);
    }

    public CouponAdapter(List data) {
        super(data);
        coupons = data;
        // Layout keys 1, 2 and 3; the base adapter picks a layout by the type each item reports,
        // so an item reporting any other type has no layout here.
        addItemType(1, R.layout.item_coupon_head);
        addItemType(2, R.layout.item_coupon_body);
        addItemType(3, R.layout.item_coupon_body_notuse);
    }

    protected void renderCoupon(BaseViewHolder helper, GoodsItem item) {
        if (!item.header) {
            // Lists of fewer than 4 entries show the price and tv_yang, and show image_bottom on
            // the last row. Longer lists show the price only for a nonzero count, hide image_bottom
            // on every row and give the last row the shape_coupon_list background.
            if (coupons.size() < 4) {
                // mj and sj rows show item.sort as the amount text, for example sort 20 gives
                // "20", with tv_yang visible; zk rows hide tv_yang and show price passed through
                // DiscountFormatter.
                if ("mj".equals(item.imageUrl)) {
                    helper.setVisible(R.id.tv_yang, true);//显示
                    helper.setText(R.id.tv_price, "" + item.sort);
                }
                if ("sj".equals(item.imageUrl)) {
                    helper.setVisible(R.id.tv_yang, true);//显示
                    helper.setText(R.id.tv_price, "" + item.sort);
                }
                if ("zk".equals(item.imageUrl)) {
                    helper.setGone(R.id.tv_yang, true);
                    helper.setText(R.id.tv_price, DiscountFormatter.formatDiscount("" + item.price));
                }

                // A zero count shows subtitle as the name, otherwise title. Either way the last
                // row shows image_bottom, for example the row at layout position 2 when the list
                // has 3 entries.
                if (item.count == 0) {
                    helper.setText(R.id.tv_name, item.subtitle);
                    if (helper.getLayoutPosition() == coupons.size() - 1) {
                        helper.setVisible(R.id.image_bottom, true);
                        helper.setBackgroundResource(R.id.rl_body, R.mipmap.ic_dialog_coupon_bg);
                    } else {
                        helper.setGone(R.id.image_bottom, true);
                        helper.setBackgroundResource(R.id.rl_body, R.mipmap.ic_dialog_coupon_bg);
                    }
                } else {
                    helper.setText(R.id.tv_name, item.title);
                    if (helper.getLayoutPosition() == coupons.size() - 1) {
                        helper.setVisible(R.id.image_bottom, true);
                        helper.setBackgroundResource(R.id.rl_body, R.mipmap.ic_dialog_coupon_bg);
                    } else {
                        helper.setGone(R.id.image_bottom, true);
                        helper.setBackgroundResource(R.id.rl_body, R.mipmap.ic_dialog_coupon_bg);
                    }
                }
            } else {
                // Unlike short lists, a zero count here uses title, and only the name and
                // background are set; tv_price and tv_yang keep whatever the view already holds.
                if(item.count==0){
                    helper.setText(R.id.tv_name, item.title);
                    if (helper.getLayoutPosition() == coupons.size() - 1) {
                        helper.setGone(R.id.image_bottom, true);
                        helper.setBackgroundResource(R.id.rl_body, R.drawable.shape_coupon_list);
                    } else {
                        helper.setGone(R.id.image_bottom, true);
                        helper.setBackgroundResource(R.id.rl_body, R.mipmap.ic_dialog_coupon_bg);
                    }
                }else{
                    helper.setText(R.id.tv_name, item.title);
                    if ("mj".equals(item.imageUrl) || "sj".equals(item.imageUrl)) {
                        helper.setVisible(R.id.tv_yang, true);
                        helper.setText(R.id.tv_price, "" + item.sort);
                    }
                    if ("zk".equals(item.imageUrl)) {
                        helper.setGone(R.id.tv_yang, true);
                        helper.setText(R.id.tv_price, DiscountFormatter.formatDiscount("" + item.price));
                    }
                    // Last row means layout position equals coupons.size() - 1, for example
                    // position 5 in a 6-entry list, which gets shape_coupon_list instead of the
                    // mipmap background.
                    if (helper.getLayoutPosition() == coupons.size() - 1) {
                        helper.setGone(R.id.image_bottom, true);
                        helper.setBackgroundResource(R.id.rl_body, R.drawable.shape_coupon_list);
                    } else {
                        helper.setGone(R.id.image_bottom, true);
                        helper.setBackgroundResource(R.id.rl_body, R.mipmap.ic_dialog_coupon_bg);
                    }
                }

            }
        }
    }
}
