/*
 * Waits up to ten seconds for a payment to be confirmed, then opens the pay state page with the
 * outcome. onCreate parses the "pay" extra into payResult and starts a 10 s timer that polls the
 * confirmation endpoint every second with payResult's status. A pay type of 2 means success, 6
 * means invalid, and anything else keeps polling. A separate one-second loop on secondsHandler
 * counts remainingSeconds down on screen and reports "timeout" at zero, while the timer's onFinish
 * reports "fail". Both loops stop when a result is reported or the page is destroyed.
 */
package com.galtetra.mall.activity.pay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.R;
import com.galtetra.mall.api.RightsApi;
import com.galtetra.mall.entity.PayResultReturnEntity;
import com.galtetra.mall.holder.EmptyHolder;
import com.galtetra.mall.holder.IntHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WaitResultActivity extends BaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    private PayResultReturnEntity.PayResultData payResult;
    String payMethod;
    String payResultJson;
    private int attempts = 0;
    /**
     * Seconds shown on tvTime. It starts at 10 to match the timer's 10000 ms span and drops by one
     * per second.
     */
    int remainingSeconds = 10;
    /**
     * Assigned in onCreate; the handlers cancel it, so they rely on onCreate having run.
     */
    CountDownTimer countDownTimer;
    /**
     * 结合CountDownTimer 做一个handler，用以显示倒计时效果
     */
    private final Handler secondsHandler = new Handler() {
        @Override
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            remainingSeconds--;
            tvTime.setText(remainingSeconds + "s");
            if (remainingSeconds == 0) {
                countDownTimer.cancel();
                removeCallbacks(tickRunnable);
                reportResultWithStatus(false, "timeout");
            }
        }
    };

    /**
     * Opens the pay state page with payResult's status, the amount as text, payMethod and the
     * given tag. The tags are the same strings PayStateActivity compares against.
     */
    private void reportResultWithStatus(boolean isPaySuccess, String status) {
        MallRouterProxy.goPayStatePage(payResult.getStatus(), ""
                + payResult.getAmount (), payMethod, status);
    }
    /**
     * Same navigation, with the tag "success" or "fail" chosen from the flag.
     */
    private void reportPayOutcome(boolean isPaySuccess) {
        MallRouterProxy.goPayStatePage(payResult.getStatus(), ""
                + payResult.getAmount (),payMethod, (isPaySuccess ? "success" : "fail"));
    }
    /**
     * 处理支付状态查询结果，跳转到支付状态页
     */
    private final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Every message except what 4 stops polling. What 4 comes from unrecognised pay types,
            // matches no case below and leaves polling running.
            if (message.what != 4) {
                countDownTimer.cancel();
            }
            switch (message.what) {
                //支付成功
                case 3:
                    // Removing tickRunnable stops the seconds loop, so no further ticks count down
                    // after this report.
                    secondsHandler.removeCallbacks(tickRunnable);
                    reportPayOutcome(true);
                    break;
                case 5:
                    secondsHandler.removeCallbacks(tickRunnable);
                    reportResultWithStatus(false, "fail");
                    break;
                case 6:
                    secondsHandler.removeCallbacks(tickRunnable);
                    reportResultWithStatus(false, "invalid");
                    break;
            }
        }
    };
    /**
     * 秒级别的runnable
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            secondsHandler.postDelayed(tickRunnable, 1000L);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wait_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, "支付结果", R.mipmap.ic_back, new LeftClickListener() {
            @Override
            public void onLeftClick() {
                WaitResultActivity.this.finish();
            }
        });
        Log.e("devlog", "当前：" + getIntent().getStringExtra("pay"));
        // payResultJson comes from the "pay" extra. Its status is used as the query key and its
        // amount is passed to the result page. PayResultData has no setters: its private fields are
        // filled as the reply converter fills them.
        payResult = JSONObject.parseObject(payResultJson, PayResultReturnEntity.PayResultData.class, Feature.SupportNonPublicField);
        // Ticks every 1000 ms for 10000 ms, sending one confirmation request per tick. Replies are
        // observed on the main thread, the same thread resultHandler handles messages on.
        countDownTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onTick(long l) {
                RxRetrofitHelper.getInstance()
                        .getRetrofitServer(RightsApi.class)
                        .getPayConfirmResult(payResult.getStatus())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxRetrofitObserver<PayResultReturnEntity.PayResultData>(mContext) {
                            @Override
                            public void onSuccess(PayResultReturnEntity.PayResultData data) {
                                handlePayResult(data);
                            }

                            @Override
                            public void onError(String errorMsg) {
                            }

                            public void handlePayResult(PayResultReturnEntity.PayResultData type) {
                                // Pay type 2 reports success and also posts EmptyHolder and
                                // IntHolder 0, 1 and 2 on the Rx bus.
                                if (2 == type.getPayType()) {
                                    Message resultMessage = new Message();
                                    resultMessage.what = 3;
                                    resultHandler.sendMessage(resultMessage);
                                    Rx2Bus.getInstance().post(new EmptyHolder());
                                    Rx2Bus.getInstance().post(new IntHolder(0));
                                    Rx2Bus.getInstance().post(new IntHolder(1));
                                    Rx2Bus.getInstance().post(new IntHolder(2));
                                }else if(6 == type.getPayType()){
                                    Message resultMessage = new Message();
                                    resultMessage.what = 6;
                                    resultHandler.sendMessage(resultMessage);

                                }else {
                                    Message resultMessage = new Message();
                                    resultMessage.what = 4;
                                    resultHandler.sendMessage(resultMessage);
                                }
                            }
                        });
            }

            @Override
            public void onFinish() {
                  Message resultMessage = new Message();
                  resultMessage.what =5;
                  resultHandler.sendMessage(resultMessage);
            }
        }.start();

        // Starts the on-screen seconds loop one second after the poll timer starts.
        secondsHandler.postDelayed(tickRunnable, 1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tick loop and the poll timer once the page is gone.
        secondsHandler.removeCallbacks(tickRunnable);
        countDownTimer.cancel();

    }
}
