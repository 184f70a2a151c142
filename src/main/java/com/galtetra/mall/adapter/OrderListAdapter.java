/*
 * Turns a list of order records into a flat run of header, product body and footer rows, and binds
 * each row type to its own layout for a paged order list. buildOrderItems creates the rows;
 * getItemType picks the layout registered in the constructor; convert sends each row to
 * bindOrderItem, which sets texts, colors and the visible action buttons from the order status and
 * order kind (quantity). Group orders waiting to form (status 11) get a per-row java.util.Timer
 * that posts a countdown refresh to the main thread each second. The Timer is kept in the row
 * view's tag and in the timers list, and is cancelled when the row view is detached or bound again
 * as a status 11 footer.
 */
package com.galtetra.mall.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetra.daddylabbaselibrary.entity.ImageEntity;
import com.galtetra.daddylabbaselibrary.utils.DensityUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;
import com.galtetra.daddylabbaselibrary.utils.TextFormatter;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.OrderDetailEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderListAdapter extends BaseMultiItemQuickAdapter<OrderListAdapter.OrderItem, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Every Timer started for a countdown, in start order; exposed through getTimers.
     */
    private List<Timer> timers;

    /**
     * Bound to the main looper because Timer tasks run on a background thread, and views may only
     * be changed on the main thread, so each tick posts its text update through this handler.
     */
    private Handler mainHandler;

    @Override
    protected void convert(BaseViewHolder holder, OrderItem item) {
        bindOrderItem(holder, item);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        cancelTimer(holder);
    }

    public OrderListAdapter(List<OrderItem> data) {
        super(data);
        this.timers = new ArrayList<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Type codes must match OrderItem.getItemType: 17 header, 51 body, 34 footer.
        addItemType(17, R.layout.item_order_header);
        addItemType(51, R.layout.item_order_body);
        addItemType(34, R.layout.item_order_footer);
        // Clicks on these child views are reported through the library's child click listener
        // rather than handled here; the text of tv_try_again and the three tv_bt buttons changes
        // with status in bindOrderItem.
        addChildClickViewIds(R.id.tv_bt1, R.id.tv_bt2, R.id.tv_bt3, R.id.rl_content, R.id.del, R.id.tv_try_again);
    }

    /**
     * Returns the list itself, so a caller's changes affect the adapter's list; cancelled timers
     * stay in it.
     */
    public List<Timer> getTimers() {
        return timers;
    }

    /**
     * Clears the tag after cancelling so a later status 11 bind sees null and starts a fresh
     * timer; a row without a timer is left unchanged.
     */
    public void cancelTimer(BaseViewHolder holder) {
        if (holder.itemView.getTag() instanceof Timer) {
            ((Timer) holder.itemView.getTag()).cancel();
            holder.itemView.setTag(null);
        }
    }

    /**
     * Statuses 5, 6, 8 and 9 use #313233; any other status, including unknown ones, uses #FF3232.
     */
    private int getStateColor(int state) {
        if (state == 5 || state == 6 || state == 8 || state == 9) {
            return Color.parseColor("#313233");
        }
        return Color.parseColor("#FF3232");
    }

    /**
     * Rows are recycled, so each listed footer status sets the visibility, selection and text of
     * every view it relies on instead of trusting defaults; a footer status with no branch leaves
     * the views as the previous bind left them.
     */
    protected void bindOrderItem(BaseViewHolder holder, OrderItem item) {
        if (item.isHeader()) {
            //订单 标题
            holder.setText(R.id.tv_name, item.getName());
            // Header text depends on both status and order kind; for example status 2 reads 等待卖家发货
            // for quantity 1 but 拼团成功，待发货 for quantity 3.
            holder.setText(R.id.tv_state, getStatusText(item.status, item.quantity));
            holder.setTextColor(R.id.tv_state, getStateColor(item.status));
            // The delete button and its divider appear for the same four statuses that get the
            // #313233 state color.
            if (item.getStatus() == 8 || item.getStatus() == 9 || item.getStatus() == 6 || item.getStatus() == 5) {
                holder.setVisible(R.id.v_divider, true);
                holder.setVisible(R.id.del, true);
            } else {
                holder.setGone(R.id.del, true);
                holder.setGone(R.id.v_divider, true);
            }
        } else if (item.isFooter()) {
            holder.setText(R.id.tv_product_sum, getContext().getResources().getString(R.string.order_order_total_count, item.getDeliveryFee()));
            holder.setText(R.id.tv_price, getContext().getResources().getString(R.string.total_price, TextFormatter.formatPrice(item.getLogisticsInfo())));
            // tv_price_additional gets the order's remark value, which buildOrderItems stored in
            // remark as a string.
            holder.setText(R.id.tv_price_additional, getContext().getResources().getString(R.string.order_order_delivery_fee, TextFormatter.formatPrice(item.getRemark())));
            if (item.getStatus() == 1) { //待付款
                holder.setVisible(R.id.ll_operate, true);
                holder.setGone(R.id.tv_bt3, true);
                holder.setGone(R.id.tv_foot_tuan, true);
                holder.setGone(R.id.tv_try_again, true);
                holder.setVisible(R.id.tv_bt1, true);
                // Selection is set explicitly on every bind so a recycled button does not keep the
                // state from another status; here tv_bt2 is the selected one.
                holder.getView(R.id.tv_bt1).setSelected(false);
                holder.setText(R.id.tv_bt1, "取消订单");
                holder.setVisible(R.id.tv_bt2, true);
                holder.getView(R.id.tv_bt2).setSelected(true);
                holder.setText(R.id.tv_bt2, "立即支付");
            } else if (item.getStatus() == 8 || item.getStatus() == 9) {
                holder.setVisible(R.id.ll_operate, true);
                holder.setGone(R.id.tv_bt3, true);
                holder.setGone(R.id.tv_foot_tuan, true);
                holder.setVisible(R.id.tv_bt1, true);
                holder.getView(R.id.tv_bt1).setSelected(false);
                holder.setText(R.id.tv_bt1, "查看物流");
                // Status 9, or status 8 with replyable set, gets a selected review button: 评价 for
                // 9 and 追评 for 8. Status 8 without replyable gets an unselected 查看评价.
                if ((item.getStatus() == 8 && item.replyable)
                        || item.getStatus() == 9) {
                    holder.setVisible(R.id.tv_bt2, true);
                    holder.getView(R.id.tv_bt2).setSelected(true);
                    if (item.getStatus() == 9) {
                        holder.setText(R.id.tv_bt2, "评价");
                    } else {
                        holder.setText(R.id.tv_bt2, "追评");
                    }
                } else if (item.getStatus() == 8 && !item.replyable) {
                    holder.setVisible(R.id.tv_bt2, true);
                    holder.getView(R.id.tv_bt2).setSelected(false);
                    holder.setText(R.id.tv_bt2, "查看评价");
                } else {
                    holder.setGone(R.id.tv_bt2, true);
                }
                holder.setVisible(R.id.tv_try_again, true);
                holder.setText(R.id.tv_try_again, "再下一单");
                ((TextDrawable) holder.getView(R.id.tv_try_again)).setDrawableLeft(ContextCompat.getDrawable(getContext(), R.mipmap.ic_add_again), DensityUtils.dp2px(10), DensityUtils.dp2px(10));
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_try_again).getLayoutParams();
                // The rule is removed because the same view may have been centred by an earlier
                // status 6 or 2 bind.
                param.removeRule(RelativeLayout.CENTER_IN_PARENT);
                holder.getView(R.id.tv_try_again).setLayoutParams(param);
            } else if (item.getStatus() == 6 || item.getStatus() == 2) { //交易关闭/待发货
                // Group orders (quantity 3) in status 6 or 2 get no action row at all.
                if (item.getQuantity() == 3) {
                    //隐藏拼团的操作按钮
                    holder.setGone(R.id.ll_operate, true);
                } else {
                    holder.setVisible(R.id.ll_operate, true);
                    holder.setGone(R.id.tv_foot_tuan, true);
                    holder.setGone(R.id.tv_bt1, true);
                    holder.setGone(R.id.tv_bt2, true);
                    holder.setGone(R.id.tv_bt3, true);
                    holder.setVisible(R.id.tv_try_again, true);
                    holder.setText(R.id.tv_try_again, "再下一单");
                    ((TextDrawable) holder.getView(R.id.tv_try_again)).setDrawableLeft(ContextCompat.getDrawable(getContext(), R.mipmap.ic_add_again), DensityUtils.dp2px(10), DensityUtils.dp2px(10));
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_try_again).getLayoutParams();
                    // With every other button gone, tv_try_again is centred; the other branches
                    // remove this rule again.
                    param.addRule(RelativeLayout.CENTER_IN_PARENT);
                    holder.getView(R.id.tv_try_again).setLayoutParams(param);
                }
            } else if (item.getStatus() == 3) { //部分发货
                holder.setVisible(R.id.ll_operate, true);
                holder.setGone(R.id.tv_bt3, true);
                holder.setGone(R.id.tv_foot_tuan, true);
                holder.setVisible(R.id.tv_bt1, true);
                holder.getView(R.id.tv_bt1).setSelected(false);
                holder.setText(R.id.tv_bt1, "确认收货");

                holder.setVisible(R.id.tv_bt2, true);
                holder.getView(R.id.tv_bt2).setSelected(true);
                holder.setText(R.id.tv_bt2, "查看物流");

                holder.setVisible(R.id.tv_try_again, true);
                holder.setText(R.id.tv_try_again, "再下一单");
                ((TextDrawable) holder.getView(R.id.tv_try_again)).setDrawableLeft(ContextCompat.getDrawable(getContext(), R.mipmap.ic_add_again), DensityUtils.dp2px(10), DensityUtils.dp2px(10));
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_try_again).getLayoutParams();
                param.removeRule(RelativeLayout.CENTER_IN_PARENT);
                holder.getView(R.id.tv_try_again).setLayoutParams(param);
            } else if (item.getStatus() == 5) { //交易成功
                holder.setVisible(R.id.ll_operate, true);
                holder.setGone(R.id.tv_bt3, true);
                holder.setGone(R.id.tv_foot_tuan, true);
                holder.setVisible(R.id.tv_bt1, true);
                holder.getView(R.id.tv_bt1).setSelected(false);
                holder.setText(R.id.tv_bt1, "查看物流");

                holder.setVisible(R.id.tv_bt2, true);
                holder.getView(R.id.tv_bt2).setSelected(false);
                holder.setText(R.id.tv_bt2, "查看评价");

                holder.setVisible(R.id.tv_try_again, true);
                holder.setText(R.id.tv_try_again, "再下一单");
                ((TextDrawable) holder.getView(R.id.tv_try_again)).setDrawableLeft(ContextCompat.getDrawable(getContext(), R.mipmap.ic_add_again), DensityUtils.dp2px(10), DensityUtils.dp2px(10));
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_try_again).getLayoutParams();
                param.removeRule(RelativeLayout.CENTER_IN_PARENT);
                holder.getView(R.id.tv_try_again).setLayoutParams(param);
            } else if (item.getStatus() == 4) { //卖家已发货
                holder.setVisible(R.id.ll_operate, true);
                holder.setGone(R.id.tv_foot_tuan, true);
                holder.setVisible(R.id.tv_bt1, true);
                holder.setText(R.id.tv_bt1, "延长收货");
                holder.getView(R.id.tv_bt1).setSelected(false);
                holder.setVisible(R.id.tv_bt2, true);
                holder.setText(R.id.tv_bt2, "查看物流");
                holder.getView(R.id.tv_bt2).setSelected(false);
                holder.setVisible(R.id.tv_bt3, true);
                holder.setText(R.id.tv_bt3, "确认收货");
                holder.getView(R.id.tv_bt3).setSelected(true);
                holder.setVisible(R.id.tv_try_again, true);
                holder.setText(R.id.tv_try_again, "更多");
                ((TextDrawable) holder.getView(R.id.tv_try_again)).setDrawableLeft(null);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_try_again).getLayoutParams();
                param.removeRule(RelativeLayout.CENTER_IN_PARENT);
                holder.getView(R.id.tv_try_again).setLayoutParams(param);
            } else if (item.getStatus() == 11) {
                //付款成功，待成团
                holder.setVisible(R.id.ll_operate, true);
                holder.setGone(R.id.tv_try_again, true);
                holder.setGone(R.id.tv_bt3, true);
                holder.setGone(R.id.tv_bt2, true);
                holder.setVisible(R.id.tv_bt1, true);
                holder.getView(R.id.tv_bt1).setSelected(true);
                holder.setText(R.id.tv_bt1, "邀请好友");
                // The countdown restarts on each bind, so any timer tied to this view, possibly
                // started for a different item, is stopped first.
                cancelTimer(holder);
                holder.setGone(R.id.tv_foot_tuan, true);
                // With no groupInfo the countdown stays hidden and no timer starts.
                if (item.getGroupInfo() != null) {
                    // second holds milliseconds until the group ends: endTimeSeconds is in
                    // seconds, so it is scaled by 1000 before the current time in milliseconds is
                    // subtracted. For example an end of 100 s and a current time of 40000 ms give
                    // 60000.
                    int second = (int) (item.getGroupInfo().getEndTimeSeconds() * 1000 - System.currentTimeMillis());
                    //首次按倒计时文字测量宽度并缓存，之后固定控件宽度
                    if (item.getRemainingSeconds() == 0) {
                        // remainingSeconds serves as a cached pixel width here: 0 means not yet
                        // measured, so the first bind measures the countdown text with the view's
                        // paint and adds 24dp; later binds reuse that width even as the text
                        // changes.
                        item.setRemainingSeconds((int) (((TextView) holder.getView(R.id.tv_foot_tuan)).getPaint().measureText(getContext().getResources().getString(R.string.group_count_down, item.getGroupInfo().getMemberCount(), TimeUtils.formatElapsed(second))) + DensityUtils.dp2px(24)));
                    }
                    // Keeps the current height; only the width is forced.
                    ViewUtils.setSize(holder.getView(R.id.tv_foot_tuan), item.getRemainingSeconds(), holder.getView(R.id.tv_foot_tuan).getHeight());
                    // If the end time has already passed, no timer starts and tv_foot_tuan stays
                    // gone.
                    if (second > 0) {
                        // The holder's previous timer was cancelled above, so each bind starts
                        // one timer for the current item.
                        if (holder.itemView.getTag() == null) {
                            //每秒在主线程刷新拼团倒计时
                            Timer timer = new Timer();
                            // The first run is immediate (delay 0), then every 1000 ms, on the
                            // Timer's own thread.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Recomputed from the clock on every tick rather than
                                    // decremented, so late ticks do not drift; once it is no
                                    // longer positive nothing is posted and the text keeps its
                                    // last value.
                                    int mills = (int) (item.getGroupInfo().getEndTimeSeconds() * 1000 - System.currentTimeMillis());
                                    if (mills > 0) {
                                        // The lambda captures this tick's mills, so each posted
                                        // update shows the time left when the tick ran.
                                        mainHandler.post(() -> updateCountdown(holder, item, mills));
                                    }
                                }

                                private void updateCountdown(BaseViewHolder holder, OrderItem item, int second) {
                                    // Same format string and arguments as the width measurement
                                    // above, filled with the current remaining time.
                                    holder.setText(R.id.tv_foot_tuan, getContext().getResources().getString(R.string.group_count_down, item.getGroupInfo().getMemberCount(), TimeUtils.formatElapsed(second)));
                                }
                            }, 0, 1000);
                            // The tag links the timer to the view so cancelTimer can find it on
                            // detach or the next bind.
                            holder.itemView.setTag(timer);
                            timers.add(timer);
                        }

                        holder.setVisible(R.id.tv_foot_tuan, true);
                    }
                }

            }
        } else {
            //其他
            ImageRequest.builder().into((ImageView) holder.getView(R.id.iv_image)).centerCrop().setUrl(item.getImageUrl()).setContext(getContext()).build().loadBitmap();
            // The price is the sub-item price string from buildOrderItems, formatted and placed
            // into the total_price format string.
            holder.setText(R.id.tv_total_price, getContext().getResources().getString(R.string.total_price, TextFormatter.formatPrice(item.getPrice())));
            holder.setText(R.id.tv_measure, item.getMeasure());
            holder.setText(R.id.tv_count, getContext().getResources().getString(R.string.multi_count, item.getProductCount()));
            holder.setText(R.id.tv_title, item.getTitle());
            // sequence is mapped to a refund label; an empty result, for 0, 2 or any unknown
            // value, hides the tag.
            String tagState = getRefundStatusText(item.sequence);
            if (!TextUtils.isEmpty(tagState)) {
                holder.setVisible(R.id.tv_state, true);
                holder.setText(R.id.tv_state, tagState);
            } else {
                holder.setGone(R.id.tv_state, true);
            }
        }
    }

    /**
     * Flattens orders into rows in display order: for each order a header, one body per sub-item,
     * then a footer, so an order with n items yields n + 2 rows (orders of 1 and 3 items give 3 +
     * 5 = 8). Each order needs at least one item because the footer takes its name from the first.
     * Rows of one order share status, quantity and groupInfo, so every row type can branch on
     * them.
     */
    public static List<OrderItem> buildOrderItems(List<OrderDetailEntity.OrderRecordItem> orders) {
        List<OrderItem> orderItems = new ArrayList<>();
        for (OrderDetailEntity.OrderRecordItem order : orders) {
            OrderItem header = new OrderItem();
            header.setSpec(String.valueOf(order.getId()));
            header.setName(order.getName());
            header.setHeader(true);
            header.setStatus(order.getStatus());
            header.setOrderId(order.getOrderId());
            header.setQuantity(order.getQuantity());
            if (order.getGroupInfo() != null) {
                header.setGroupInfo(order.getGroupInfo());
            }
            orderItems.add(header);
            for (OrderDetailEntity.OrderRecordItem.OrderRecordSubItem subItem : order.getItems()) {
                OrderItem body = new OrderItem();
                body.setOrderId(order.getOrderId());
                // imageJson is parsed with fastjson into an ImageEntity, and only its url is kept
                // for the body row.
                ImageEntity imageEntity = JSON.parseObject(subItem.getImageJson(), ImageEntity.class);
                body.setImageUrl(imageEntity.getUrl());
                body.setTitle(subItem.getTitle());
                body.setMeasure(subItem.getMeasure());
                body.setPrice(String.valueOf(subItem.getPrice()));
                body.setProductCount(subItem.getProductCount());
                body.setStatus(order.getStatus());
                body.setSpec(String.valueOf(order.getId()));

                // From here the sub-item's own fields are copied; spec and orderId end up holding
                // the sub-item's values, not the order's.
                body.setSequence(subItem.getSequence());
                body.setQuantity(order.getQuantity());
                body.setSpec(subItem.getSpec());
                body.setImages(subItem.getImages());
                body.setName(subItem.getName());
                body.setRemark(subItem.getRemark());
                body.setOrderId(subItem.getOrderId());
                body.setItemId(subItem.getItemId());
                body.setSkuId(subItem.getSkuId());
                if (order.getGroupInfo() != null) {
                    body.setGroupInfo(order.getGroupInfo());
                }
                orderItems.add(body);
            }
            OrderItem footer = new OrderItem();
            footer.setQuantity(order.getQuantity());
            footer.setOrderId(order.getOrderId());
            footer.setFooter(true);
            footer.setName(order.getItems().get(0).getName());
            footer.setSpec(String.valueOf(order.getId()));
            footer.setRemark(String.valueOf(order.getRemarkValue()));
            // The order's total count goes into deliveryFee, and the delivery fee goes into
            // logisticsInfo and payAmount (which 立即支付 pays). The footer binding reads them back
            // under those names.
            footer.setDeliveryFee(order.getTotalCount());
            footer.setLogisticsInfo(String.valueOf(order.getDeliveryFee()));
            footer.setPayAmount(String.valueOf(order.getDeliveryFee()));
            footer.setStatus(order.getStatus());
            // replyable is set only on the footer, the one row type whose binding reads it.
            footer.setReplyable(order.isReplyable());
            footer.setImages(order.getImages());
            if (order.getGroupInfo() != null) {
                footer.setGroupInfo(order.getGroupInfo());
            }
            orderItems.add(footer);
        }
        return orderItems;
    }

    /**
     * Returns an empty string for 0, 2 and any value not listed, which bindOrderItem treats as no
     * tag.
     */
    private String getRefundStatusText(int status) {
        switch (status) {
            case 0:
            case 2:
                return "";
            case 1:
                return "退款中";
            case 3:
                return "退款成功";
            case 4:
                return "商家拒绝退款";
        }
        return "";
    }


    /**
     * Chooses a table by order kind, then by status; any other kind, or a status missing from that
     * kind's table, gives an empty header state. Status 11 has text only for group orders
     * (quantity 3).
     */
    private String getStatusText(int status, int quantity) {
        // 普通订单 quantity=1 拼团订单 quantity=3 周期购订单 quantity=2
        if (quantity == 1) {
            switch (status) {
                case 1:
                    return "等待买家付款";
                case 2:
                    return "等待卖家发货";
                case 3:
                    return "部分发货";
                case 4:
                    return "卖家已发货";
                case 6:
                    return "交易关闭";
                case 5:
                case 8:
                case 9:
                    return "交易成功";
            }
        } else if (quantity == 2) {
            switch (status) {
                case 1:
                    return "等待买家付款";
                case 2:
                case 3:
                case 4:
                    return "周期购派送中";
                case 6:
                    return "交易关闭";
                case 5:
                case 8:
                case 9:
                    return "交易成功";
            }
        } else if (quantity == 3) {
            switch (status) {
                case 1:
                    return "拼团中，等待付款";
                case 2:
                    return "拼团成功，待发货";
                case 3:
                    return "拼团成功，部分发货";
                case 4:
                    return "拼团成功，已发货";
                case 6:
                    return "拼团失败，交易关闭";
                case 11:
                    return "付款成功，待成团";
            }
        }
        return "";
    }


    /**
     * One row of the flattened list; which fields are filled depends on the row kind set by
     * buildOrderItems, and header, footer and body rows reuse some fields for other data.
     */
    public static class OrderItem implements MultiItemEntity {

        public OrderItem() {
        }

        private boolean isHeader;
        private boolean isFooter;
        private String orderId;
        private String spec;
        private String name;
        private int status;

        private String imageUrl;

        private String title;

        private String measure;

        private String price;

        private int productCount;
        private int deliveryFee;
        private String logisticsInfo;
        private String remark;
        private int quantity; // 普通订单 quantity=1 拼团订单 quantity=3 周期购订单 quantity=2

        private int sequence;
        private boolean replyable;
        private OrderDetailEntity.OrderRecordItem.GroupInfo groupInfo;
        /**
         * Holds the measured countdown width in pixels once bindOrderItem sets it; 0 means not yet
         * measured.
         */
        private int remainingSeconds;
        private int groupSize;
        private int itemIndex;
        private int maxCount;
        private OrderDetailEntity.OrderRecordItem.OrderRecordSubItem.SkuInfo skuInfo;
        private String[] images;

        @Override
        public int getItemType() {
            // Footer is checked first, so a row flagged as both header and footer binds as a
            // footer; the codes match those registered in the constructor.
            return isFooter ? 34 : isHeader ? 17 : 51;
        }

        public int getRemainingSeconds() {
            return remainingSeconds;
        }

        public void setRemainingSeconds(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }

        public int getGroupSize() {
            return groupSize;
        }

        public void setGroupSize(int groupSize) {
            this.groupSize = groupSize;
        }

        public int getItemIndex() {
            return itemIndex;
        }

        public void setItemIndex(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public OrderDetailEntity.OrderRecordItem.GroupInfo getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(OrderDetailEntity.OrderRecordItem.GroupInfo groupInfo) {
            this.groupInfo = groupInfo;
        }

        public void setSkuInfo(OrderDetailEntity.OrderRecordItem.OrderRecordSubItem.SkuInfo skuInfo) {
            this.skuInfo = skuInfo;
        }

        public void setImages(String[] images) {
            this.images = images;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setReplyable(boolean replyable) {
            this.replyable = replyable;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isHeader() {
            return isHeader;
        }

        public void setHeader(boolean header) {
            isHeader = header;
        }

        public boolean isFooter() {
            return isFooter;
        }

        public void setFooter(boolean footer) {
            isFooter = footer;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMeasure() {
            return measure;
        }

        public void setMeasure(String measure) {
            this.measure = measure;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public int getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(int deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public String getLogisticsInfo() {
            return logisticsInfo;
        }

        public void setLogisticsInfo(String logisticsInfo) {
            this.logisticsInfo = logisticsInfo;
        }


        private int itemId;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        private int skuId;

        public int getSkuId() {
            return skuId;
        }

        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }

        private String payAmount;

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }
    }
}
