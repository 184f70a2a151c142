package com.galtetra.view.bill;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The entrance effects of NiftyDialogBuilder: the dialog view slides in from the top, the left or
 * the right while it fades in.
 */
public enum Effectstype {

    Slidetop("translationY", -300),
    Slideleft("translationX", -300),
    Slideright("translationX", 300);

    private final String property;
    private final float from;

    Effectstype(String property, float from) {
        this.property = property;
        this.from = from;
    }

    public BaseEffects getAnimator() {
        return new BaseEffects() {
            @Override
            protected void setupAnimation(View view) {
                getAnimatorSet().playTogether(
                        ObjectAnimator.ofFloat(view, property, from, 0).setDuration(mDuration),
                        ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2));
            }
        };
    }
}
