/*
 * Shows the outcome of a mall order payment, chosen by the "tag" extra, together with order
 * details fetched from the server. onCreate reads the extras, starts the pay-result request and
 * switches between the success and failure layouts. The request's callback later fills in the
 * order number, amount and fail message, and for the two invalid tags it starts a countdown to the
 * order's cancel time. After a successful payment the screen also requests the order's coupons and
 * shows them in a CouponDialog whose choices can open the customer-service chat, the coupon list
 * or the mall home. The callbacks read payStatus and orderId, so onCreate must set both before it
 * sends any request.
 */
package com.galtetra.mallcontroller.order;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.bus.event.PayResultEvent;
import com.galtetra.request.CartRequest;
import com.galtetra.dialog.CouponDialog;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.TimeUtils;
import com.galtetra.daddylabbaselibrary.utils.PriceFormatUtils;
import com.galtetra.mallcontroller.coupon.CouponActivity;
import com.galtetra.mallentity.CouponManEntity;
import com.galtetra.mallentity.PayResultReturnEntity;
import com.galtetra.daddylabbaselibrary.view.CountDownView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PayStateActivity extends BaseActivity {
    /**
     * Payment method code from the "how" extra; only "0" to "3" get a label in the success view.
     */
    private String payWay;
    private String payAmount;
    private String payStatus;
    /**
     * Order id from the "oid" extra, 0 when absent; both the pay-result and coupon requests use
     * it.
     */
    private int orderId;
    /**
     * Time left before the order is cancelled, computed in showPayResult from server times; only
     * the invalid statuses turn it into a countdown.
     */
    private long remainingMillis;
    private volatile int loadCount;
    /**
     * Views bound by PayStateActivity_ViewBinding; onCreate shows either this success scroll or
     * the llPayFail group, never both.
     */
    @BindView (R2.id.scroll_pay_success)
     ScrollView scrollPaySuccess;
    @BindView (R2.id.tv_price)
    TextView tvPrice;
    @BindView (R2.id.tv_goto_mall)
    TextView tvGotoMall;
    @BindView(R2.id.tv_order)
    TextView tvOrder;
    @BindView(R2.id.tv_pay)
    TextView tvPay;
    @BindView(R2.id.tv_goto_order)
    TextView tvGotoOrder;
    @BindView(R2.id.ll_pay_fail)
    LinearLayout llPayFail;
    @BindView(R2.id.tv_status_fail)
    TextView tvStatusFail;
    @BindView(R2.id.tv_pay_fail)
    TextView tvPayFail;
    @BindView(R2.id.tv_repay)
    TextView tvRepay;
    @BindView(R2.id.tv_goto_detail)
    TextView tvGotoDetail;
    /**
     * Shown only for the "invalid" tag; "submit_invalid" hides it but keeps the countdown.
     */
    @BindView(R2.id.rl_invalid)
    RelativeLayout rlInvalid;
    @BindView(R2.id.tv_pay_invalid_sum)
    TextView tvPayInvalidSum;
    @BindView(R2.id.rl_count_down)
    RelativeLayout rlCountDown;
    @BindView(R2.id.count_down)
    CountDownView countDownView;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_state;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, "支付状态", R.mipmap.ic_back, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        toolbarTitle.setTextColor(Color.BLACK);
        // These four extras match the ones WaitResultActivity puts before starting this screen; a
        // missing "oid" yields 0.
        payStatus = getIntent().getStringExtra("tag");
        payWay = getIntent().getStringExtra("how");
        orderId = getIntent().getIntExtra("oid", 0);
        payAmount = getIntent().getStringExtra("num");
        // The request is sent for every status, so the order number and fail text are filled in
        // whichever layout ends up visible.
        loadPayResult();
        if ("success".equals(payStatus)) {
            // Coupons are requested only after a successful payment.
            loadCoupons();
            //支付成功
            toolbarTitle.setText("支付成功");
            llPayFail.setVisibility(View.GONE);
            scrollPaySuccess.setVisibility(View.VISIBLE);
            // The price is the raw "num" string with no formatting, unlike tvPayInvalidSum, which
            // goes through PriceFormatUtils.
            tvPrice.setText(" ¥ "+payAmount);
            // Each known payment code sets a fixed label; any other code leaves the layout's own
            // text in tvPay.
            if ("1".equals(payWay)) {
                tvPay.setText("支付宝支付");
            }
            if ("2".equals(payWay)) {
                tvPay.setText("微信支付");
            }
            if ("3".equals(payWay)) {
                tvPay.setText("招行一网通支付");
            }
            if ("0".equals(payWay)) {
                tvPay.setText("0元购");
            }
        } else if ("invalid".equals(payStatus)) {
            //支付异常
            toolbarTitle.setText("支付异常");
            tvStatusFail.setText("支付异常");
            // Invalid payment: the countdown, the invalid block and the fail layout are visible
            // and the success scroll is hidden.
            rlCountDown.setVisibility(View.VISIBLE);
            rlInvalid.setVisibility(View.VISIBLE);
            llPayFail.setVisibility(View.VISIBLE);
            scrollPaySuccess.setVisibility(View.GONE);
        }
        else if ("submit_invalid".equals(payStatus)) {
            //支付异常
            toolbarTitle.setText("支付异常");
            tvStatusFail.setText("支付异常");
            rlCountDown.setVisibility(View.VISIBLE);
            // Same as "invalid" except that the invalid block stays hidden.
            rlInvalid.setVisibility(View.GONE);
            llPayFail.setVisibility(View.VISIBLE);
            scrollPaySuccess.setVisibility(View.GONE);
        } else {
            //支付失败，订单超时未支付
            rlCountDown.setVisibility(View.GONE);
            toolbarTitle.setText("支付失败");
            rlInvalid.setVisibility(View.GONE);
            llPayFail.setVisibility(View.VISIBLE);
            scrollPaySuccess.setVisibility(View.GONE);
        }
    }
    /**
     * Stops the countdown; the null check covers bindings that were already cleared, since unbind
     * sets countDownView to null.
     */
    public void cancelTimerTask() {
        if (countDownView != null) {
            countDownView.cancel();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Every pause posts PayResultEvent 0, 1 and 2 on Rx2Bus, not only the final one, so
        // subscribers hear it again each time the user moves to the chat, the coupon list or the
        // home screen.
        Rx2Bus.getInstance().post(new PayResultEvent(0));
        Rx2Bus.getInstance().post(new PayResultEvent(1));
        Rx2Bus.getInstance().post(new PayResultEvent(2));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that it does not keep running after the screen is gone.
        cancelTimerTask();
    }
    @OnClick({R2.id.tv_goto_mall, R2.id.tv_goto_order, R2.id.tv_repay, R2.id.tv_goto_detail})
    public void onViewClicked(final View view) {
        int i = view.getId();
        if (i == R.id.tv_goto_mall) {
            // Home is opened and this screen finished before "gotomall" is posted on EventBus for
            // any listener.
            UgcRouterProxy.goMainDefault();
            finish();
            EventBus.getDefault().post("gotomall");
        } else if (i == R.id.tv_goto_detail || i == R.id.tv_goto_order) {
            // Both the detail and order buttons only close this screen.
            finish();
        } else if (i == R.id.tv_repay) {
            // The repay button does not start a payment here: it fetches service info for the
            // persisted UID, and openServiceOnRepay then opens the customer-service chat.
            CartRequest.requestServiceInfo((String) CacheManager.getInstance().getPersistent("UID"), mContext, this::openServiceOnRepay);
        }
    }
    /**
     * Runs as the request callback; a failed request or an unavailable chat service does nothing.
     */
    private void openServiceOnRepay(boolean isSuccess, String data) {
        if (isSuccess) {
            // Expects a JSON object with "staffid", "groupid" and "data"; a missing key gives a
            // null string, which the emptiness checks below skip.
            JSONObject jsonObject = JSON.parseObject(data);
            String staffId = jsonObject.getString("staffid");
            String groupId = jsonObject.getString("groupid");
            String userInfo = jsonObject.getString("data");
            if (Unicorn.isServiceAvailable()) {
                ConsultSource source = new ConsultSource("www.mall.example", "UserName", "商品详情");
                // Group and staff ids are parsed as longs only when present; Long.parseLong throws
                // NumberFormatException for non-numeric text.
                if (!TextUtils.isEmpty(groupId)) {
                    source.groupId = Long.parseLong(groupId);
                }
                if (!TextUtils.isEmpty(staffId)) {
                    source.staffId = Long.parseLong(staffId);
                }
                // User info is set on Unicorn only when the server sent a "data" payload, and it
                // is set before the chat opens so the session carries it.
                if (!TextUtils.isEmpty(userInfo)) {
                    YSFUserInfo userInfo1 = new YSFUserInfo();
                    userInfo1.userId = (String) CacheManager.getInstance().getPersistent("UID");
                    userInfo1.authToken = "auth-token-from-user-server";
                    userInfo1.data = userInfo;
                    Unicorn.setUserInfo(userInfo1);
                }
                Unicorn.openServiceActivity(mContext, "好物商城", source);
            }
        }
    }
    private void loadCoupons() {
        // The callback receives the full coupon list for orderId.
        CartRequest.requestCoupons(orderId,this,this::showCoupons);
    }
    private void showCoupons(boolean isSuccess, List<CouponManEntity> couponsFullList) {
        // Nothing is shown when the request fails or the list is empty.
        if (isSuccess && couponsFullList.size() > 0) {
            //这里做优惠券的展示,包括加购物券
            List<CouponManEntity> couponsList = new ArrayList<>();
            List<CouponManEntity> couponsAllList = new ArrayList<>();
            // Entries with coupon_id 0 go to couponsAllList and all others to couponsList; for
            // example [A id 0, B id 7] gives couponsAllList [A] and couponsList [B].
            for (CouponManEntity icoupon : couponsFullList) {
                if (icoupon.coupon_id == 0) {
                    couponsAllList.add(icoupon);
                } else {
                    couponsList.add(icoupon);
                }
            }
            // Here every entry had coupon_id 0 and the full list was non-empty, so couponsAllList
            // has at least one element and get(0) below is in range.
            if (couponsList.size() == 0) {
                //没有自己的优惠券
                List<CouponManEntity> fullList = new ArrayList<>();
                // The dialog gets exactly two entries: the one built with true at index 0 and the
                // first coupon with id 0; any further id-0 coupons are not shown.
                fullList.add(0, new CouponManEntity(true));
                fullList.add(couponsAllList.get(0));
                CouponDialog.show(mContext, fullList, PayStateActivity::onNoCouponDialogDismiss,
                        (position) -> onCouponChosen(fullList, position), "");
            } else {
                //有自己的优惠券
                couponsList.add(0, new CouponManEntity(true));
                CouponDialog.show(mContext, couponsList, PayStateActivity::onCouponDialogDismiss,
                        (position) -> onCouponDialogChoice(couponsList, position), "");
            }
        }
    }
    private static void onNoCouponDialogDismiss() {
    }
    /**
     * Handles a pick from the two-entry dialog. Position 1 opens the chat. Position 2 goes to the
     * mall home and closes this screen, but only if the coupon at index 1 has scope "all".
     * Position 3 opens CouponActivity. Other positions do nothing.
     */
    private void onCouponChosen(List<CouponManEntity> fullList, int position) {
        if (1 == position) {
            CartRequest.requestServiceInfo((String) CacheManager.getInstance().getPersistent("UID"), mContext, this::openServiceOnCouponPick);
        }
        if (2 == position && fullList.get(1).coupon_scope.equals("all")) {
            EventBus.getDefault().post("gotomall");
            UgcRouterProxy.goMainDefault();
            finish();
        }
        if (3 == position) {
            CouponActivity.launch(mContext);
        }
    }
    /**
     * Same steps as openServiceOnRepay: parse the staff, group and user data, then open the chat
     * if the service is available.
     */
    private void openServiceOnCouponPick(boolean isSuccess, String data) {
        if (isSuccess) {
            JSONObject jsonObject = JSON.parseObject(data);
            String staffId = jsonObject.getString("staffid");
            String groupId = jsonObject.getString("groupid");
            String userInfo = jsonObject.getString("data");
            if (Unicorn.isServiceAvailable()) {
                ConsultSource source = new ConsultSource("www.mall.example", "UserName", "商品详情");
                if (!TextUtils.isEmpty(groupId)) {
                    source.groupId = Long.parseLong(groupId);
                }
                if (!TextUtils.isEmpty(staffId)) {
                    source.staffId = Long.parseLong(staffId);
                }
                if (!TextUtils.isEmpty(userInfo)) {
                    YSFUserInfo userInfo1 = new YSFUserInfo();
                    userInfo1.userId = (String) CacheManager.getInstance().getPersistent("UID");
                    userInfo1.authToken = "auth-token-from-user-server";
                    userInfo1.data = userInfo;
                    Unicorn.setUserInfo(userInfo1);
                }
                Unicorn.openServiceActivity(mContext, "好物商城", source);
            }
        }
    }
    /**
     * Like onCouponChosen, but position 2 goes home for any scope except "inc" on the first own
     * coupon (index 1, after the inserted entry), and it does not finish this screen.
     */
    private void onCouponDialogChoice(List<CouponManEntity> couponsList, int position) {
        if (1 == position) {
            CartRequest.requestServiceInfo((String) CacheManager.getInstance().getPersistent("UID"), mContext, this::openServiceOnCouponDialog);
        }
        if (2 == position && !(couponsList.get(1).coupon_scope.equals("inc"))) {
            EventBus.getDefault().post("gotomall");
            UgcRouterProxy.goMainDefault();
        }
        if (3 == position) {
            CouponActivity.launch(mContext);
        }
    }
    private static void onCouponDialogDismiss() {
    }
    /**
     * Same steps as openServiceOnRepay, used when the chat is opened from the own-coupon dialog.
     */
    private void openServiceOnCouponDialog(boolean isSuccess, String data) {
        if (isSuccess) {
            JSONObject jsonObject = JSON.parseObject(data);
            String staffId = jsonObject.getString("staffid");
            String groupId = jsonObject.getString("groupid");
            String userInfo = jsonObject.getString("data");
            if (Unicorn.isServiceAvailable()) {
                ConsultSource source = new ConsultSource("www.mall.example", "UserName", "商品详情");
                if (!TextUtils.isEmpty(groupId)) {
                    source.groupId = Long.parseLong(groupId);
                }
                if (!TextUtils.isEmpty(staffId)) {
                    source.staffId = Long.parseLong(staffId);
                }
                if (!TextUtils.isEmpty(userInfo)) {
                    YSFUserInfo userInfo1 = new YSFUserInfo();
                    userInfo1.userId = (String) CacheManager.getInstance().getPersistent("UID");
                    userInfo1.authToken = "auth-token-from-user-server";
                    userInfo1.data = userInfo;
                    Unicorn.setUserInfo(userInfo1);
                }
                Unicorn.openServiceActivity(mContext, "好物商城", source);
            }
        }
    }
    private void loadPayResult(){
      // The order id is sent as a string, and the response drives showPayResult.
      CartRequest.requestPayResult(this, String.valueOf(orderId), this::showPayResult);
    }
    private void showPayResult(boolean isSuccess, PayResultReturnEntity.DataBean data) {
        // Only a successful response changes the views; after a failure the order number, amount
        // and fail text keep their layout text.
        if (isSuccess) {
            tvOrder.setText(data.getOrder_no());
            // Time left is the cancel window plus the order time minus the server time: with
            // order_time 1,000,000, order_cancel 900,000 and system_time 1,600,000 it is 300,000,
            // which becomes a 300-second countdown.
            remainingMillis = data.getOrder_cancel()+data.getOrder_time()-data.getSystem_time();
            loadCount++;
            // Only the two invalid tags run the countdown, matching the views onCreate made
            // visible for them.
            if (payStatus.equals("invalid")||payStatus.equals("submit_invalid")) {
               // An order already past its cancel time starts the countdown at 0 rather than at a
               // negative value.
               if (remainingMillis<0){
                   remainingMillis = 0;
               }
               // The int cast applies before the division, so the long is narrowed first and then
               // divided by 1000 to get seconds.
               countDownView.startCountDown((int) remainingMillis / 1000, PayStateActivity::postEmptyToMain);
            }
            tvPayInvalidSum.setText("¥"+PriceFormatUtils.formatPrice("" + data.getPay_amount()));
            // The reserve window shown here is the full cancel window, counted from order
            // creation.
            if ("timeout".equals(getIntent().getStringExtra("tag"))) {
                tvPayFail.setText("该订单会为您保留" + TimeUtils.toMinutes(data.getOrder_cancel())+"分钟(订单生成算起)," + TimeUtils.toMinutes(data.getOrder_cancel())+ "分钟内如果还未付款，系统将自动取消订单");
            } else if ("fail".equals(getIntent().getStringExtra("tag")) || "submit_invalid".equals(getIntent().getStringExtra("tag"))) {
                // Used for both "fail" and "submit_invalid"; a "success" tag matches no branch, so
                // tvPayFail keeps its layout text.
                tvPayFail.setText("如已支付成功，请稍后查看订单状态，如果订单状态一直未刷新，请联系客服处理");
            } else if ("invalid".equals(getIntent().getStringExtra("tag"))) {
                tvPayFail.setText("若您支付成功，系统将在5min内原路退款，请关注您的支付渠道，若仍有疑问请联系客服");
            }
        }
    }
    // 倒计时结束后切回主线程
    private static void postEmptyToMain(){
        // A Handler on the main looper makes the posted task run on the UI thread, whichever
        // thread the countdown callback comes from.
        new Handler(Looper.getMainLooper()).post(() -> onMainTaskRun());
    }
    private static void onMainTaskRun(){
        //空方法
    }
}
