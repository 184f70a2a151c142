/*
 * Binds coupon entries in a dialog list using three layouts chosen by each entity's item type:
 * header, body and not-usable body. Rows flagged ishead get nothing bound here. Body rows fill a
 * name and a price: "mj" and "sj" coupons show coupon_reduction with tv_yang visible, while "zk"
 * shows a DiscountFormatter discount with tv_yang gone. The size of the held list picks one of two
 * styles, and the row at the list's last position gets its own bottom treatment.
 */
package com.galtetra.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.DiscountFormatter;
import com.galtetra.mallentity.CouponManEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class DialogCouponAdapter extends BaseMultiItemQuickAdapter<CouponManEntity, BaseViewHolder> {

    /**
     * Item type codes. The constructor maps each one to a layout, and the entities must report one
     * of them.
     */
    public static final int HOLDER_HEADER = 1;
    public static final int HOLDER_BODY = 2;
    public static final int HOLDER_NOTUSE = 3;
    /**
     * Read only for its size. The under-four branch and the last-row checks compare layout
     * positions against it.
     */
    List<CouponManEntity> data;

    public DialogCouponAdapter(List<CouponManEntity> data) {
        super(data);
        this.data=data;
        addItemType(HOLDER_HEADER, R.layout.item_coupon_head);
        addItemType(HOLDER_BODY, R.layout.item_coupon_body);
        addItemType(HOLDER_NOTUSE, R.layout.item_coupon_body_notuse);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CouponManEntity item) {
        // Rows flagged ishead are left exactly as inflated.
        if (!item.ishead) {

            // Under four entries, the price is filled and the last row shows the bottom image.
            // With four or more, the price is set only for a nonzero coupon_id, the bottom image is always hidden and
            // the last row gets the shape_coupon_list background.
            if(data.size()<4){
                // "mj" and "sj" are handled the same way in this branch.
                if ("mj".equals(item.coupon_type)) {
                    helper.setVisible(R.id.tv_yang, true);
                    helper.setText(R.id.tv_price, item.coupon_reduction + "");
                }

                if ("sj".equals(item.coupon_type)) {
                    helper.setVisible(R.id.tv_yang, true);
                    helper.setText(R.id.tv_price, item.coupon_reduction + "");
                }

                if ("zk".equals(item.coupon_type)) {
                    helper.setGone(R.id.tv_yang, true);
                    helper.setText(R.id.tv_price, DiscountFormatter.formatDiscount(item.coupon_discount+""));
                }
                // With coupon_id 0, the name comes from coupon_prompt instead of coupon_name. Both
                // paths set the same background, so only image_bottom depends on position.
                if(item.coupon_id ==0){
                    helper.setText(R.id.tv_name,item.coupon_prompt);
                    // Example: three entries at positions 0 to 2. Only position 2 shows
                    // image_bottom; positions 0 and 1 hide it.
                    if (helper.getLayoutPosition() == data.size() - 1) {
                        helper.setVisible(R.id.image_bottom,true);
                        helper.setBackgroundResource(R.id.rl_body,R.mipmap.ic_dialog_coupon_bg);
                    }else {
                        helper.setGone(R.id.image_bottom,true);
                        helper.setBackgroundResource(R.id.rl_body,R.mipmap.ic_dialog_coupon_bg);
                    }
                }else {
                    helper.setText(R.id.tv_name, item.coupon_name);
                    if (helper.getLayoutPosition() == data.size() - 1) {
                        helper.setVisible(R.id.image_bottom,true);
                        helper.setBackgroundResource(R.id.rl_body,R.mipmap.ic_dialog_coupon_bg);
                    }else {
                        helper.setGone(R.id.image_bottom,true);
                        helper.setBackgroundResource(R.id.rl_body,R.mipmap.ic_dialog_coupon_bg);
                    }
                }


            }else {
                // In this branch a zero coupon_id row binds only its name, taken from coupon_name
                // rather than coupon_prompt as in the smaller-list branch.
                if(item.coupon_id ==0){
                    helper.setText(R.id.tv_name,item.coupon_name);
                    if (helper.getLayoutPosition() == data.size() - 1) {
                        helper.setGone(R.id.image_bottom,true);
                        helper.setBackgroundResource(R.id.rl_body,R.drawable.shape_coupon_list);
                    }else {
                        helper.setGone(R.id.image_bottom,true);
                        helper.setBackgroundResource(R.id.rl_body,R.mipmap.ic_dialog_coupon_bg);
                    }
                }else {
                    // With a nonzero coupon_id, the name and price come from the coupon.
                    helper.setText(R.id.tv_name, item.coupon_name);
                    if ("mj".equals(item.coupon_type) || "sj".equals(item.coupon_type)) {
                        helper.setVisible(R.id.tv_yang, true);
                        helper.setText(R.id.tv_price, item.coupon_reduction + "");
                    }
                    if ("zk".equals(item.coupon_type)) {
                        helper.setGone(R.id.tv_yang, true);
                        helper.setText(R.id.tv_price, DiscountFormatter.formatDiscount(item.coupon_discount+""));
                    }
                    // Example: five entries. The row at position 4 gets shape_coupon_list and rows
                    // 0 to 3 get the mipmap background. image_bottom is gone in every row.
                    if (helper.getLayoutPosition() == data.size() - 1) {
                        helper.setGone(R.id.image_bottom,true);
                        helper.setBackgroundResource(R.id.rl_body,R.drawable.shape_coupon_list);
                    }else {
                        helper.setGone(R.id.image_bottom,true);
                        helper.setBackgroundResource(R.id.rl_body,R.mipmap.ic_dialog_coupon_bg);
                    }
                }


            }

        }

    }
}
