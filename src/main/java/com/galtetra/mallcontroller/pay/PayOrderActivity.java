/*
 * Lets the user pick a payment method for one or more orders and hands payment to the matching
 * SDK. Two requests run independently: pay methods once from onCreate, and the first order's pay
 * info on every onResume. Each success bumps loadCount and calls refreshList, which builds the
 * list at a count of 2 and only redraws it later. The pay button creates a payment for the chosen
 * method, then starts Alipay, WeChat Pay or the CMB API. Results come back through mHandler, an
 * Rx2Bus PayResultEvent or onResp, and open WaitResultActivity or PayStateActivity with a "how"
 * tag.
 */
package com.galtetra.mallcontroller.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.galtetra.app.R;
import com.galtetra.event.SelectionClearedEvent;
import com.galtetra.daddylabbaselibrary.entity.PayResultEvent;
import com.galtetra.request.CartRequest;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.BackgroundTaskRunner;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.mallcontroller.order.PayStateActivity;
import com.galtetra.mallcontroller.order.WaitResultActivity;
import com.galtetra.mallentity.PayBody;
import com.galtetra.mallentity.PayMethodBody;
import com.galtetra.mallentity.PayMethodEntity;
import com.galtetra.daddylabbaselibrary.entity.PayResult;
import com.galtetra.mallentity.PayResultReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.PayWeChatEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayOrderActivity extends BaseActivity implements CMBEventHandler {
    /**
     * Created and registered on the first WeChat payment, then reused.
     */
    private IWXAPI api;
    private CMBApi cmbApi;
    /**
     * Counts successful loads from both requests: 0 or 1 means still waiting, 2 triggers list
     * setup, and more than 2 means an order-info reload.
     */
    private volatile int loadCount;
    private String orderJson;

    @BindView(4432)
    RecyclerView mRecyclerView;
    @BindView(4775)
    TextView tvGotoPay;
    /**
     * Parsed from the "order" extra; its orders list supplies the id used to fetch pay info and is
     * sent whole when the payment is created.
     */
    private PayMethodBody payBody;
    private int defaultMethod = 0;
    /**
     * Backs the adapter: at most one TYPE_HEADER item at index 0 with the countdown and amount,
     * followed by one TYPE_BODY item per pay method.
     */
    private List<PayMethodAdapter.PayItem> payItems = new ArrayList<>();
    /**
     * Filled by loadOrderInfo and read by every result path below, so it must have loaded before a
     * payment outcome or the pay button callback arrives.
     */
    private PayResultReturnEntity.DataBean orderData;
    private long maxTime = 0;
    /**
     * Created on the main thread, so the no-argument Handler uses the main looper; it receives the
     * Alipay result posted from the background thread in runAliPay.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what != 1) {
                return;
            }
            // message.obj is the map from PayTask.payV2; status "9000" opens WaitResultActivity
            // with how "1", and any other status opens PayStateActivity tagged "timeout".
            PayResult payResult = new PayResult((Map) message.obj);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                Intent intent = new Intent(PayOrderActivity.this.mContext, WaitResultActivity.class);
                intent.putExtra("how", "1");
                intent.putExtra("pay", JSON.toJSONString(PayOrderActivity.this.orderData));
                PayOrderActivity.this.startActivity(intent);
                PayOrderActivity.this.finish();
                return;
            }
            Intent intent2 = new Intent(PayOrderActivity.this.mContext, PayStateActivity.class);
            intent2.putExtra("tag", "timeout");
            intent2.putExtra("num", "" + PayOrderActivity.this.orderData.getPay_amount());
            intent2.putExtra("oid", PayOrderActivity.this.orderData.getOrder_id());
            intent2.putExtra("orderNo", PayOrderActivity.this.orderData.getOrder_no());
            intent2.putExtra("how", "1");
            PayOrderActivity.this.turnToActivityWithFinish(intent2);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.cmbApi = CMBApiFactory.createCMBAPI(this, "YOUR_CMB_APP_ID");
        initMallToolbarWithBack(2, "支付订单", R.mipmap.ic_back, () -> finish());
        this.toolbarTitle.setTextColor(Color.BLACK);
        this.orderJson = getIntent().getStringExtra("order");
        this.payBody = JSONObject.parseObject(this.orderJson, PayMethodBody.class);
        Log.d(this.TAG, this.orderJson);
        // Pay methods are requested only here, while order info is requested from onResume, so the
        // two results can arrive in either order.
        loadPayMethods(this.payBody);
        // Passes the launching intent to the CMB API so a response carried in it is delivered to
        // onResp.
        this.cmbApi.handleIntent(getIntent(), this);
        this.tvGotoPay.setOnClickListener(view -> {
            submitPay();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // PayResultEvent instances posted on Rx2Bus are handled on the main thread; the
        // subscription is registered through addDisposable.
        addDisposable(Rx2Bus.getInstance().toObservable(PayResultEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<PayResultEvent>) event -> onPayResultEvent(event)));
    }

    /**
     * Failure opens PayStateActivity tagged "timeout" with the event's own how value; success
     * opens WaitResultActivity with how "2" and finishes. Both branches read orderData.
     */
    private void onPayResultEvent(PayResultEvent event) throws Exception {
        if (!event.isSuccess()) {
            Intent intent = new Intent(this.mContext, PayStateActivity.class);
            intent.putExtra("tag", "timeout");
            intent.putExtra("num", "" + this.orderData.getPay_amount());
            intent.putExtra("oid", this.orderData.getOrder_id());
            intent.putExtra("orderNo", this.orderData.getOrder_no());
            intent.putExtra("how", event.getHow());
            turnToActivityWithFinish(intent);
        }
        if (event.isSuccess()) {
            Intent intent2 = new Intent(this.mContext, WaitResultActivity.class);
            intent2.putExtra("how", "2");
            intent2.putExtra("pay", JSON.toJSONString(this.orderData));
            startActivity(intent2);
            finish();
        }
    }

    /**
     * Synchronized because ++ on a volatile field is a separate read and write and is not atomic
     * by itself.
     */
    private synchronized void updateLoadCount() {
        this.loadCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on each resume keeps the countdown current after coming back from a payment
        // app.
        loadOrderInfo();
        Rx2Bus.getInstance().post(new SelectionClearedEvent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Routes a response that arrives in a new intent for this existing activity to onResp as
        // well.
        this.cmbApi.handleIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Also routes a response that comes back as an activity result to onResp.
        this.cmbApi.handleIntent(intent, this);
    }

    private void loadOrderInfo() {
        // With no orders nothing is requested, so loadCount never reaches 2 and the list is never
        // built; only the first order's id is used.
        if (this.payBody.getOrders().size() > 0) {
            CartRequest.getPayResult(this, String.valueOf(this.payBody.getOrders().get(0).getId()), new Callback<PayResultReturnEntity.DataBean>() {
                @Override
                public void callBack(boolean isSuccess, PayResultReturnEntity.DataBean dataBean) {
                    if (!isSuccess) {
                        return;
                    }
                    PayOrderActivity.this.orderData = dataBean;
                    // The countdown header is always kept at the top
                    if (PayOrderActivity.this.payItems.size() > 0 && PayOrderActivity.this.payItems.get(0).getItemType() == PayMethodAdapter.PayItem.TYPE_HEADER) {
                        PayOrderActivity.this.payItems.remove(0);
                    }
                    // Time left is order_time plus order_cancel minus system_time, then divided by
                    // 1000 for the header; e.g. 100000 + 1800000 - 700000 gives 1200000 and a
                    // header value of 1200.
                    PayOrderActivity.this.maxTime = (dataBean.getOrder_cancel() + dataBean.getOrder_time()) - dataBean.getSystem_time();
                    // Because any earlier header was removed above, repeated reloads replace the
                    // header instead of stacking new ones.
                    PayOrderActivity.this.payItems.add(0, new PayMethodAdapter.PayItem((int) (PayOrderActivity.this.maxTime / 1000), String.valueOf(dataBean.getPay_amount()), PayMethodAdapter.PayItem.TYPE_HEADER));
                    Log.e("id", String.valueOf(PayOrderActivity.this.payBody.getOrders().get(0).getId()));
                    Log.e("id", "" + PayOrderActivity.this.payBody.getOrders().get(0).getPay_amount());
                    PayOrderActivity.this.updateLoadCount();
                    PayOrderActivity.this.refreshList();
                }
            });
        }
    }

    private void refreshList() {
        // Set up the list once both the order info and the pay methods have arrived
        if (this.loadCount == 2) {
            ((SimpleItemAnimator) this.mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // This runs only on the pass where the count is exactly 2, so the layout manager,
            // adapter and click listener are set once.
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            this.mRecyclerView.setAdapter(new PayMethodAdapter(this.payItems, () -> onAdapterCompleted()));
            ((PayMethodAdapter) this.mRecyclerView.getAdapter()).setOnItemChildClickListener((adapter, view, position) -> {
                // Only taps on the rl_pay_method child change the selection, and the first such
                // tap enables the pay button.
                if (view.getId() == R.id.rl_pay_method) {
                    this.tvGotoPay.setEnabled(true);
                    for (int i2 = 0; i2 < this.payItems.size(); i2++) {
                        if (this.payItems.get(i2).getItemType() == PayMethodAdapter.PayItem.TYPE_BODY) {
                            // Selects the tapped body item and deselects every other body item;
                            // the header is left alone.
                            this.payItems.get(i2).setSelected(i2 == position);
                        }
                    }
                    // Starts at 1 and covers size - 1 items so everything except the header is
                    // redrawn; e.g. with 4 items, positions 1 to 3 refresh.
                    this.mRecyclerView.getAdapter().notifyItemRangeChanged(1, this.payItems.size() - 1);
                }
            });
        } else if (this.loadCount > 2) {
            // Later reloads change only the header, but the whole list is redrawn.
            this.mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private static void onAdapterCompleted() {
    }

    /**
     * Returns the pay type of the first body item that reports isChecked, or 0 when none does; 0
     * matches no branch in onPayCreated, so no payment starts.
     */
    private int getCurrentPayMethod() {
        for (PayMethodAdapter.PayItem payItem : this.payItems) {
            if (payItem.isChecked() && payItem.getItemType() == PayMethodAdapter.PayItem.TYPE_BODY) {
                return payItem.getPayType();
            }
        }
        return 0;
    }

    private void loadPayMethods(PayMethodBody payMethodBody) {
        CartRequest.getPayMethods(this, payMethodBody, (isSuccess, dataBean) -> onPayMethodsLoaded(isSuccess, dataBean));
    }

    /**
     * On success adds one body item per returned method code and marks the first as the default;
     * on failure it returns without counting, so the list is never built.
     */
    private void onPayMethodsLoaded(boolean isSuccess, PayMethodEntity.DataBean dataBean) {
        if (!isSuccess) {
            return;
        }
        for (int i = 0; i < dataBean.getMethods().size(); i++) {
            this.payItems.add(new PayMethodAdapter.PayItem(dataBean.getMethods().get(i).getCode(), PayMethodAdapter.PayItem.TYPE_BODY, i == 0));
        }
        updateLoadCount();
        refreshList();
    }

    /**
     * The method is read before the request, so the callback uses the method chosen at tap time
     * even if the selection changes while the request runs.
     */
    private void submitPay() {
        final int currentPayMethod = getCurrentPayMethod();
        CartRequest.createPay(this, new PayBody(1, "", currentPayMethod, this.payBody.getOrders()),
                (isSuccess, dataBean) -> onPayCreated(currentPayMethod, isSuccess, dataBean));
    }

    /**
     * A failed request opens PayStateActivity tagged "invalid". A zero-amount order skips every
     * SDK and opens a "success" state with amount "0.0" and how "0". Otherwise pay_data goes to
     * Alipay for method 1, WeChat for 2 or CMB for 3, and any other code does nothing.
     */
    private void onPayCreated(int payMethod, boolean isSuccess, PayReturnEntity.DataBean dataBean) {
        if (isSuccess) {
            if (dataBean.isIs_zero_amount()) {
                Intent intent = new Intent(this.mContext, PayStateActivity.class);
                intent.putExtra("tag", "success");
                intent.putExtra("num", "0.0");
                intent.putExtra("oid", this.orderData.getOrder_id());
                intent.putExtra("orderNo", this.orderData.getOrder_no());
                intent.putExtra("how", "0");
                turnToActivityWithFinish(intent);
                return;
            }
            String pay_data = dataBean.getPay_data();
            if (payMethod == 1) {
                aliPay(pay_data);
                return;
            } else if (payMethod == 2) {
                try {
                    // pay_data is parsed into the WeChat pay fields; any exception from parsing or
                    // sending is only printed.
                    wxPay(JSON.parseObject(pay_data, PayWeChatEntity.DataBean.PayDataBean.class));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else if (payMethod == 3) {
                CMBRequest request = new CMBRequest();
                request.requestData = pay_data;
                request.CMBJumpAppUrl = getString(R.string.cmbmobilebank_schema2);
                request.CMBH5Url = getString(R.string.h5url2);
                request.method = "pay";
                // The CMB request needs at least one of the app jump URL and the H5 URL, both read
                // from string resources.
                if (TextUtils.isEmpty(request.CMBH5Url) && TextUtils.isEmpty(request.CMBJumpAppUrl)) {
                    Toast.makeText(this, "调用失败,cmbJumpUrl,h5Url不能同时为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    try {
                        // sendReq can reject the request with IllegalArgumentException, whose text
                        // is shown in a toast.
                        this.cmbApi.sendReq(request);
                        return;
                    } catch (IllegalArgumentException e) {
                        Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                return;
            }
        }
        Intent intent2 = new Intent(this.mContext, PayStateActivity.class);
        intent2.putExtra("tag", "invalid");
        intent2.putExtra("num", "" + this.orderData.getPay_amount());
        intent2.putExtra("oid", this.orderData.getOrder_id());
        intent2.putExtra("orderNo", this.orderData.getOrder_no());
        turnToActivityWithFinish(intent2);
    }

    private void aliPay(final String orderInfo) {
        // PayTask.payV2 blocks, so it runs off the main thread through BackgroundTaskRunner.
        BackgroundTaskRunner.getInstance().execute(() -> runAliPay(orderInfo));
    }

    private void runAliPay(String orderInfo) {
        // Blocks until the Alipay flow returns its result map, which is posted to mHandler with
        // what = 1, the only what value it handles.
        Map<String, String> payV2 = new PayTask((Activity) this.mContext).payV2(orderInfo, true);
        Log.i("msp", payV2.toString());
        Message message = new Message();
        message.what = 1;
        message.obj = payV2;
        this.mHandler.sendMessage(message);
    }

    private void wxPay(PayWeChatEntity.DataBean.PayDataBean payDataBean) {
        if (this.api == null) {
            this.api = WXAPIFactory.createWXAPI(this.mContext, null);
            this.api.registerApp("YOUR_WECHAT_APP_ID");
        }
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = payDataBean.getPartnerid();
        payReq.prepayId = payDataBean.getPrepayid();
        // The package value is fixed; partner id, prepay id, nonce, timestamp and sign are copied
        // unchanged from the server's pay_data.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = payDataBean.getNoncestr();
        payReq.timeStamp = payDataBean.getTimestamp();
        payReq.sign = payDataBean.getSign();
        // transaction carries the serialized order body with the request.
        payReq.transaction = JSON.toJSONString(this.payBody);
        this.api.sendReq(payReq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after both loads succeeded, so it is checked for null before
        // release.
        if (this.mRecyclerView.getAdapter() != null) {
            ((PayMethodAdapter) this.mRecyclerView.getAdapter()).release();
        }
    }

    @Override
    public void onResp(CMBResponse response) {
        // Only respCode 0 is acted on and opens WaitResultActivity with how "3"; every response,
        // successful or not, is logged through PayLogger.
        if (response.respCode == 0) {
            Log.e("paydebug", "招行支付成功");
            Intent intent = new Intent(this.mContext, WaitResultActivity.class);
            intent.putExtra("pay", JSON.toJSONString(this.orderData));
            intent.putExtra("how", "3");
            startActivity(intent);
            finish();
        }
        PayLogger.getInstance().log(String.format("onResp：respcode:%s.respmsg:%s", response.respCode, response.respMsg));
    }
}
