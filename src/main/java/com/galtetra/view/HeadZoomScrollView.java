/*
 * Reacts to touches only when a zoom view is set. The first move seen at scroll position 0 anchors
 * the pull. Later downward moves scale the zoom view from its top edge and consume the event, so
 * the content does not scroll. Release or cancel animates the scale back to 1 over 200ms. Scroll
 * offsets are forwarded to the listener after NestedScrollView has handled them.
 */
package com.galtetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view whose header (the zoom view) grows while the user pulls down at the top, and
 * springs back on release. Scroll changes are reported to an OnScrollListener.
 */
public class HeadZoomScrollView extends NestedScrollView {

    /**
     * Cap on the extra scale, so the zoom view grows to at most 1.5 times its size.
     */
    private static final float MAX_ZOOM = 0.5f;

    private View zoomView;
    private float startY;
    private boolean pulling;
    private OnScrollListener onScrollListener;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZoomView2(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!pulling) {
                        // The pull can only be anchored at the top; a move anywhere else passes
                        // straight to the scroll view.
                        if (getScrollY() == 0) {
                            startY = ev.getY();
                            pulling = true;
                        }
                        // The anchoring move itself does not zoom anything.
                        break;
                    }
                    float distance = ev.getY() - startY;
                    // Checking the height avoids dividing by zero before layout has run.
                    if (distance > 0 && zoomView.getHeight() > 0) {
                        // Half the distance, taken as a fraction of the view's height. For
                        // example, 100px down on a 400px header gives 1 + 50 / 400 = 1.125. A drag
                        // of 400px or more reaches the cap of 1.5.
                        float scale = 1 + Math.min(MAX_ZOOM, distance / 2 / zoomView.getHeight());
                        // A pivot at the top edge makes the header grow downward while its top
                        // stays in place.
                        zoomView.setPivotY(0);
                        zoomView.setScaleX(scale);
                        zoomView.setScaleY(scale);
                        // Returning true skips the scroll view's own handling, so the content
                        // stays still while the header zooms.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clearing the flag means the next gesture re-anchors on its first move at the
                    // top.
                    pulling = false;
                    zoomView.animate().scaleX(1).scaleY(1).setDuration(200).start();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
