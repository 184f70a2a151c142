/*
 * Binds the order-extras row (discount, activity and coupon entries) and opens a dialog for the
 * tapped entry. The discount entry opens the rights-card dialog with the OrderConfirmBody given at
 * construction. The activity entry opens only when the shop amount is positive. The coupon entry
 * opens a coupon fragment dialog over the node's sku group. Binding rewrites node.title before the
 * layout reads it.
 */
package com.galtetra.mall.activity.order.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmBody;
import com.galtetra.mall.R;
import com.galtetra.mall.databinding.CouponSectionBinding;
import com.galtetra.mall.dialog.DialogHelper;
import com.galtetra.mall.entity.ProductDetailEntity2;
import com.galtetra.mall.entity.ProductHeaderSectionNode;

public class OrderMoreProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    private OrderConfirmBody orderConfirm;

    public OrderMoreProvider(OrderConfirmBody orderConfirm) {
        this.orderConfirm = orderConfirm;
        // Only taps on these three ids reach onChildClick.
        addChildClickViewIds(R.id.rl_discount, R.id.rl_activity, R.id.rl_coupon);
    }

    @Override
    public void convert(BaseViewHolder holder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        bindOrderMore(holder, item);
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, com.chad.library.adapter.base.entity.node.BaseNode item, int position) {
        handleOrderMoreClick(helper, view, item, position);
    }

    @Override
    public int getItemViewType() {
        return ConfirmOrderAdapter.TYPE_PAYMENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_more;
    }

    public void bindOrderMore(BaseViewHolder holder, BaseNode item) {
        CouponSectionBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        if (dataBinding != null) {
            ProductHeaderSectionNode node = (ProductHeaderSectionNode) item;
            // sku.title must parse as a number or NumberFormatException is thrown. "5.00" gives
            // "-¥5.00", while "0" or a negative value falls to the coupon check below.
            double v = Double.parseDouble(node.sku.title);
            if(v > 0) {
                node.title = "-¥" + node.sku.title;
            } else {
                boolean canChoose = false;

                // If at least one sku in the group is selected, the row invites use of a coupon;
                // otherwise it reports none available. An empty list gives the second text.
                for (ProductDetailEntity2.ProductSkuGroup.ProductSkuNode productSkuNode : node.sku.skus) {
                    if(productSkuNode.selected) {
                        canChoose = true;
                    }
                }

                if(canChoose) {
                    node.title = "使用优惠券";
                } else {
                    node.title = "暂无可用优惠券";
                }

            }
            dataBinding.setData(node);
        }
    }

    public void handleOrderMoreClick(BaseViewHolder helper, View view, BaseNode item, int position) {
        super.onChildClick(helper, view, item, position);
        int id = view.getId();
        if (id == R.id.rl_activity) {
            ProductHeaderSectionNode node = (ProductHeaderSectionNode) item;
            // shop.amount must parse as a number. At 0 or below the tap does nothing.
            double parseDouble = Double.parseDouble(node.shop.amount);
            if (parseDouble > 0.0) {
                DialogHelper.showActivityInfoDialog(getContext(), node.shop);
            }
        }

        if(id == R.id.rl_discount) {
            DialogHelper.showRightsCardDialog(getContext(), orderConfirm);
        }

        if(id == R.id.rl_coupon) {
            // The context must be an AppCompatActivity, since the dialog is shown through its
            // support fragment manager under the tag "coupon".
            ConponFragmentDialog conponFragmentDialog = new ConponFragmentDialog(((ProductHeaderSectionNode) item).sku);
            conponFragmentDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "coupon");
        }
    }
}
