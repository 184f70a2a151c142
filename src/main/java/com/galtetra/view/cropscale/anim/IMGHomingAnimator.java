/*
 * Animates between two IMGHoming states with an accelerate-decelerate curve, interpolating them
 * through one shared IMGHomingEvaluator. setHomingValues also records whether that pair involves a
 * rotation.
 */
package com.galtetra.view.cropscale.anim;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.galtetra.view.cropscale.homing.IMGHoming;
import com.galtetra.view.cropscale.homing.IMGHomingEvaluator;

public class IMGHomingAnimator extends ValueAnimator {
    private IMGHomingEvaluator mEvaluator;
    private boolean isRotate = false;

    public IMGHomingAnimator() {
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public void setObjectValues(Object... values) {
        super.setObjectValues(values);
        // Created lazily once and reused on every later call.
        if (mEvaluator == null) {
            mEvaluator = new IMGHomingEvaluator();
        }
        setEvaluator(mEvaluator);
    }

    public void setHomingValues(IMGHoming startValue, IMGHoming endValue) {
        setObjectValues(startValue, endValue);
        // Set after the values, so isRotate reflects the most recent pair given.
        isRotate = IMGHoming.isRotate(startValue, endValue);
    }

    public boolean isRotate() {
        return isRotate;
    }
}
