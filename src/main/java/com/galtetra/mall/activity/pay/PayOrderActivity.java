/*
 * Runs the order payment screen: the order JSON becomes the pay-method body, two pay-method rows
 * are added on create, and each resume fetches the first order's pay result to put a countdown
 * header at the top of the list. The adapter is set only once both loads are in, tracked by
 * loadStep. The pay button posts the chosen channel and orders, then hands the returned pay data
 * to PayTask on a background thread, whose result comes back through timeoutHandler, or to IWXAPI,
 * while PayResultEvent posts on the Rx bus are handled too. Each outcome opens a wait-result or
 * pay-state page.
 */
package com.galtetra.mall.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayMethodBody;
import com.galtetra.daddylabbaselibrary.entity.PayResult;
import com.galtetra.daddylabbaselibrary.entity.PayResultEvent;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.PayWeChatEntity;
import com.galtetra.daddylabbaselibrary.event.EnterPayEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.BackgroundTaskRunner;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.request.MallApi;
import com.galtetra.mall.entity.PayResultReturnEntity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayOrderActivity extends BaseActivity {

    String orderJson;
    private IWXAPI api;
    private PayMethodBody payMethod;
    private PayResultReturnEntity.PayResultData payResult;
    @BindView(R.id.tv_goto_pay)
    TextView tvGotoPay;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Counts finished loads: 1 after the pay-method rows are added, 2 once the first pay result
     * arrives, and it stays at 2 afterwards.
     */
    private volatile int loadStep;
    private int pageIndex = 0;

    /**
     * Shared list model of PayOrderAdapter: once a pay result arrives, index 0 holds the type-17
     * countdown header and the type-34 rows after it are the pay methods.
     */
    private List<PayOrderAdapter.PayOrderItem> payItems = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMallToolbarWithBack(2, "支付订单", R.mipmap.ic_back, () -> exit());
        toolbarTitle.setTextColor(Color.BLACK);

        payMethod = JSONObject.parseObject(orderJson, PayMethodBody.class);
        Log.d(TAG, orderJson);
        populatePayMethods(payMethod);
        tvGotoPay.setOnClickListener(this::onPayClick);
        // PayResultEvent posts are observed on the main thread so onPayResult can start pages; the
        // subscription goes to addDisposable.
        addDisposable(
                Rx2Bus.getInstance().toObservable(PayResultEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<PayResultEvent>) event -> onPayResult(event)));
    }

    private void exit() {
        finish();
    }

    private void onPayClick(View view) {
        submitPay();
    }

    private void onPayResult(PayResultEvent event) throws Exception {
        // A failed event opens the pay-state page with the event's how value and "timeout" but
        // leaves this screen open; success opens the wait-result page with "2" and closes it.
        if (event.isSuccess() == false) {
            MallRouterProxy.goPayStatePage(payResult.getStatus(), "" + payResult.getAmount(), event.getHow(), "timeout");
        }
        if (event.isSuccess()) {
            MallRouterProxy.goWaitResultPage("2", JSON.toJSONString(payResult));
            finish();
        }
    }

    /**
     * synchronized so concurrent increments are not lost; the field is volatile so setupList sees
     * the latest count.
     */
    private synchronized void advanceStep() {
        loadStep++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the header and its countdown are refreshed
        // whenever the screen comes back.
        requestPayResult();
        Rx2Bus.getInstance().post(new EnterPayEvent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestPayResult() {
        // Only the first order's id is queried; with no orders nothing is fetched, loadStep stays
        // at 1 and the list is never shown.
        if (payMethod.getOrders().size() > 0) {
            MallApi.getPayResult(this, String.valueOf(payMethod.getOrders().get(0).getId()), new Callback<PayResultReturnEntity.PayResultData>() {
                @Override
                public void callBack(boolean isSuccess, PayResultReturnEntity.PayResultData data) {
                    if (isSuccess) {
                        payResult = data;
                        // Drops an earlier header so there is at most one type-17 item, always at
                        // index 0.
                        if (payItems.size() > 0 && payItems.get(0).getItemType() == 17) {
                            payItems.remove(0);
                        }
                        // The countdown is pay time minus create time, for example 900000 ms gives
                        // a header of 900 seconds.
                        remainingMillis = data.getPayTime() - data.getCreateTime();
                        payItems.add(0, new PayOrderAdapter.PayOrderItem((int) (remainingMillis / 1000), String.valueOf(data.getAmount()), 17));
                        Log.e("id", String.valueOf(payMethod.getOrders().get(0).getId()));
                        Log.e("id", payMethod.getOrders().get(0).getPay_amount() + "");
                        // First result: loadStep goes from 1 to 2 and setupList builds the list.
                        // Later results: the running countdown is stopped before setupList
                        // replaces the adapter.
                        if (loadStep < 2) {
                            advanceStep();
                        } else {
                            // A header view's countdown starts only once, so the list is built
                            // again with a new header.
                            ((PayOrderAdapter) mRecyclerView.getAdapter()).stopCountDown();
                        }
                        setupList();
                    }
                }
            });
        }
    }

    private static void onReload() {
    }

    private long remainingMillis = 0;

    private void setupList() {
        // the list is built once both the pay methods and the pay result are in
        if (loadStep == 2) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // Each call with loadStep at 2 creates a new adapter from the current payItems, which
            // restarts the header countdown.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            mRecyclerView.setAdapter(new PayOrderAdapter(payItems, () -> onReload()));
            ((PayOrderAdapter) mRecyclerView.getAdapter()).setOnItemChildClickListener((adapter, view, position) -> onPayMethodClick(adapter, view, position));
        }
    }

    private void onPayMethodClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on a pay-method row count: the row at the tapped position becomes checked and
        // every other type-34 row is unchecked.
        if (view.getId() == R.id.rl_pay_method) {
            tvGotoPay.setEnabled(true);
            for (int i = 0; i < payItems.size(); i++) {
                if (payItems.get(i).getItemType() == 34) {
                    payItems.get(i).setChecked(i == position);
                }
            }
            // Position 0 is the header and is skipped; the count covers all rows after it.
            mRecyclerView.getAdapter().notifyItemRangeChanged(1, payItems.size() - 1);
        }
    }

    /**
     * The checked pay-method row's countdown field carries its channel number, 2 for the first row
     * and 1 for the second as built in populatePayMethods; 0 means none is checked.
     */
    private int getSelectedChannel() {
        for (PayOrderAdapter.PayOrderItem item : payItems) {
            if (item.checked && item.getItemType() == 34)
                return item.getCountdown();
        }
        return 0;
    }

    private void populatePayMethods(PayMethodBody payMethod) {
        List<PayOrderAdapter.PayOrderItem> temp = new ArrayList<>();
        // Channel 2, checked from the start, so a pay tap works before any row is touched.
        PayOrderAdapter.PayOrderItem aliPay = new PayOrderAdapter.PayOrderItem(2, 34, true);
        aliPay.checked = true;
        temp.add(aliPay);
        PayOrderAdapter.PayOrderItem wxPay = new PayOrderAdapter.PayOrderItem(1, 34, false);
        temp.add(wxPay);
        payItems.addAll(temp);
        // First of the two loads, so setupList returns without building yet.
        advanceStep();
        setupList();
        tvGotoPay.setEnabled(true);
    }

    private void submitPay() {
        int channel = getSelectedChannel();
        // The reply goes to onPayDataReturned together with the channel picked here.
        MallApi.payForOrder(this, new PayBody(1, "", channel, payMethod.getOrders()), (isSuccess, data) -> onPayDataReturned(channel, isSuccess, data));
    }

    private void onPayDataReturned(int channel, boolean isSuccess, PayReturnEntity.DataBean data) {
        if (isSuccess) {
            // A zero-amount order skips both channels and goes straight to the pay-state page as a
            // success.
            if (data.isIs_zero_amount()) {
                MallRouterProxy.goPayStatePage(payResult.getStatus(), "0.0", "0", "success");
                finish();
            } else {
                String pay_data = data.getPay_data();
                // Channel 1 sends the raw pay data to PayTask and channel 2 parses it into request
                // fields for IWXAPI; any other channel, such as 0 with nothing checked, does
                // nothing.
                if (channel == 1) {
                    handlePayData(pay_data);
                } else if (channel == 2) {
                    try {
                        PayWeChatEntity.DataBean.PayDataBean payBody = JSON.parseObject(pay_data, PayWeChatEntity.DataBean.PayDataBean.class);
                        launchWeChatPay(payBody);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (payResult != null) {
            MallRouterProxy.goPayStatePage(payResult.getStatus(), "" + payResult.getAmount(), "0", "invalid");
            finish();
        }
    }

    private void launchWeChatPay(PayWeChatEntity.DataBean.PayDataBean payData) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mContext, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = payData.getPartnerid();
        payReq.prepayId = payData.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = payData.getNoncestr();
        payReq.timeStamp = payData.getTimestamp();
        payReq.sign = payData.getSign();
        payReq.transaction = JSON.toJSONString(payMethod);
        api.sendReq(payReq);
    }

    private void handlePayData(String payData) {
        // payV2 is a blocking call, so it runs off the main thread; its result map reaches
        // timeoutHandler as a what=1 message.
        BackgroundTaskRunner.getInstance().execute(() -> {
            Map<String, String> result = new PayTask(this).payV2(payData, true);
            Message message = new Message();
            message.what = 1;
            message.obj = result;
            timeoutHandler.sendMessage(message);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only once loadStep has reached 2, so it may still be null here.
        if (mRecyclerView.getAdapter() != null)
            ((PayOrderAdapter) mRecyclerView.getAdapter()).stopCountDown();
    }

    private final Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // Status "9000" opens the wait-result page with "1", any other status opens the
                // pay-state page with "timeout", and both close this screen.
                if (TextUtils.equals(resultStatus, "9000")) {
                    MallRouterProxy.goWaitResultPage("1", JSON.toJSONString(PayOrderActivity.this.payResult));
                    finish();
                } else {
                    MallRouterProxy.goPayStatePage(PayOrderActivity.this.payResult.getStatus(), PayOrderActivity.this.payResult.getAmount() + "", "1", "timeout");
                    finish();
                }
            }
        }
    };
}
