/*
 * Holds an order and a click handler and applies them to the detail layout's views during a rebind
 * pass. The constructor maps 53 view slots: 36 go to the base class as typed fields and 17 are
 * kept as clickable views. Each setter records a dirty bit and asks for a rebind, and
 * executeBindings reads and clears those bits. It then fills text and toggles visibility from the
 * order, and wires every clickable view to the handler. invalidateAll sets a bit that both checks
 * in executeBindings test, so a full pass redoes both parts.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.OrderDetailEntity2;
import com.galtetra.mall.view.RatingBarOrder;
import com.wanglu.photoviewerlibrary.TextDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_order_detail. The order and the click handler are variables; the action
 * views (pay, cancel, delete, receipt, express, comment, contact...) send their clicks to the
 * handler, which tells them apart by id. The order fills the address, the parcel, the amounts, the
 * order's number and times, and shows the actions of its state (shippingInfo.status, as the screen's
 * header reads it; payMethod present once reviewed, its type the stars; refundable while a review
 * may be appended to).
 */
public class ActivityOrderDetailBinding extends OrderDetailBinding {
    /**
     * The layout includes no other layouts, so no included-layout table is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array: slots 1 to 35 become base-class fields,
     * slots 36 to 52 are the clickable views, and slot 0 is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Order matters: entry i must match slot 36 + i in sViewsWithIds, because the constructor
     * copies bindings[36 + i] into clickViews[i] and show() finds a view by its index here. For
     * example, R.id.rl_comment is entry 16 and slot 52.
     */
    private static final int[] CLICK_IDS = {R.id.ll_express, R.id.tv_view_express, R.id.rl_group_detail, R.id.tv_invite, R.id.tv_order_again, R.id.tv_contract_top, R.id.tv_contract, R.id.tv_cv, R.id.tv_delete_order, R.id.tv_cancel_order, R.id.tv_delay_receiver, R.id.tv_confirm_receive, R.id.tv_comment_content, R.id.tv_comment_additional, R.id.tv_goto_pay, R.id.tv_view_comment, R.id.rl_comment};

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.ll_left, 2);
        sViewsWithIds.put(R.id.ll_right, 3);
        sViewsWithIds.put(R.id.rating_bar, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.drawable_label, 6);
        sViewsWithIds.put(R.id.tv_price, 7);
        sViewsWithIds.put(R.id.rv_images, 8);
        sViewsWithIds.put(R.id.rv_specs, 9);
        sViewsWithIds.put(R.id.rl_header, 10);
        sViewsWithIds.put(R.id.rl_footer, 11);
        sViewsWithIds.put(R.id.rl_action, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.tv_subtitle, 14);
        sViewsWithIds.put(R.id.tv_status, 15);
        sViewsWithIds.put(R.id.tv_date, 16);
        sViewsWithIds.put(R.id.tv_count, 17);
        sViewsWithIds.put(R.id.drawable_badge, 18);
        sViewsWithIds.put(R.id.tv_amount, 19);
        sViewsWithIds.put(R.id.tv_discount, 20);
        sViewsWithIds.put(R.id.tv_time, 21);
        sViewsWithIds.put(R.id.tv_note, 22);
        sViewsWithIds.put(R.id.drawable_icon, 23);
        sViewsWithIds.put(R.id.drawable_tag, 24);
        sViewsWithIds.put(R.id.tv_order_no, 25);
        sViewsWithIds.put(R.id.tv_shop, 26);
        sViewsWithIds.put(R.id.tv_address, 27);
        sViewsWithIds.put(R.id.drawable_star, 28);
        sViewsWithIds.put(R.id.drawable_check, 29);
        sViewsWithIds.put(R.id.tv_reason, 30);
        sViewsWithIds.put(R.id.drawable_warn, 31);
        sViewsWithIds.put(R.id.drawable_info, 32);
        sViewsWithIds.put(R.id.tv_phone, 33);
        sViewsWithIds.put(R.id.tv_email, 34);
        sViewsWithIds.put(R.id.tv_remark, 35);
        // The click slots start here, and from this line on they must stay in the same order as
        // CLICK_IDS.
        sViewsWithIds.put(R.id.ll_express, 36);
        sViewsWithIds.put(R.id.tv_view_express, 37);
        sViewsWithIds.put(R.id.rl_group_detail, 38);
        sViewsWithIds.put(R.id.tv_invite, 39);
        sViewsWithIds.put(R.id.tv_order_again, 40);
        sViewsWithIds.put(R.id.tv_contract_top, 41);
        sViewsWithIds.put(R.id.tv_contract, 42);
        sViewsWithIds.put(R.id.tv_cv, 43);
        sViewsWithIds.put(R.id.tv_delete_order, 44);
        sViewsWithIds.put(R.id.tv_cancel_order, 45);
        sViewsWithIds.put(R.id.tv_delay_receiver, 46);
        sViewsWithIds.put(R.id.tv_confirm_receive, 47);
        sViewsWithIds.put(R.id.tv_comment_content, 48);
        sViewsWithIds.put(R.id.tv_comment_additional, 49);
        sViewsWithIds.put(R.id.tv_goto_pay, 50);
        sViewsWithIds.put(R.id.tv_view_comment, 51);
        sViewsWithIds.put(R.id.rl_comment, 52);
    }

    /**
     * Slot 0, the only view with a binding tag.
     */
    private final android.widget.LinearLayout rootLayout;
    /**
     * Parallel to CLICK_IDS by index. An entry stays null when its view is absent from the
     * inflated layout, and both show() and executeBindings skip nulls.
     */
    private final View[] clickViews;
    /**
     * Bit 1 marks the order as changed, bit 2 the handler, and bit 4 everything. Starting at all
     * ones keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 53 slots is one more than the highest index, 52; a smaller count would leave the click
        // views unmapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the widget type in the layout at that slot, or construction fails with
     * a ClassCastException.
     */
    private ActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (RatingBarOrder) bindings[4]
                , (TextView) bindings[5]
                , (TextDrawable) bindings[6]
                , (TextView) bindings[7]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextDrawable) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextDrawable) bindings[23]
                , (TextDrawable) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextDrawable) bindings[28]
                , (TextDrawable) bindings[29]
                , (TextView) bindings[30]
                , (TextDrawable) bindings[31]
                , (TextDrawable) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[35]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag so the root carries no data-binding marker after mapping.
        this.rootLayout.setTag(null);
        // Copies the 17 click slots in CLICK_IDS order. With the length taken from CLICK_IDS, the
        // loop reads up to bindings[52].
        this.clickViews = new View[CLICK_IDS.length];
        for (int i = 0; i < CLICK_IDS.length; i++) {
            this.clickViews[i] = (View) bindings[36 + i];
        }
        setRootTag(root);
        // Asks for a first pass so the views are bound once variables are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is tested by both masks, 5 and 6, in executeBindings, so a single value forces the
            // order part and the handler part.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock the setters write them under.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the layout's data variable to setOrderData and its handler variable to
        // setHandler. Any other id returns false, so the caller knows it was not used.
        if (BR.data == variableId) {
            setOrderData((OrderDetailEntity2) variable);
        } else if (BR.handler == variableId) {
            setHandler((ViewClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setOrderData(OrderDetailEntity2 order) {
        // The field is set before the dirty bit, so a pass triggered by this bit reads the new
        // order.
        this.mOrder = order;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Tells observers of this binding's data property, then schedules the pass that reads
        // mOrder.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setHandler(ViewClickListener handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Bit 2 makes the next pass re-wire the click listeners without rebinding the order
            // unless bit 1 is also set.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A zero or negative time gives an empty string, so an order step that has not happened shows
     * a blank row. For example, payTime 0 gives "" and payTime 1700 gives the label plus the
     * formatted 1700.
     */
    private static String time(String label, long millis) {
        return millis > 0 ? label + TimeUtils.formatMillisTimestamp(String.valueOf(millis), null) : "";
    }

    /**
     * Scans every entry rather than stopping at the first match; an id not in CLICK_IDS changes
     * nothing.
     */
    private void show(int id, boolean shown) {
        for (int i = 0; i < CLICK_IDS.length; i++) {
            if (CLICK_IDS[i] == id && clickViews[i] != null) {
                clickViews[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The caller guarantees that order and order.shippingInfo are non-null, because the next lines
     * read shipping fields unguarded.
     */
    private void bindOrder(OrderDetailEntity2 order) {
        OrderDetailEntity2.OrderShippingInfo shipping = order.shippingInfo;
        // A missing timeInfo is replaced by a fresh holder, so the time rows are built from its
        // values instead of failing.
        OrderDetailEntity2.OrderTimeInfo times = order.timeInfo == null ? new OrderDetailEntity2.OrderTimeInfo() : order.timeInfo;
        int status = shipping.status;
        // With no contact info, the name, phone and address views keep whatever text they already
        // had.
        if (order.contactInfo != null) {
            tvName.setText(order.contactInfo.name);
            tvPhone.setText(order.contactInfo.phone);
            tvAddress.setText(order.contactInfo.address);
        }
        // An order counts as shipped once it has a tracking number, and this one flag drives both
        // the parcel text and the express views.
        boolean shipped = !TextUtils.isEmpty(shipping.trackingNo);
        drawableBadge.setText(shipped ? shipping.company + " " + shipping.trackingNo : "");
        tvCount.setText("共 " + shipping.count + " 件商品");
        tvPrice.setText("实付款：\u00a5" + shipping.payAmount);
        tvOrderNo.setText("订单编号：" + order.orderNo);
        tvSubtitle.setText(time("下单时间：", times.createTime));
        tvShop.setText(TextUtils.isEmpty(order.remark) ? "订单备注：无" : "订单备注：" + order.remark);
        tvRemark.setText(time("付款时间：", times.payTime));
        tvDate.setText(time("发货时间：", times.shipTime));
        // The auto-confirm time is the ship time plus the receive limit, and only once shipped.
        // For example, shipTime 1000 with receiveTimeLimit 500 gives 1500, and shipTime 0 passes 0
        // so the row is blank.
        tvTime.setText(time("自动确认收货：", times.shipTime > 0 ? times.shipTime + times.receiveTimeLimit : 0));
        // Status 6 shows the close reason in place of the finish time.
        tvNote.setText(status == 6 ? "关闭原因：" + shipping.closeReason : time("成交时间：", times.finishTime));
        tvEmail.setText("已评价");
        tvTitle.setText("可追加评价");
        tvStatus.setText("待评价");
        // A non-null payMethod is the sign that the order has been reviewed, and it gates the
        // three review actions below.
        boolean reviewed = order.payMethod != null;
        show(R.id.ll_express, shipped);
        show(R.id.tv_cv, shipped);
        // Each action shows only for its own status values and hides otherwise. Traced for status
        // 5, shipped, reviewed and refundable, the visible actions are the express views,
        // view-express, delete, order again, add review, view review and the review block.
        show(R.id.rl_group_detail, shipping.type == 3);
        show(R.id.tv_invite, status == 11);
        show(R.id.tv_cancel_order, status == 1);
        show(R.id.tv_goto_pay, status == 1);
        show(R.id.tv_view_express, shipped && (status == 3 || status == 4 || status == 5));
        show(R.id.tv_delay_receiver, status == 4);
        show(R.id.tv_confirm_receive, status == 3 || status == 4);
        show(R.id.tv_delete_order, status == 5 || status == 6);
        show(R.id.tv_order_again, status == 3 || status == 5 || status == 6);
        // Writing a first review needs status 5 and no review yet. Adding to a review needs a
        // review to exist and refundable to be true.
        show(R.id.tv_comment_content, status == 5 && !reviewed);
        show(R.id.tv_comment_additional, status == 5 && reviewed && order.refundable);
        show(R.id.tv_view_comment, status == 5 && reviewed);
        show(R.id.rl_comment, status == 5 && reviewed);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock, so a setter that runs during
            // the binding work marks a fresh pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailEntity2 order = mOrder;
        // Binds the order for bit 1 or 4 only when it and its shipping info exist; otherwise the
        // views keep their previous content.
        if ((dirtyFlags & 5L) != 0 && order != null && order.shippingInfo != null) {
            bindOrder(order);
        }
        // Bit 2 or 4 re-wires every click view to the current handler. A null handler removes the
        // listeners, and each view forwards its clicks to handler.onClick.
        if ((dirtyFlags & 6L) != 0) {
            ViewClickListener handler = mHandler;
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(handler == null ? null : handler::onClick);
                }
            }
        }
    }
}
