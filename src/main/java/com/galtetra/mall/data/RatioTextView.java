/*
 * Text view whose height is always its measured width times ratio, truncated, whatever the height
 * spec says.
 */
package com.galtetra.mall.data;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RatioTextView extends AppCompatTextView {

    /**
     * The default 1.0 makes it square; width 200 with 0.5 gives height 100. Changing this field
     * does not itself trigger a new measure pass.
     */
    public double ratio = 1.0;

    public RatioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = (int) (width * ratio);
        setMeasuredDimension(width, height);
    }
}
