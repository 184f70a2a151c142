/*
 * Binds one refund order per row: shop name, order number, a status label and a result line chosen
 * by the status string, then product, SKU, price, quantity and thumbnail. Statuses 1 to 5 wrap a
 * countdown in 【】 and color it red; statuses 6 to 10 show fixed text. The tv_extended_receipt
 * child view is registered for child clicks.
 */
package com.galtetra.view.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mallentity.RightProtecttionEntity;

import java.util.List;

public class RightProtectionAdapter extends BaseQuickAdapter<RightProtecttionEntity.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public RightProtectionAdapter(int layoutResId, List<RightProtecttionEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
        // Registering the view lets taps on it reach the adapter's item-child click listener.
        addChildClickViewIds(R.id.tv_extended_receipt);
    }

    @Override
    protected void convert(BaseViewHolder helper, RightProtecttionEntity.DataBean.ListBean item) {
        helper.setText(R.id.tv_store_name,item.getShop_name());
        helper.setText(R.id.tv_order_num,"订单编号："+item.getOrder_no());
        // Each status is checked separately. With an unmatched or null status, tv_order_state and
        // tv_result keep what a recycled holder showed before.
        if ("1".equals(item.getStatus())){
            SpannableString spannableString = new SpannableString(getContext().getResources().getString(R.string.order_status_1) + "【" + TimeUtils.formatDurationSeconds(item.getCount_down()) + "】");
            // The span runs from 【 to one past 】, so both brackets are red.
            spannableString.setSpan(new ForegroundColorSpan(0xffff0000), spannableString.toString().indexOf("【"), spannableString.toString().indexOf("】") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // tv_order_state gets the bare label, and tv_result gets the label plus the red
            // countdown.
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_1));
            helper.setText(R.id.tv_result,spannableString);
        }
        if ("2".equals(item.getStatus())){
            // The text says the merchant refused and asks for action within the countdown.
            SpannableString spannableString = new SpannableString("商家已拒绝，请在" + "【" + TimeUtils.formatDurationSeconds(item.getCount_down()) + "】" + "内处理");
            // Here 【 sits at index 8. If the duration is five characters long, 】 sits at 14 and
            // the span covers 8 to 15.
            spannableString.setSpan(new ForegroundColorSpan(0xffff0000), spannableString.toString().indexOf("【"), spannableString.toString().indexOf("】")+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_2));
            helper.setText(R.id.tv_result,spannableString);
        }
        if ("3".equals(item.getStatus())){
            // Status 3 means the refund was agreed, and the item must be sent back with a tracking
            // number before the countdown ends.
            SpannableString spannableString = new SpannableString("商家已同意退款，请在" + "【" + TimeUtils.formatDurationSeconds(item.getCount_down()) + "】" + "内寄回快递并填写快递单号");
            spannableString.setSpan(new ForegroundColorSpan(0xffff0000), spannableString.toString().indexOf("【"), spannableString.toString().indexOf("】")+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_3));
            helper.setText(R.id.tv_result,spannableString);
        }
        if ("4".equals(item.getStatus())){
            // Status 4 shows the time left for the merchant to confirm receipt.
            SpannableString spannableString = new SpannableString("商品已邮寄，等待商家确认收货，还剩" + "【" + TimeUtils.formatDurationSeconds(item.getCount_down())  + "】");
            spannableString.setSpan(new ForegroundColorSpan(0xffff0000), spannableString.toString().indexOf("【"), spannableString.toString().indexOf("】")+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_4));
            helper.setText(R.id.tv_result,spannableString);
        }
        if ("5".equals(item.getStatus())){
            // Status 5 means the merchant refused the returned goods. It uses the same layout as
            // status 2.
            SpannableString spannableString = new SpannableString("商家已拒绝收货，请在" + "【" + TimeUtils.formatDurationSeconds(item.getCount_down()) + "】" + "内处理");
            spannableString.setSpan(new ForegroundColorSpan(0xffff0000), spannableString.toString().indexOf("【"), spannableString.toString().indexOf("】")+1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_5));
            helper.setText(R.id.tv_result,spannableString);
        }
        if ("6".equals(item.getStatus())){
            // Status 6 puts the same label in both views and shows no countdown.
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_6));
            helper.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_6));
        }
        // Statuses 7 to 10 each use their own label but share the result text 退款关闭, meaning
        // "refund closed".
        if ("7".equals(item.getStatus())){
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_7));
            helper.setText(R.id.tv_result,"退款关闭");
        }
        if ("8".equals(item.getStatus())){
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_8));
            helper.setText(R.id.tv_result,"退款关闭");
        }
        if ("9".equals(item.getStatus())){
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_9));
            helper.setText(R.id.tv_result,"退款关闭");
        }
        if ("10".equals(item.getStatus())){
            helper.setText(R.id.tv_order_state,getContext().getResources().getString(R.string.order_status_10));
            helper.setText(R.id.tv_result,"退款关闭");
        }
        helper.setText(R.id.tv_sku_name,item.getProduct_name());
        helper.setText(R.id.tv_sku,item.getSku());
        // Concatenating with an empty string turns sale_price into a string before TextFormatter
        // formats it behind the ¥ sign.
        helper.setText(R.id.tv_price,"¥" + TextFormatter.formatPrice(item.getSale_price()+""));
        helper.setText(R.id.tv_count,"x" + item.getNum());
        // The image field holds a JSON object string, and only its thumbnail value is loaded, by
        // Glide into item_grid.
        JSONObject jsonObject = JSONObject.parseObject(item.getImage());
        // The receipt view is set selected on every bind.
        helper.getView(R.id.tv_extended_receipt).setSelected(true);
        Glide.with(getContext()).load(jsonObject.getString("thumbnail")).into((ImageView) helper.getView(R.id.item_grid));
    }


}
