package com.galtetra.mall.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating row of the order detail: a RatingBar whose selected number is set from the order.
 */
public class RatingBarOrder extends RatingBar {
    public RatingBarOrder(Context context) {
        super(context);
    }

    public RatingBarOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedNumber(int number) {
        setStar(number);
    }
}
