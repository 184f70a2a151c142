/*
 * Builds its five star views once, in the constructor, and keeps the rating in the star field.
 * setStar is the single place that clamps the value and repaints every star, and both taps and
 * outside callers go through it. A tap changes the rating only while the bar itself is clickable,
 * and it then reports the star's number as a float.
 */
package com.galtetra.mall.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of five stars, each named by its count. setStar shows a whole-star rating; on a clickable
 * bar a tap on a star sets the rating to that star and tells the OnRatingChangeListener.
 */
public class RatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFF3232;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private OnRatingChangeListener onRatingChangeListener;
    private int star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The star side is 16 dp turned into pixels and truncated, for example 48 px at density
        // 3.0. Each star then gets a right margin of a quarter of that, 12 px at the same density.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            View starView = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            // value is a final copy taken per iteration, so each lambda keeps its own star number
            // from 1 to 5.
            final int value = i + 1;
            starView.setContentDescription(value + "星");
            starView.setOnClickListener(v -> {
                // The bar's clickable flag decides whether a tap counts, not the clickable state
                // of the star view that was tapped.
                if (isClickable()) {
                    setStar(value);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(value);
                    }
                }
            });
            addView(starView, params);
        }
        // The star views have no background until setStar runs, so this call paints all five in
        // the off color.
        setStar(0);
    }

    public void setStar(int star) {
        // Clamps to the range 0 to 5, so setStar(7) shows five stars and setStar(-1) shows none.
        // With a rating of 3, children 0 to 2 get the on color and children 3 and 4 the off color.
        // Each child gets a new drawable, so no two views share one.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i < this.star ? COLOR_ON : COLOR_OFF);
            getChildAt(i).setBackground(shape);
        }
    }

    public int getStar() {
        return star;
    }

    public OnRatingChangeListener getOnRatingChangeListener() {
        return onRatingChangeListener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }
}
