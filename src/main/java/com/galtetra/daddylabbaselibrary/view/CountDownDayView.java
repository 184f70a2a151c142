/*
 * Counts down and shows the remaining time as days, hours, minutes and seconds. startCountDown
 * schedules a once-a-second task on a java.util.Timer thread that decrements remainingSeconds and
 * posts each redraw, and the final callback, to the main thread through handler. Detaching cancels
 * the Timer and records the time. Reattaching creates a new Timer and, if a count was running,
 * restarts it with the seconds spent detached taken off; counting, timerCancelled and detachedAt
 * carry that state across the detach.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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

public class CountDownDayView extends FrameLayout {

    @BindView(R2.id.tv_day)
    TextView tvDay;
    @BindView(R2.id.tv_hour)
    TextView tvHour;
    @BindView(R2.id.tv_minute)
    TextView tvMinute;
    @BindView(R2.id.tv_second)
    TextView tvSecond;
    private Timer timer;
    private Handler handler = new Handler(Looper.getMainLooper()); // 获取主线程的Handler

    /**
     * Written on the Timer thread and read on the main thread, hence volatile.
     */
    private volatile int remainingSeconds; // 剩余秒数
    private FinishCallback finishCallback;
    /**
     * True from startCountDown until zero is reached or cancel is called; it decides whether a
     * reattach resumes the count.
     */
    private volatile boolean counting;
    /**
     * Set by onDetachedFromWindow and cleared on the next attach; while it is set, the current
     * Timer can no longer take tasks.
     */
    private boolean timerCancelled;
    private long detachedAt;

    public CountDownDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_count_down_day, this, true);
        ButterKnife.bind(this);
        // One Timer per view, and a new one when the view is reattached after being detached.
        // Once it is cancelled, by cancel() or by reaching zero, java.util.Timer refuses new
        // tasks, so startCountDown can run only once per Timer.
        timer = new Timer(); // 初始化Timer
    }

    public int getTotalSeconds() {
        return remainingSeconds;
    }

    public void cancel() {
        timer.cancel();
        counting = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that was never detached keeps its first Timer. Example: with 100 seconds left and
        // 30.4 seconds detached, the count resumes at 100 - 30 = 70. If the view was detached for
        // longer than the time left, the value is zero or negative and the first tick ends the
        // count.
        if (timerCancelled) {
            timerCancelled = false;
            timer = new Timer();
            if (counting) {
                // less the seconds that passed while detached
                startCountDown(remainingSeconds - (int) ((SystemClock.elapsedRealtime() - detachedAt) / 1000), finishCallback);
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
     * 开始倒计时
     *
     * @param totalSeconds 倒计时总秒数
     */
    public void startCountDown(final int totalSeconds, FinishCallback callback) {
        remainingSeconds = totalSeconds; // 初始化剩余秒数
        finishCallback = callback;
        counting = true;
        // While detached, the count waits for the reattach.
        if (timerCancelled) {
            // Records the start time so that the reattach subtracts the time passed since this
            // call.
            detachedAt = SystemClock.elapsedRealtime();
            return;
        }

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once, so the display first shows totalSeconds - 1, and
                // onFinish follows one tick after the display reaches 0.
                if (remainingSeconds <= 0) {
                    // 倒计时结束
                    timer.cancel(); // 取消定时任务
                    counting = false;
                    // Posted to the main thread. A null callback throws
                    // here.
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
        // Example: 90061 seconds gives 1 day with 3661 left, then 1 hour with 61 left, then 1
        // minute and 1 second, shown as "01天", "01", "01", "01".
        int days = remainingSeconds / (24 * 3600);
        tvDay.setText(formatTwoDigits(days) + "天");

        int hours = remainingSeconds % (24 * 3600);
        int hour = hours / 3600;
        tvHour.setText(formatTwoDigits(hour));

        hours = hours % 3600;
        int minute = hours / 60;
        tvMinute.setText(formatTwoDigits(minute));

        int second = hours % 60;
        tvSecond.setText(formatTwoDigits(second));

    }

    private String formatTwoDigits(int num) {
        String result = String.valueOf(num);
        // Pads only single characters, so 100 days shows as "100".
        if (result.length() == 1) {
            result = "0" + result;
        }
        return result;
    }


    public interface FinishCallback {
        void onFinish();
    }


}
