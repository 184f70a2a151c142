/*
 * Shows one order's details and runs the actions a user can take on it. initData styles the
 * toolbar, makes this activity the binding's handler and calls loadOrderDetail. The callback of
 * that call stores the fetched OrderDetailEntity2, sets the header for shippingInfo.status and
 * fills the item list. onClick routes each view id to a page or a MallApi request, and most
 * branches read orderDetailEntity, so they need a finished load. Confirming receipt and cancelling
 * post IntHolder events on Rx2Bus and reload, while deleting posts them and closes the screen.
 */
package com.galtetra.mall.activity.order;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.PayMethodBody;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.Callback2;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.StatusBarUtils;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.mall.R;
import com.galtetra.mall.activity.BuyTogetherDetailActivity;
import com.galtetra.mall.activity.order.adapter.OrderDetailHeadAdapter;
import com.galtetra.mall.activity.order.adapter.OrderDetailAdapter;
import com.galtetra.mall.api.MallService;
import com.galtetra.mall.databinding.OrderDetailBinding;
import com.galtetra.mall.entity.AddToCartBody;
import com.galtetra.mall.entity.AddToCartOneResultEntity;
import com.galtetra.mall.entity.OrderCancelEntity;
import com.galtetra.mall.entity.OrderDetailEntity2;
import com.galtetra.mall.entity.OrderStateEntity;
import com.galtetra.mall.entity.PayResultReturnEntity;
import com.galtetra.mall.holder.IntHolder;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.view.SingCheckPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity<OrderDetailBinding> implements ViewClickListener {

    /**
     * Order id used by every request and page this screen opens; public so the injector class can
     * assign it from the "id" extra, and 0 if nothing sets it.
     */
    public int orderId;
    /**
     * Null until bindOrderDetail runs, then replaced on each reload; onClick reads giftGroup,
     * goodsNodes and shippingInfo from it.
     */
    public OrderDetailEntity2 orderDetailEntity;
    /**
     * Built anew in bindOrderDetail for group orders (shippingInfo.type 3) in statuses 2, 5 and 11
     * and set on rvImages; other binds leave it untouched.
     */
    public OrderDetailHeadAdapter headAdapter;
    /**
     * Created by showCancelPopup on each call; backgroundAlpha and its dismiss listener read it,
     * so it must be set before backgroundAlpha runs.
     */
    SingCheckPopupWindow cancelPopup;
    UserUgcEntity.DataBean userData;
    /**
     * Recreated on every bind, so a reload shows only the newly fetched rows instead of adding
     * them to the old list.
     */
    OrderDetailAdapter orderAdapter;


    @Override
    protected boolean isDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        userData = CacheManager.getInstance().getJsonPersistent(Constants.userInfoKey, UserUgcEntity.DataBean.class);
        StatusBarUtils.setStatusBarColor(this, R.color.red_ffff3232);
        initMallToolbarWithBack(2, "确认订单", R.drawable.ic_back_grey_line_new, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // The toolbar and its title take the same red as the status bar set above.
        toolbar.setBackgroundColor(mContext.getResources().getColor(R.color.red_ffff3232));
        toolbarTitle.setBackgroundColor(mContext.getResources().getColor(R.color.red_ffff3232));
        // Blanks the title passed to initMallToolbarWithBack, so the bar shows no title text.
        toolbarTitle.setText("");
        // Passes this activity to the binding as its handler; onClick below is the
        // ViewClickListener method in which the screen's click ids are matched.
        DB.setHandler(this);
        loadOrderDetail();
    }

    /**
     * Fetches the order for orderId and binds it on success. It is called from initData and again
     * after a confirmed receipt or a cancel, so each call must rebuild the screen from the new
     * entity. onFail does nothing, which leaves whatever the last bind showed.
     */
    private void loadOrderDetail() {
        MallApi.getOrderInfo(orderId, new Callback2() {
            @Override
            public void onSuccess(Object orderDetailData) {
                bindOrderDetail((OrderDetailEntity2) orderDetailData);
            }

            @Override
            public void onFail(String message) {
            }

            // Stores the entity for onClick, makes a new item adapter and hands the entity to the
            // binding with setOrderData. It then sets the header for the status and fills rvSpecs.
            // shippingInfo, timeInfo and giftGroup are dereferenced without null checks in the
            // branches that use them.
            public void bindOrderDetail(OrderDetailEntity2 orderDetailEntity) {
                OrderDetailActivity.this.orderDetailEntity = orderDetailEntity;
                orderAdapter = new OrderDetailAdapter(orderDetailEntity);
                DB.setOrderData(orderDetailEntity);
                // The branches key on shippingInfo.status. Values 1 through 6 and 11 each set their own
                // header text, icon and row visibilities. Any other value leaves the header as the
                // layout or an earlier bind left it, but the item list below is still filled.
                if (orderDetailEntity.shippingInfo.status == 1) {//待付款
                    DB.drawableInfo.setText("等待买家付款");
                    DB.drawableInfo.setDrawableLeft(R.mipmap.ic_obligation);
                    DB.tvAmount.setVisibility(View.VISIBLE);
                    // Each time value is divided by 1000 on its own before they are combined,
                    // giving the seconds that formatDurationSeconds takes. For example,
                    // createTime=1,000,000, payTimeLimit=1,800,000 and currentTime=2,500,000 give 1000 + 1800 - 2500 = 300.
                    DB.tvAmount.setText("请及时付款，" + TimeUtils.formatDurationSeconds(orderDetailEntity.timeInfo.createTime / 1000 + (orderDetailEntity.timeInfo.payTimeLimit / 1000) - (orderDetailEntity.timeInfo.currentTime / 1000)) + " 后订单将自动关闭");
                    DB.tvEmail.setVisibility(View.GONE);
                    DB.tvNote.setVisibility(View.GONE);
                    DB.tvSubtitle.setVisibility(View.VISIBLE);
                    DB.tvTime.setVisibility(View.GONE);
                    DB.tvRemark.setVisibility(View.GONE);
                    DB.tvDate.setVisibility(View.GONE);
                    DB.tvStatus.setVisibility(View.GONE);
                    DB.tvTitle.setVisibility(View.GONE);
                    DB.tvShop.setVisibility(View.VISIBLE);
                    DB.tvCount.setVisibility(View.GONE);
                } else if (orderDetailEntity.shippingInfo.status == 2) {//未发货
                    if (orderDetailEntity.shippingInfo.type == 3) {
                        DB.drawableInfo.setText("拼团成功，待发货");
                        // For a group order the gift row lists giftGroup.gifts, then adds one
                        // blank item (empty string, 0) when giftGroup.count is above 0. For
                        // example, 2 gifts with count 1 give 3 cells, while count 0 shows only the
                        // 2 gifts. Statuses 5 and 11 build the row the same way.
                        headAdapter = new OrderDetailHeadAdapter();
                        headAdapter.addData(orderDetailEntity.giftGroup.gifts);
                        if (orderDetailEntity.giftGroup.count > 0) {
                            headAdapter.addData(new OrderDetailEntity2.OrderGiftGroup.OrderGiftItem("", 0));
                        }
                        DB.tvReason.setVisibility(View.GONE);
                        DB.rvImages.setAdapter(headAdapter);
                        DB.rvImages.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                        // drawableCheck and drawableStar get group texts only here and in status
                        // 11, which replaces drawableStar with a coloured countdown.
                        DB.drawableCheck.setText("拼团成功");
                        DB.drawableStar.setText("拼团详情 >");
                    } else {
                        DB.drawableInfo.setText("等待卖家发货");
                    }
                    // This branch sets no visibility for the detail rows: they stay as the layout
                    // starts them (the create and pay times shown; the ship, receipt, finish and
                    // review rows hidden, each shown by the branch that wants it) or as an earlier
                    // bind left them.
                    DB.tvEmail.setVisibility(View.GONE);
                    DB.drawableInfo.setDrawableLeft(R.mipmap.ic_wait_for_sending);
                    DB.tvAmount.setVisibility(View.GONE);
                    DB.rlAction.setVisibility(View.GONE);
                } else if (orderDetailEntity.shippingInfo.status == 3) {//部分发货
                    DB.drawableInfo.setText("部分发货");
                    DB.drawableIcon.setVisibility(View.VISIBLE);
                    DB.tvEmail.setVisibility(View.GONE);
                    DB.drawableInfo.setDrawableLeft(R.mipmap.ic_shipped);
                    DB.tvAmount.setVisibility(View.GONE);
                    DB.tvNote.setVisibility(View.GONE);
                    DB.tvTitle.setVisibility(View.GONE);
                    DB.tvTime.setVisibility(View.GONE);
                    DB.tvRemark.setVisibility(View.VISIBLE);
                    DB.tvDate.setVisibility(View.VISIBLE);
                    DB.tvStatus.setVisibility(View.GONE);
                    DB.tvSubtitle.setVisibility(View.GONE);
                    DB.tvShop.setVisibility(View.GONE);
                    DB.tvCount.setVisibility(View.GONE);
                } else if (orderDetailEntity.shippingInfo.status == 4) {//已发货
                    DB.drawableInfo.setText("卖家已发货");
                    DB.drawableIcon.setVisibility(View.VISIBLE);
                    DB.drawableInfo.setDrawableLeft(R.mipmap.ic_shipped);
                    DB.tvAmount.setVisibility(View.VISIBLE);
                    DB.tvAmount.setVisibility(View.VISIBLE);
                    // Counts down to automatic receipt from shipTime plus receiveTimeLimit, not
                    // from the payment deadline that statuses 1 and 11 use. For example,
                    // shipTime=1,000,000, receiveTimeLimit=604,800,000 and currentTime=5,000,000
                    // give 1000 + 604800 - 5000 = 600,800 seconds.
                    DB.tvAmount.setText("还剩 " + TimeUtils.formatDurationSeconds(orderDetailEntity.timeInfo.shipTime / 1000 + (orderDetailEntity.timeInfo.receiveTimeLimit / 1000) - (orderDetailEntity.timeInfo.currentTime / 1000)) + " 自动确认收货");
                    DB.tvEmail.setVisibility(View.GONE);
                    DB.tvNote.setVisibility(View.GONE);
                    DB.tvSubtitle.setVisibility(View.GONE);
                    DB.tvTime.setVisibility(View.VISIBLE);
                    DB.tvRemark.setVisibility(View.VISIBLE);
                    DB.tvDate.setVisibility(View.VISIBLE);
                    DB.tvStatus.setVisibility(View.GONE);
                    DB.tvTitle.setVisibility(View.GONE);
                    DB.tvShop.setVisibility(View.GONE);
                    DB.tvCount.setVisibility(View.GONE);
                } else if (orderDetailEntity.shippingInfo.status == 5) {//交易成功
                    DB.drawableInfo.setText("交易成功");
                    DB.drawableIcon.setVisibility(View.GONE);
                    DB.drawableInfo.setDrawableLeft(R.mipmap.ic_done_white);
                    DB.tvAmount.setVisibility(View.GONE);
                    if (orderDetailEntity.shippingInfo.type == 3) {
                        headAdapter = new OrderDetailHeadAdapter();
                        headAdapter.addData(orderDetailEntity.giftGroup.gifts);
                        if (orderDetailEntity.giftGroup.count > 0) {
                            headAdapter.addData(new OrderDetailEntity2.OrderGiftGroup.OrderGiftItem("",0));
                        }
                        DB.rvImages.setAdapter(headAdapter);
                        DB.rvImages.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    }
                    // With a payMethod the rating bar is made unclickable, set to payMethod.type
                    // through setSelectedNumber, and tvEmail is shown. tvStatus is shown in only
                    // one case of this branch: no payMethod and not refundable.
                    if (orderDetailEntity.payMethod != null) {
                        DB.ratingBar.setClickable(false);
                        DB.ratingBar.setSelectedNumber(orderDetailEntity.payMethod.type);
                        DB.tvEmail.setVisibility(View.VISIBLE);
                        if (orderDetailEntity.refundable) {
                            DB.tvTitle.setVisibility(View.VISIBLE);
                            DB.tvStatus.setVisibility(View.GONE);
                            DB.ratingBar.setSelectedNumber(orderDetailEntity.payMethod.type);
                        } else {
                            DB.tvTitle.setVisibility(View.GONE);
                            DB.tvStatus.setVisibility(View.GONE);
                        }
                    } else {
                        DB.tvEmail.setVisibility(View.GONE);
                        if (orderDetailEntity.refundable) {
                            DB.tvTitle.setVisibility(View.VISIBLE);
                            DB.tvStatus.setVisibility(View.GONE);
                        } else {
                            DB.tvTitle.setVisibility(View.GONE);
                            DB.tvStatus.setVisibility(View.VISIBLE);
                        }
                    }
                    DB.tvNote.setVisibility(View.VISIBLE);
                    DB.tvSubtitle.setVisibility(View.GONE);
                    DB.tvTime.setVisibility(View.GONE);
                    DB.tvRemark.setVisibility(View.VISIBLE);
                    DB.tvDate.setVisibility(View.GONE);
                    DB.tvShop.setVisibility(View.GONE);
                    DB.tvCount.setVisibility(View.GONE);
                } else if (orderDetailEntity.shippingInfo.status == 6) {//交易关闭
                    DB.drawableIcon.setVisibility(View.GONE);
                    DB.drawableInfo.setDrawableLeft(R.mipmap.ic_orderdetail_close);
                    if (orderDetailEntity.shippingInfo.type == 3) {
                        DB.drawableInfo.setText("拼团失败，交易关闭");
                    } else {
                        DB.drawableInfo.setText("交易关闭");
                    }
                    DB.tvAmount.setVisibility(View.VISIBLE);
                    // String concatenation writes a null closeReason as the text "null".
                    DB.tvAmount.setText("关闭原因 ：" + orderDetailEntity.shippingInfo.closeReason);
                    DB.tvNote.setVisibility(View.VISIBLE);
                    DB.tvTitle.setVisibility(View.GONE);
                    DB.tvTime.setVisibility(View.GONE);
                    DB.tvRemark.setVisibility(View.GONE);
                    DB.tvDate.setVisibility(View.GONE);
                    DB.tvStatus.setVisibility(View.GONE);
                    DB.tvSubtitle.setVisibility(View.GONE);
                    DB.tvShop.setVisibility(View.GONE);
                    DB.tvCount.setVisibility(View.GONE);
                } else if (orderDetailEntity.shippingInfo.status == 11) {//拼团中
                    DB.drawableIcon.setVisibility(View.GONE);
                    DB.drawableInfo.setDrawableLeft(R.mipmap.ic_wait_for_sending);

                    // Only group orders get a header text here; any other type keeps the text that
                    // the layout or an earlier bind gave drawableInfo.
                    if (orderDetailEntity.shippingInfo.type == 3){
                        DB.drawableInfo.setText("付款成功，待成团");
                    }
                    DB.tvAmount.setVisibility(View.VISIBLE);
                    // Uses the same createTime plus payTimeLimit deadline as status 1, and the
                    // same sum is computed again for the spanned text below.
                    DB.tvAmount.setText("请尽快成团，" + TimeUtils.formatDurationSeconds(orderDetailEntity.timeInfo.createTime / 1000 + (orderDetailEntity.timeInfo.payTimeLimit / 1000) - (orderDetailEntity.timeInfo.currentTime / 1000)) + " 后订单将自动关闭");
                    DB.drawableCheck.setText("拼团中");

                    // Builds drawableStar's text from four pieces: "还差" with no colour span, so it
                    // keeps the view's own colour; giftGroup.count plus "人" in #FF3232; "成团，剩余" in
                    // #656667; and the countdown in #FF3232. For example, count 2 reads
                    // "还差2人成团，剩余" followed by the formatted time. giftGroup must be non-null here
                    // for every type.
                    SpannableStringBuilder sb = new SpannableStringBuilder("");
                    SpannableString ss1 = new SpannableString("还差");
                    SpannableString ss2 = new SpannableString(orderDetailEntity.giftGroup.count + "人");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3232"));
                    ss2.setSpan(foregroundColorSpan, 0, ss2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sb.append(ss1).append(ss2);

                    SpannableString ss3 = new SpannableString("成团，剩余");
                    ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#656667"));
                    ss3.setSpan(foregroundColorSpan3, 0, ss3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sb.append(ss3);

                    SpannableString ss4 = new SpannableString(TimeUtils.formatDurationSeconds(orderDetailEntity.timeInfo.createTime / 1000 + (orderDetailEntity.timeInfo.payTimeLimit / 1000) - (orderDetailEntity.timeInfo.currentTime / 1000)));
                    ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(Color.parseColor("#FF3232"));
                    ss4.setSpan(foregroundColorSpan4, 0, ss4.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sb.append(ss4);

                    DB.drawableStar.setText(sb);

                    if (orderDetailEntity.shippingInfo.type == 3){
                        headAdapter = new OrderDetailHeadAdapter();
                        headAdapter.addData(orderDetailEntity.giftGroup.gifts);
                        if (orderDetailEntity.giftGroup.count > 0) {
                            headAdapter.addData(new OrderDetailEntity2.OrderGiftGroup.OrderGiftItem("",0));
                        }
                        DB.rvImages.setAdapter(headAdapter);
                        DB.rvImages.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    }

                    DB.tvNote.setVisibility(View.GONE);
                    DB.tvSubtitle.setVisibility(View.VISIBLE);
                    DB.tvTime.setVisibility(View.GONE);
                    DB.tvRemark.setVisibility(View.GONE);
                    DB.tvDate.setVisibility(View.GONE);
                    DB.tvStatus.setVisibility(View.GONE);
                    DB.tvTitle.setVisibility(View.GONE);
                    DB.tvShop.setVisibility(View.GONE);
                    DB.tvCount.setVisibility(View.GONE);
                }
                DB.rvSpecs.setAdapter(orderAdapter);
                DB.rvSpecs.setLayoutManager(new LinearLayoutManager(mContext));
                // Goods rows come first, then coupon rows, then SKU rows, in the order of the
                // addData calls. size() is called on couponNodes and skuNodes, so both lists must
                // be non-null, while goodsNodes is passed as it is.
                orderAdapter.addData(orderDetailEntity.goodsNodes);
                if (orderDetailEntity.couponNodes.size() > 0) {
                    orderAdapter.addData(orderDetailEntity.couponNodes);
                }

                if (orderDetailEntity.skuNodes.size() > 0){
                    orderAdapter.addData(orderDetailEntity.skuNodes);
                }
                // Refreshes the whole list once, after all three adds.
                orderAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Matches the clicked id in an if-else chain, and ids with no branch do nothing. The branches
     * that read orderDetailEntity or its nodes need the first load to have finished.
     */
    @Override
    public void onClick(View v) {

        int viewId=v.getId();

        // Both ids open the same delivery page for this order.
        if (R.id.ll_express==viewId || R.id.tv_view_express==viewId) {
            MallRouterProxy.goMallDeliveryInfoPage(orderId,0);
        }else if (R.id.rl_group_detail==viewId){
            // Group detail and invite both pass giftGroup.title; invite gives null as the third
            // argument of inviteFriendsTogetherDialog.
            MallRouterProxy.goBuyTogetherDetailPage(orderDetailEntity.giftGroup.title);
        }else if (R.id.tv_invite==viewId){
            BuyTogetherDetailActivity.inviteFriendsTogetherDialog(mContext,orderDetailEntity.giftGroup.title,null);
        }else if (R.id.tv_order_again==viewId){
            // Buy-again makes one BuyAgainItem per goods node, copying quantity, sort and stock in
            // list order. On success handleAddToCartResult opens the cart with the returned data.
            // An empty goodsNodes sends an empty item list.
            AddToCartBody addToCartBody=new AddToCartBody();
            ArrayList<AddToCartBody.BuyAgainItem>list=new ArrayList<>();
            for (OrderDetailEntity2.OrderGoodsNode specImage:orderDetailEntity.goodsNodes){
                AddToCartBody.BuyAgainItem item=new AddToCartBody.BuyAgainItem();
                item.setQuantity(specImage.quantity);
                item.setSort(specImage.sort);
                item.setStock(specImage.stock);
                list.add(item);
            }
            addToCartBody.setItems(list);
            MallApi.addToCart(mContext,addToCartBody, (has,data)->handleAddToCartResult(has,data));
        }else if (R.id.tv_contract_top==viewId || R.id.tv_contract==viewId) {
            // These two ids call loadOrderByUid, which sends the cached UID to MallApi.deleteItem
            // and drops the result.
            loadOrderByUid();
        }else if (R.id.tv_cv==viewId) {
            AppUtils.copyToClipboard(mContext, orderDetailEntity.shippingInfo.trackingNo, "该段文字已复制到剪切板");
        }else if (R.id.tv_delete_order==viewId) {
            confirmDelete();
        }else if (R.id.tv_cancel_order==viewId) {
            showCancelPopup();
        }else if (R.id.tv_delay_receiver==viewId) {
            // Passes the id as a String; delayReceive sends a request first, and the status in its
            // response decides whether an extension is offered.
            delayReceive(orderId + "");
        }else if (R.id.tv_confirm_receive==viewId) {
            confirmReceive();
        }else if (R.id.tv_comment_content==viewId) {
            // The two comment ids open the same add-comment page, with 1 and 2 as the first
            // argument.
            MallRouterProxy.goMallAddCommentPage(1,orderId);
        }else if (R.id.tv_comment_additional==viewId) {
            MallRouterProxy.goMallAddCommentPage(2,orderId);
        }else if (R.id.tv_goto_pay==viewId) {
            // Builds a PayMethodBody holding this single order, its pay amount and channel "app".
            // Then getPayResult for the order lets handlePayCheck decide whether checkOrderPayable
            // runs. The body is used only once that check succeeds.
            PayMethodBody body=new PayMethodBody();
            ArrayList<PayMethodBody.OrdersBean> ordersBeans=new ArrayList<>();
            PayMethodBody.OrdersBean ordersBean=new PayMethodBody.OrdersBean();
            ordersBean.setId(orderId);
            // shippingInfo.payAmount is parsed as a double, so a null or non-numeric value throws here.
            ordersBean.setPay_amount(Double.parseDouble(orderDetailEntity.shippingInfo.payAmount));
            ordersBeans.add(ordersBean);
            body.setOrders(ordersBeans);
            body.setChannel("app");
            MallApi.getPayResult(this, orderId + "", (has, data) -> handlePayCheck(body,has, data));
        }else if (viewId==R.id.tv_view_comment || viewId==R.id.rl_comment) {
            MallRouterProxy.goProductCommentPage(String.valueOf(orderId));
        }
    }

    /**
     * Static because it touches no activity state; when has is false nothing happens.
     */
    private static void handleAddToCartResult(boolean has, AddToCartOneResultEntity data) {
        if (has) {
            MallRouterProxy.goCart(data);
        }
    }

    /**
     * Does nothing unless has is true. payTime is data's payTime minus its createTime, and a
     * negative value shows a toast saying the order is past its payment time. For example, payTime
     * 1,500 and createTime 2,000 give -500 and the toast, while equal times give 0 and go on to
     * the check.
     */
    private void handlePayCheck(PayMethodBody body,boolean has, PayResultReturnEntity.PayResultData data) {
        if (has) {
            long payTime=data.getPayTime() - data.getCreateTime();
            if (payTime<0){
                Toast.makeText(mContext,"该订单已经超过支付时间无法支付",Toast.LENGTH_LONG).show();
            }else {
                // checkOrderPayable runs on the io scheduler and reports on the main thread, so
                // OrderDetailActivity$3 can open the pay page with body from its callback.
                RxRetrofitHelper.getInstance().getRetrofitServer(MallService.class)
                        .checkOrderPayable(orderId+"")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OrderDetailActivity$3(this, mContext, body));
            }
        }
    }

    /**
     * Shows a confirm-receipt dialog, and on confirm sends orderId through
     * MallApi.payOrderByContext. On success it shows a toast, posts IntHolder 0 and 4 on Rx2Bus
     * and reloads, so the header shows the new status.
     */
    private void confirmReceive() {
        DialogHelper.showForceBackDialog(mContext, "是否确认收货", "", "确认", "取消", new DialogHelper.OnConfirmListener() {
            @Override
            public void onConfirmClick() {
                MallApi.payOrderByContext(mContext, String.valueOf(orderId), (has, data) -> handleConfirmReceiptResult(has, data));
            }

            private void handleConfirmReceiptResult(boolean has, OrderStateEntity.OrderStateData data) {
                if (has) {
                    ToastUtils.showResId(R.string.confirm_order_success);
                    Rx2Bus.getInstance().post(new IntHolder(0));
                    Rx2Bus.getInstance().post(new IntHolder(4));
                    loadOrderDetail();
                }
            }
        });
    }

    /**
     * Uses the same dialog pattern and the same two events as confirmReceive, but on success the
     * activity finishes instead of reloading the deleted order.
     */
    private void confirmDelete() {
        DialogHelper.showForceBackDialog(mContext, " 确认删除订单？", "订单删除后将无法恢复，请谨慎操作", "删除", "取消", new DialogHelper.OnConfirmListener() {
            @Override
            public void onConfirmClick() {
                MallApi.deleteOrderByContext(mContext, String.valueOf(orderId), (has, data) -> handleDeleteResult(has, data));
            }

            private void handleDeleteResult(boolean has, String data) {
                if (has) {
                    ToastUtils.showResId(R.string.delete_order_success);
                    Rx2Bus.getInstance().post(new IntHolder(0));
                    Rx2Bus.getInstance().post(new IntHolder(4));
                    finish();
                }
            }
        });
    }

    /**
     * Builds a new single-choice popup from the cancel_order string array, with -1 as the initial
     * index, and shows it at the bottom of the content view before dimming the window.
     * backgroundAlpha comes after cancelPopup is assigned because it attaches the dismiss listener
     * to it.
     */
    private void showCancelPopup() {
        cancelPopup = new SingCheckPopupWindow(mContext);
        cancelPopup.setTitle("退款原因")
                .setItems(Arrays.asList(mContext.getResources().getStringArray(R.array.cancel_order)), -1)
                .setAnimationStyle(R.style.mypopwindow_anim_style);
        cancelPopup.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * Sets the window alpha, registers the popup's dismiss listener and turns on FLAG_DIM_BEHIND,
     * so cancelPopup must be non-null when this is called. The listener restores alpha 1 on every
     * dismissal, whether or not a reason was chosen.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        cancelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The cancel request goes out on dismissal only when a reason has been chosen.
                // The reason text comes from the same cancel_order array that filled the
                // list, so the index and the text match.
                int pos = cancelPopup.getSelectedIndex();
                if (pos >= 0) {
                    MallApi.changeOrderStatusByContext(mContext, orderId, Arrays.asList(mContext.getResources().getStringArray(R.array.cancel_order)).get(pos), (has, data) -> handleCancelResult(has, data));
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }

            // A successful cancel posts IntHolder 0 and 1, unlike the 0 and 4 of receipt and
            // delete, then reloads the order.
            private void handleCancelResult(boolean has, OrderStateEntity.OrderStateData data) {
                if (has) {
                    ToastUtils.showResId(R.string.cancel_order_success);
                    Rx2Bus.getInstance().post(new IntHolder(0));
                    Rx2Bus.getInstance().post(new IntHolder(1));
                    loadOrderDetail();
                }
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Reads "UID" from the persistent cache and casts it to String, so anything else stored under
     * that key throws; ignoreResult discards the result of MallApi.deleteItem.
     */
    private void loadOrderByUid() {
        String uid = (String) CacheManager.getInstance().getPersistent("UID");
        MallApi.deleteItem(uid, mContext, (has, data) -> ignoreResult(has, data));
    }

    /**
     * Discards the deleteItem response.
     */
    private static void ignoreResult(boolean has, String data) {
    }

    /**
     * Empty action given to the cannot-delay dialog as its confirm handler.
     */
    private static void noOp() {
    }

    /**
     * The parameter shadows the orderId field with its String form. The response's status picks
     * the next step in handleDelayResult, and only status 0 can lead to the extend request.
     */
    private void delayReceive(String orderId) {
        MallApi.cancelOrderByContext(mContext, orderId, (has, data) -> handleDelayResult(orderId, has, data));
    }

    /**
     * Status 0 asks for confirmation and calls delayReceiveNow on confirm. Statuses 1 and 2 show
     * cancelable dialogs with the delay_receive_count or cannot_delay_reason text. Status 3 shows
     * order_status_error. Any other status, or has false, does nothing.
     */
    private void handleDelayResult(String orderId, boolean has, OrderCancelEntity.CancelData data) {
        if (has) {
            if (data.getStatus() == 0) {
                DialogHelper.showSimpleConfirmDialog(mContext, () -> delayReceiveNow(orderId), getResources().getString(R.string.wether_delay_receive),
                        getResources().getString(R.string.delay_receive_notify));
            } else if (data.getStatus() == 1) {
                DialogHelper.showConfirmDialogCancelable(mContext, null, getResources().getString(R.string.delay_recice),
                        getResources().getString(R.string.delay_receive_count), true);
            } else if (data.getStatus() == 2) {
                DialogHelper.showConfirmDialogCancelable(mContext, () -> noOp(), getResources().getString(R.string.cannot_delay),
                        getResources().getString(R.string.cannot_delay_reason), true);
            } else if (data.getStatus() == 3) {
                ToastUtils.showResId(R.string.order_status_error);
            }
        }
    }

    /**
     * Forwards to requestExtendReceipt, which sends the id through
     * MallApi.confirmReceiptByContext.
     */
    private void delayReceiveNow(String orderId) {
        requestExtendReceipt(orderId);
    }

    private void requestExtendReceipt(String orderId) {
        MallApi.confirmReceiptByContext(mContext, orderId, (has, data) -> handleExtendReceiptResult(has, data));
    }

    /**
     * Shows extended_receipt_success only when has is true; the returned data is not read.
     */
    private static void handleExtendReceiptResult(boolean has, OrderStateEntity.OrderStateData data) {
        if (has) {
            ToastUtils.showResId(R.string.extended_receipt_success);
        }
    }
}
