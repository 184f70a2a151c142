package com.galtetra.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView nested in another list. It keeps the gestures that move it along its own
 * orientation and lets the parent take the others.
 */
public class BetterRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            getParent().requestDisallowInterceptTouchEvent(horizontal ? dx >= dy : dy >= dx);
        }
        return super.onInterceptTouchEvent(e);
    }
}
