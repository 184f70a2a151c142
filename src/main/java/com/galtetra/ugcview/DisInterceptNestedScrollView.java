/*
 * Records where each gesture goes down. On every move it declines to intercept when horizontal
 * travel exceeds vertical, which leaves the gesture to the child. In all other cases
 * NestedScrollView's own interception logic decides.
 */
package com.galtetra.ugcview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that leaves mostly horizontal drags to its children (pagers, horizontal
 * lists) and takes only vertical ones.
 */
public class DisInterceptNestedScrollView extends NestedScrollView {

    private float downX;
    private float downY;

    public DisInterceptNestedScrollView(Context context) {
        super(context);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares total travel from the down point. For example, 30px across and 10px
                // down returns false so the child keeps the drag. A tie goes to the scroll view.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
