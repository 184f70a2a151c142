/*
 * Observes every touch before passing it on unchanged, so children still scroll and receive clicks
 * as usual. A downward drag while the first move view is at its top becomes an offset: half the
 * drag distance, capped at MAX_MOVE. apply turns that offset into a scale on the zoom view and a
 * translation on every move view. Lifting the finger or cancelling resets the offset to zero.
 */
package com.galtetra.ugcview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The user page's coordinator: pulling down at the top enlarges the zoom view (the avatar) and
 * moves the move views (the header and the pager) down with the finger; on release they spring
 * back.
 */
public class CustomCoordinatorLayout extends CoordinatorLayout {

    /**
     * The extra scale reached at the full offset, so the zoom view grows to at most 1.3 times its
     * size.
     */
    private static final float MAX_ZOOM = 0.3f;
    private static final int MAX_MOVE = 300;

    private View mZoomView;
    /**
     * Starts empty so that apply's loop and atTop's length check work before setmMoveView is
     * called.
     */
    private View[] mMoveViews = new View[0];
    private float startY;
    private boolean pulling;

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmZoomView(View zoomView) {
        this.mZoomView = zoomView;
    }

    /**
     * atTop checks only the first view given here. apply skips any null entries.
     */
    public void setmMoveView(View... moveViews) {
        this.mMoveViews = moveViews;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                // Each gesture starts unpulled, so releasing after a drag that never pulled leaves
                // the views untouched.
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = ev.getY() - startY;
                if (distance > 0 && atTop()) {
                    pulling = true;
                    // A 200px drag gives offset 100, which means scale 1 + 0.3 * 100 / 300 = 1.1
                    // and a 100px shift. A drag of 600px or more hits the cap of 300 and gives
                    // scale 1.3.
                    apply(Math.min(distance / 2, MAX_MOVE));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Sets the scale back to 1 and the translation back to 0.
                    apply(0);
                }
                break;
            default:
                break;
        }
        // Always forwards the event, so the pull effect runs alongside normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when a first move view is set, it cannot scroll further up, and its top edge has
     * not moved above the layout's top.
     */
    private boolean atTop() {
        return mMoveViews.length > 0 && mMoveViews[0] != null && !mMoveViews[0].canScrollVertically(-1)
                && mMoveViews[0].getTop() >= 0;
    }

    private void apply(float offset) {
        if (mZoomView != null) {
            float scale = 1 + MAX_ZOOM * offset / MAX_MOVE;
            mZoomView.setScaleX(scale);
            mZoomView.setScaleY(scale);
        }
        for (View v : mMoveViews) {
            if (v != null) {
                v.setTranslationY(offset);
            }
        }
    }
}
