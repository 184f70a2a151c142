/*
 * Plays an entrance animation on a view: start resets the pivot, lets a subclass add its animators
 * to one shared AnimatorSet, then starts that set.
 */
package com.galtetra.view.bill;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An entrance animation of NiftyDialogBuilder's dialog view; subclasses say which animators play.
 */
public abstract class BaseEffects {

    /**
     * Default length in milliseconds.
     */
    private static final int DURATION = 700;

    protected long mDuration = DURATION;

    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        reset(view);
        // Subclasses read mDuration here, so setDuration must be called before start to take
        // effect.
        setupAnimation(view);
        mAnimatorSet.start();
    }

    public void reset(View view) {
        // Centres the pivot using the measured size, so a view not yet measured gets a pivot of 0,
        // 0.
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    /**
     * Returns this so it can be chained from the getAnimator call.
     */
    public BaseEffects setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }

    public long getDuration() {
        return mDuration;
    }
}
