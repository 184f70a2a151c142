package com.galtetra.daddylabbaselibrary.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The star rating bar of comment rows: a RatingBar whose stars are drawn by RatingLayerDrawable
 * (the theme's control colours), with half steps.
 */
public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context) {
        this(context, null);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RatingLayerDrawable drawable = new RatingLayerDrawable(context, android.R.drawable.star_on,
                android.R.drawable.star_off, false);
        drawable.setStarCount(getNumStars());
        setProgressDrawable(drawable);
        setStepSize(0.5f);
        setIsIndicator(true);
    }
}
