package com.galtetra.mall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtetra.mall.R;
import com.galtetra.mall.R2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts down once per second and shows days only when at least one day is left, then hh:mm:ss.
 */
public class BuyTogetherCountDownView extends FrameLayout {

    @BindView(R2.id.tv_1)
    TextView tv1;
    @BindView(R2.id.tv_2)
    TextView tv2;
    @BindView(R2.id.tv_3)
    TextView tv3;
    @BindView(R2.id.tv_day)
    TextView tvDay;
    @BindView(R2.id.tv_day_unit)
    TextView tvDayUnit;

    private volatile int totalSeconds;
    private Timer timer;
    private Handler handler = new Handler(Looper.getMainLooper());
    private CountDownFinishListener finishListener;
    private volatile boolean counting;
    private boolean timerCancelled;
    private long detachedAt;

    public BuyTogetherCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BuyTogetherCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_buy_together_count_down, this, true);
        ButterKnife.bind(this);
        timer = new Timer();
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timerCancelled) {
            timerCancelled = false;
            timer = new Timer();
            if (counting) {
                // less the seconds that passed while detached
                startCountDown(totalSeconds - (int) ((SystemClock.elapsedRealtime() - detachedAt) / 1000), finishListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        timerCancelled = true;
        detachedAt = SystemClock.elapsedRealtime();
        super.onDetachedFromWindow();
    }

    /**
     * A Timer is created in init() and again when the view is reattached after being detached;
     * while detached, the count waits for the reattach. Once it is cancelled at zero, calling this again
     * throws IllegalStateException. The first tick runs at once and already subtracts a second, so
     * a start value of 5 shows 4 immediately.
     */
    public void startCountDown(int totalSeconds, CountDownFinishListener onFinish){
        this.totalSeconds = totalSeconds;
        finishListener = onFinish;
        counting = true;
        if (timerCancelled) {
            detachedAt = SystemClock.elapsedRealtime();
            return;
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread; onFinish is posted to the main thread. It
                // fires on the tick after 0 is shown. A start value of zero or less finishes
                // without updating the view.
                if(BuyTogetherCountDownView.this.totalSeconds<=0){
                    timer.cancel();
                    counting = false;
                    handler.post(onFinish::onFinish);
                }else {
                    BuyTogetherCountDownView.this.totalSeconds--;
                    // Views may only be touched on the main thread, hence the post to the
                    // main-looper handler.
                    handler.post(() -> updateView());
                }
            }

            private void updateView() {
                setView(BuyTogetherCountDownView.this.totalSeconds);
            }
        }, 0 ,1000);
    }

    /**
     * Example: 90061 seconds gives day 01, leaving 3661, shown as 01:01:01. Days of 10 or more are
     * shown without padding.
     */
    private void setView(int currentSeconds){
        int day = currentSeconds / (24 * 3600);
        if(day>=1){
            //d
            if (day < 10) {
                tvDay.setText("0" + day);
            } else {
                tvDay.setText(String.valueOf(day));
            }

            tvDay.setVisibility(VISIBLE);
            tvDayUnit.setVisibility(VISIBLE);

            currentSeconds = currentSeconds % (24 * 3600);
        }else{
            tvDay.setVisibility(GONE);
            tvDayUnit.setVisibility(GONE);
        }


        //h
        int hour = currentSeconds / 3600;
        if(hour>0) {
            if (hour < 10) {
                tv1.setText("0" + hour);
            } else {
                tv1.setText(String.valueOf(hour));
            }

            currentSeconds = currentSeconds % 3600;
        } else {
            tv1.setText("00");
        }

        //m
        int minute = currentSeconds / 60;
        if(minute>0) {
            if (minute < 10) {
                tv2.setText("0" + minute);
            } else {
                tv2.setText(String.valueOf(minute));
            }
            currentSeconds = currentSeconds % 60;
        } else {
            tv2.setText("00");
        }
        int second = currentSeconds;
        //s
        if (second < 10) {
            tv3.setText("0" + second);
        } else {
            tv3.setText(String.valueOf(second));
        }
    }

    public interface CountDownFinishListener{
        void onFinish();
    }

}
