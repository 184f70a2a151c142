/*
 * Custom FrameLayout that inflates a four-digit minutes-and-seconds display and binds its digit
 * views. A Timer is kept only while the view is attached. Detaching cancels and drops it, and
 * attaching creates a fresh one, because a cancelled Timer cannot schedule further tasks.
 */
package com.galtetra.mall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galtetra.mall.R;
import com.galtetra.mall.R2;

import java.util.Timer;

public class CountDownView extends FrameLayout {

    @BindView(R2.id.tv_1)
    TextView tv1;
    @BindView(R2.id.tv_2)
    TextView tv2;
    @BindView(R2.id.tv_3)
    TextView tv3;
    @BindView(R2.id.tv_4)
    TextView tv4;

    private int totalSeconds;
    private Timer timer;
    private Handler handler = new Handler(Looper.getMainLooper());


    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_count_down, this, true);
        ButterKnife.bind(this);
        timer = new Timer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    /**
     * Splits a seconds value into one digit per view. For 125 seconds, the seconds part 5 shows
     * "0" and "5", and the minutes part 2 shows "0" and "2". Minutes are not capped, so 6000
     * seconds (100 minutes) puts "10" into tv1.
     */
    private void setView(int currentSeconds) {
        int second1 = currentSeconds % 60;//秒钟
        tv4.setText(String.valueOf(second1 % 10));
        tv3.setText(String.valueOf(second1 / 10));

        int second2 = currentSeconds / 60;//分钟
        tv2.setText(String.valueOf(second2 % 10));
        tv1.setText(String.valueOf(second2 / 10));

    }
}
