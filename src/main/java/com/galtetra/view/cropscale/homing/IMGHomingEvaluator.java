/*
 * Gives the animated homing state for a fraction of the animation, computing each field linearly
 * on its own.
 */
package com.galtetra.view.cropscale.homing;

import android.animation.TypeEvaluator;

/**
 * Interpolates each field of IMGHoming linearly. One result object is reused for every frame.
 */
public class IMGHomingEvaluator implements TypeEvaluator<IMGHoming> {

    /**
     * One object is returned on every frame, so a caller that keeps a value must copy its fields
     * before the next frame.
     */
    private IMGHoming homing;

    @Override
    public IMGHoming evaluate(float fraction, IMGHoming startValue, IMGHoming endValue) {
        float x = startValue.x + fraction * (endValue.x - startValue.x);
        float y = startValue.y + fraction * (endValue.y - startValue.y);
        // With fraction 0.5, scale going from 1 to 3 gives 1 + 0.5 × 2 = 2.
        float scale = startValue.scale + fraction * (endValue.scale - startValue.scale);
        float rotate = startValue.rotate + fraction * (endValue.rotate - startValue.rotate);
        if (homing == null) {
            homing = new IMGHoming(x, y, scale, rotate);
        } else {
            homing.set(x, y, scale, rotate);
        }
        return homing;
    }
}
