/*
 * Forwards a ScrollView's scroll offsets and touch state to one optional OnScrollListener. Each
 * scroll change fires onVerticalScroll and then onScrolled, and touch events fire
 * onTouchStateChanged; with no listener set, both paths just fall through to ScrollView.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener {
        /**
         * @param y vertical scroll position
         */
        void onVerticalScroll(int y);

        void onScrolled(int l, int t, int oldl, int oldt);

        /**
         * @param touchState true while the view is being touched
         */
        void onTouchStateChanged(boolean touchState);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so the scroll has been applied before the listener reads positions; t
        // is the new vertical offset in pixels.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onVerticalScroll(t);
            listener.onScrolled(l,t,oldl,oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // DOWN and every MOVE report true, so a drag calls onTouchStateChanged(true) many times;
        // other actions, such as extra pointers, report nothing.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onTouchStateChanged(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchStateChanged(false);
                }
                break;
        }
        // The ScrollView result is returned unchanged, so the listener only observes and never
        // alters scrolling.
        return super.onTouchEvent(ev);
    }
}
