/*
 * Fills one row of the refund list from a RefundItem. Each row shows the store, order number,
 * refund type, a status line with its remaining time highlighted in red, the SKU details, the
 * refund amount, the quantity and a thumbnail. The thumbnail URL is read from the item's image
 * JSON. The constructor registers tv_extended_receipt as a child-click view, so taps on it reach
 * the listener the activity sets. The status checks are independent string comparisons from "1" to
 * "10". Any other code leaves tv_result and tv_count_down holding whatever the recycled holder
 * showed last.
 */
package com.galtetra.mall.activity.aftermarket;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageLoader;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.RefundListData.RefundPage.RefundItem;

import java.util.List;

public class AfterMarketAdapter extends BaseQuickAdapter<RefundItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * BaseQuickAdapter calls this for every row being bound, and all the work is done in
     * bindOrderItem.
     */
    @Override
    protected void convert(BaseViewHolder holder, RefundItem item) {
        bindOrderItem(holder, item);
    }

    public AfterMarketAdapter(@LayoutRes int layoutResId, @Nullable List<RefundItem> data) {
        super(layoutResId, data);
        // Only taps on this view are delivered to setOnItemChildClickListener, along with the row
        // position.
        addChildClickViewIds(R.id.tv_extended_receipt);
    }

    protected void bindOrderItem(BaseViewHolder holder, RefundItem item) {
        holder.setText(R.id.tv_store_name, item.getStoreName());
        holder.setText(R.id.tv_order_num,item.getOrderNo());

        // getType() must be non-null here, or this call throws. "1" is shown as 仅退款, and any other
        // value as 退货退款.
        if (item.getType().equals("1")) {
            holder.setText(R.id.tv_order_state, "仅退款");
        } else {
            holder.setText(R.id.tv_order_state, "退货退款");
        }

        if ("1".equals(item.getStatus())) {
            // The span runs from the first 【 to just past the first 】, so only the bracketed
            // duration is red. For example, with a four-character prefix and a five-character
            // duration, 【 is at index 4 and 】 at index 10, so the span covers [4, 11). tv_result
            // gets the plain status string, while tv_count_down gets that status plus the
            // countdown.
            SpannableString showCountDown1 = new SpannableString(getContext().getResources().getString(R.string.order_status_1) + "【" + TimeUtils.formatDurationSeconds(item.getRemainingTime()) + "】");
            showCountDown1.setSpan(new ForegroundColorSpan(Color.RED),
                    showCountDown1.toString().indexOf("【"), showCountDown1.toString().indexOf("】") + 1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_1));
            holder.setText(R.id.tv_count_down,showCountDown1);
        }
        if ("2".equals(item.getStatus())) {
            // Statuses 2 to 5 follow the same pattern inside a longer sentence. Text after 】 stays
            // outside the red span.
            SpannableString showCountDown2 = new SpannableString("商家已拒绝，请在【" + TimeUtils.formatDurationSeconds(item.getRemainingTime()) + "】内处理");
            showCountDown2.setSpan(new ForegroundColorSpan(Color.RED),
                    showCountDown2.toString().indexOf("【"), showCountDown2.toString().indexOf("】") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_2));
            holder.setText(R.id.tv_count_down,showCountDown2);
        }

        if ("3".equals(item.getStatus())) {  //退货未填写物流信息
            SpannableString showCountDown3 = new SpannableString("商家已同意退款，请在【" + TimeUtils.formatDurationSeconds(item.getRemainingTime()) + "】内寄回快递并填写快递单号");
            showCountDown3.setSpan(new ForegroundColorSpan(Color.RED),
                    showCountDown3.toString().indexOf("【"), showCountDown3.toString().indexOf("】") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_3));
            holder.setText(R.id.tv_count_down,showCountDown3);
        }

        if ("4".equals(item.getStatus())) {
            SpannableString showCountDown4 = new SpannableString("商品已邮寄，等待商家确认收货，还剩【" + TimeUtils.formatDurationSeconds(item.getRemainingTime()) + "】");
            showCountDown4.setSpan(new ForegroundColorSpan(Color.RED),
                    showCountDown4.toString().indexOf("【"), showCountDown4.toString().indexOf("】") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_4));
            holder.setText(R.id.tv_count_down,showCountDown4);
        }
        if ("5".equals(item.getStatus())) {
            SpannableString showCountDown5 = new SpannableString("商家已拒绝收货，请在【" + TimeUtils.formatDurationSeconds(item.getRemainingTime()) + "】内处理");
            showCountDown5.setSpan(new ForegroundColorSpan(Color.RED),
                    showCountDown5.toString().indexOf("【"), showCountDown5.toString().indexOf("】") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_5));
            holder.setText(R.id.tv_count_down,showCountDown5);
        }
        // Statuses 6 to 10 show no countdown. Statuses 7 to 10 all put the fixed text 退款关闭 in
        // tv_count_down.
        if ("6".equals(item.getStatus())) {
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_6));
            holder.setText(R.id.tv_count_down,getContext().getResources().getString(R.string.order_status_6));
        }
        if ("7".equals(item.getStatus())) {
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_7));
            holder.setText(R.id.tv_count_down,"退款关闭");
        }
        if ("8".equals(item.getStatus())) {
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_8));
            holder.setText(R.id.tv_count_down,"退款关闭");
        }
        if ("9".equals(item.getStatus())) {
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_9));
            holder.setText(R.id.tv_count_down,"退款关闭");
        }
        if ("10".equals(item.getStatus())) {
            holder.setText(R.id.tv_result,getContext().getResources().getString(R.string.order_status_10));
            holder.setText(R.id.tv_count_down,"退款关闭");
        }
        holder.setText(R.id.tv_sku_name, item.getSkuName());
        holder.setText(R.id.tv_sku, item.getSku());
        // Prefixing "" turns the refund price into a String before TextFormatter formats it.
        holder.setText(R.id.tv_price, "退款 ：¥" + TextFormatter.formatPrice("" + item.getRefundPrice()));
        holder.setText(R.id.tv_count, "x" + item.getNum());
        // The image field holds a JSON object string, and only its "thumbnail" key is read below.
        JSONObject object = JSONObject.parseObject(item.getImage());
        // Every row's button is marked selected, so any selected-state styling in its background
        // or text colour is applied.
        holder.getView(R.id.tv_extended_receipt).setSelected(true);

        // The 6dp corner radius is converted to pixels for the current screen density before it is
        // passed to the loader.
        ImageLoader.builder().into((ImageView)holder.getView(R.id.item_grid)).setUrl(object.getString("thumbnail")).setContext(getContext()).roundedCorners(DensityUtils.dp2px(6)).build().load();
    }


}
