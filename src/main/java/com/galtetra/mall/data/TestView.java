/*
 * Frame layout that inflates R.layout.item into itself from both constructors and keeps the view
 * with id R.id.title; passing this as root attaches the inflated views directly as children.
 */
package com.galtetra.mall.data;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtetra.mall.R;

public class TestView extends FrameLayout {

    private TextView titleView;

    public TestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public TestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item, this);
        titleView = findViewById(R.id.title);
    }

}
