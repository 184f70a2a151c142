/*
 * Waits about ten seconds for the server to confirm a payment, then moves to PayStateActivity with
 * the outcome. onCreate parses the payment data from the "pay" extra and starts two one-second
 * loops. The first is a CountDownTimer that polls the order's pay result on each tick. The second
 * is a self-reposting runnable on timeoutHandler, and each of its dispatches counts
 * remainingSeconds down on screen. Poll results become messages to resultHandler, which stops the
 * timer and jumps on a final result; the timer's end sends a fail message, and the on-screen count
 * reaching zero jumps with "timeout".
 */
package com.galtetra.mallcontroller.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.api.OrderApi;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.bus.event.OrderRefreshEvent;
import com.galtetra.bus.event.PayResultEvent;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.mallentity.PayResultReturnEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WaitResultActivity extends BaseActivity {
    private String payWay;
    /**
     * Parsed once in onCreate from the "pay" extra; its order id drives polling, and its amount,
     * id and order number are forwarded.
     */
    private PayResultReturnEntity.DataBean payResult;
    private int pollCount=0;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wait_result;
    }
    @BindView(R2.id.tv_time)
    TextView tvTime;
    /**
     * Seconds shown in tvTime, decremented once for each message that timeoutHandler dispatches.
     */
    int remainingSeconds = 10;
    CountDownTimer countDownTimer;
    /**
     * dispatchMessage is overridden rather than handleMessage so that posted runnables count too:
     * each pollRunnable run reposts itself and then decrements, so 10 dispatches about one second
     * apart take the count from 10 to 0.
     */
    private final Handler timeoutHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            remainingSeconds--;
            tvTime.setText(remainingSeconds + "s");
            // At zero the polling timer is cancelled and the screen jumps with the "timeout" tag.
            if (remainingSeconds == 0) {
                countDownTimer.cancel();
                jumpToPayState(false, "timeout");
            }
        }
    };

    private final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 4 is a non-final poll result, so polling carries on.
            if (msg.what != 4) {
                countDownTimer.cancel();
            }
            switch (msg.what) {
                // 3 means paid, 5 means the poll timer ran out, 6 means invalid. Code 4 does
                // nothing.
                case 3:
                    // Removing pollRunnable stops the on-screen count, so it cannot later jump
                    // with "timeout" as well.
                    timeoutHandler.removeCallbacks(pollRunnable);
                    // A paid result is the only path that reaches the "success" tag.
                    jumpToPayStateResult(true);
                    break;
                case 5:
                    timeoutHandler.removeCallbacks(pollRunnable);
                    jumpToPayState(false, "fail");
                    break;
                case 6:
                    timeoutHandler.removeCallbacks(pollRunnable);
                    jumpToPayState(false, "invalid");
                    break;
            }
        }
    };

    /**
     * Puts the same extras as jumpToPayStateResult but with the given tag, e.g. "timeout", "fail"
     * or "invalid".
     */
    private void jumpToPayState(boolean success, String failStr) {
        Intent intent = new Intent(mContext, PayStateActivity.class);
        intent.putExtra("tag", failStr);
        // The amount goes as a string because PayStateActivity reads "num" with getStringExtra.
        intent.putExtra("num",  ""+payResult.getPay_amount());
        intent.putExtra("oid", payResult.getOrder_id());
        intent.putExtra("orderNo", payResult.getOrder_no());
        intent.putExtra("how",payWay);
        turnToActivityWithFinish(intent);
    }
    /**
     * true gives the "success" tag and false gives "fail"; it is only called with true here.
     */
    private void jumpToPayStateResult(boolean isPaySuccess) {
        Intent intent = new Intent(mContext, PayStateActivity.class);
        intent.putExtra("tag", isPaySuccess?"success":"fail");
        intent.putExtra("num",  ""+payResult.getPay_amount());
        intent.putExtra("oid", payResult.getOrder_id());
        intent.putExtra("orderNo", payResult.getOrder_no());
        intent.putExtra("how",payWay);
        turnToActivityWithFinish(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMallToolbarWithBack(2, "支付结果", R.mipmap.ic_back, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        payWay = getIntent().getStringExtra("how");
        Log.e("pay_debug", "当前："+getIntent().getStringExtra("pay"));
        // fastjson maps the extra's JSON onto DataBean; payResult must be set before the timer
        // starts, since every tick and every jump reads it.
        payResult = JSONObject.parseObject(getIntent().getStringExtra("pay"), PayResultReturnEntity.DataBean.class);
        // Runs 10,000 ms with a tick every 1,000 ms; CountDownTimer ticks right after start, so
        // the first poll goes out immediately.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick sends one request on the io scheduler and handles the reply on the
                // main thread, so handlePollResult may touch views and handlers; a request error
                // is ignored and the next tick polls again.
                RxRetrofitHelper.getInstance().getRetrofitServer(OrderApi.class)
                        .getPayResult(payResult.getOrder_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxRetrofitObserver(mContext) {
                            @Override
                            public void onSuccess(Object data) {
                                handlePollResult((PayResultReturnEntity.DataBean) data);
                            }
                            @Override
                            public void onError(String msg) {

                            }
                        });
            }
            @Override
            public void onFinish() {
                // Reaching the end sends code 5, which resultHandler turns into a jump with the
                // "fail" tag.
                Message message = new Message();
                message.what = 5;
                resultHandler.sendMessage(message);
            }
        };
        // 每秒查询一次订单状态
        countDownTimer.start();
        // The first pollRunnable run comes one second after start and begins the on-screen count.
        timeoutHandler.postDelayed(pollRunnable,1000);
    }
    /**
     * Turns a server status into a resultHandler code: 2 becomes 3, 6 stays 6, and anything else
     * becomes 4, so polling continues.
     */
    private void handlePollResult(PayResultReturnEntity.DataBean bean) {
        if (2 == bean.getStatus()) {
            Message message = new Message();
            message.what = 3;
            resultHandler.sendMessage(message);
            // Along with the paid message it posts an order refresh and PayResultEvent 0, 1 and 2
            // on Rx2Bus.
            Rx2Bus.getInstance().post(new OrderRefreshEvent());
            Rx2Bus.getInstance().post(new PayResultEvent(0));
            Rx2Bus.getInstance().post(new PayResultEvent(1));
            Rx2Bus.getInstance().post(new PayResultEvent(2));
        }
        else if (6 == bean.getStatus()) {
            Message message = new Message();
            message.what = 6;
            resultHandler.sendMessage(message);
        }
        else {
            Message message = new Message();
            message.what = 4;
            resultHandler.sendMessage(message);
        }
    }
    private Runnable pollRunnable = new Runnable(){
        @Override
        public void run() {
            // Reposting itself keeps timeoutHandler dispatching once a second; the run does no
            // other work, because the counting happens in dispatchMessage.
            timeoutHandler.postDelayed(this, 1000);
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both loops are stopped so neither keeps running after the screen is destroyed.
        timeoutHandler.removeCallbacks(pollRunnable);
        countDownTimer.cancel();
    }
}
