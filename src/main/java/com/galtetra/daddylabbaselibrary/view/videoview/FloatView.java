/*
 * FrameLayout shown as its own window through WindowManager, which the user drags around the
 * screen. onInterceptTouchEvent records where a press starts, both on screen and inside the view,
 * and takes over the gesture once a move passes the touch slop, so children still get taps.
 * onTouchEvent then repositions the window on each move, keeping the finger at the same offset
 * inside the view. The view's layout params must be WindowManager.LayoutParams, meaning it was
 * added through WindowManager, or the cast in onTouchEvent throws.
 */
package com.galtetra.daddylabbaselibrary.view.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.util.PlayerUtils;

public class FloatView extends FrameLayout {
    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private int downX;
    private int downY;
    private int downRawX;
    private int downRawY;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean res = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float xDistance = Math.abs(ev.getRawX() - downRawX);
                float yDistance = Math.abs(ev.getRawY() - downRawY);
                int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Taking the larger of the two axes means, for example with a slop of 8 px, a 10
                // px horizontal move intercepts even with no vertical movement.
                if (xDistance > scaledTouchSlop || yDistance > scaledTouchSlop) {
                    res = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                res = false;
                break;
            case MotionEvent.ACTION_DOWN:
                res = false;
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                downX = (int) ev.getX();
                // The status bar height is added so the stored offset lines up with raw screen y
                // when the window sits fully below the status bar.
                downY = (int) (ev.getY() + PlayerUtils.getStatusBarHeight(getContext()));//完全显示在状态栏下一的和getRawY一致
                break;
            case MotionEvent.ACTION_UP:
                res = false;
                break;
        }
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int x = ((int) event.getRawX());
            int y = ((int) event.getRawY());
            if (windowManager == null) {
                windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            }
            layoutParams = (WindowManager.LayoutParams) getLayoutParams();
            // For example, a raw x of 500 with downX 40 places the window at x 460, which keeps
            // the finger 40 px from its left edge.
            layoutParams.x = x - downX;
            layoutParams.y = y - downY;
            windowManager.updateViewLayout(this, layoutParams);
        }
        return super.onTouchEvent(event);
    }
}
