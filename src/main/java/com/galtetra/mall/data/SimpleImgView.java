/*
 * Ratio image view that stretches its drawable with FIT_XY to fill whatever bounds RatioImageView
 * measures, without cropping or letterboxing.
 */
package com.galtetra.mall.data;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleImgView extends RatioImageView {

    public SimpleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public SimpleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
