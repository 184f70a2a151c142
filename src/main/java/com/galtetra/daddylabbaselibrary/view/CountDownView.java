/*
 * Counts down minutes and seconds, drawn as four single-digit TextViews. startCountDown schedules
 * a one-second task on a java.util.Timer, whose thread decrements remainingSeconds and posts each
 * redraw, and finally the callback, to the main thread. Both cancel and reaching zero stop the
 * Timer for good, so a later startCountDown on the same view throws IllegalStateException.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.R2;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownView extends FrameLayout {

    @BindView(R2.id.tv_1)
    TextView tv1;
    @BindView(R2.id.tv_2)
    TextView tv2;
    @BindView(R2.id.tv_3)
    TextView tv3;
    @BindView(R2.id.tv_4)
    TextView tv4;
    private Timer timer;
    private Handler handler = new Handler(Looper.getMainLooper()); // 获取主线程的Handler

    /**
     * Written on the Timer thread and read on the main thread, hence volatile.
     */
    private volatile int remainingSeconds; // 剩余秒数

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_count_down, this, true);
        ButterKnife.bind(this);
        timer = new Timer(); // 初始化Timer
    }

    public int getTotalSeconds() {
        return remainingSeconds;
    }

    public void cancel() {
        timer.cancel();
    }

    /**
     * 开始倒计时
     *
     * @param totalSeconds 倒计时总秒数
     */
    public void startCountDown(final int totalSeconds, FinishCallback callback) {
        remainingSeconds = totalSeconds; // 初始化剩余秒数

        // Each call adds another task to the same Timer, so two calls without a cancel run two
        // tasks that both decrement the shared count.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The first tick fires at once and decrements, so the display starts at
                // totalSeconds - 1. onFinish is posted to the main thread one tick after reaching 0.
                if (remainingSeconds <= 0) {
                    // 倒计时结束
                    timer.cancel(); // 取消定时任务
                    // callback is not checked, so a null one throws NullPointerException here, on
                    // the Timer thread, when the method reference is created.
                    handler.post(callback::onFinish);
                } else {
                    // 更新倒计时显示
                    remainingSeconds--;
                    // 在主线程中更新UI
                    handler.post(this::updateDisplay);
                }
            }

            private void updateDisplay() {
                setView(remainingSeconds);
            }
        }, 0, 1000); // 延迟0毫秒后开始执行，每隔1000毫秒执行一次
    }

    private void setView(int remainingSeconds) {
        // tv1 to tv4 hold tens of minutes, minutes, tens of seconds and seconds; 125 seconds reads
        // 0, 2, 0, 5. Minutes are not capped at 99, so 6000 seconds puts "10" in tv1.
        int second = remainingSeconds % 60;
        tv4.setText(String.valueOf(second % 10));
        tv3.setText(String.valueOf(second / 10));
        int minute1 = remainingSeconds / 60;
        tv2.setText(String.valueOf(minute1 % 10));
        tv1.setText(String.valueOf(minute1 / 10));

    }

    public interface FinishCallback {
        void onFinish();
    }


}
