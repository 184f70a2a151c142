package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.R;

/**
 * RecyclerView whose height is capped by maxHeight, but only when that attribute is positive.
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * The maximum height of this view.
     */
    private int maxHeight;

    @SuppressWarnings("UnusedDeclaration") // Used in XML layouts.
    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration") // Used in XML layouts.
    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);

        // Falls back to the field's current 0. MATCH_PARENT (-1) and WRAP_CONTENT (-2) can also
        // come back; like 0 they fail the > 0 test and leave measuring unchanged.
        maxHeight = typedArray.getLayoutDimension(
                R.styleable.MaxHeightRecyclerView_maxHeight,
                maxHeight
        );

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive maxHeight replaces the parent's height spec entirely; e.g. maxHeight 300
        // under an EXACTLY 500 parent measures to at most 300.
        int newHeightMeasureSpec;

        // See if we want to override the measurement.
        if (maxHeight > 0) {
            // Create a new height measurement spec that uses
            // the new maximum height.
            newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    maxHeight, View.MeasureSpec.AT_MOST
            );
        } else {
            // Use the original height measurement spec.
            newHeightMeasureSpec = heightMeasureSpec;
        }

        // Measure with the resolved width and height measurement specs.
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
