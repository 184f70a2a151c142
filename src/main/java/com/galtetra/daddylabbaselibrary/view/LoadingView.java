/*
 * Builds a loading indicator by inflating R.layout.loading_view into this LinearLayout and keeping
 * references to its progress bar, text and image children; callers change only the text, through
 * the two setText overloads.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtetra.daddylabbaselibrary.R;

public class LoadingView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    private Context context;

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so findViewById here and on
        // the next two lines searches the children that were just inflated.
        progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.loading_view, this, true).findViewById(R.id.progressBar);
        textView = (TextView) findViewById(R.id.tv);
        imageView = (ImageView) findViewById(R.id.iv);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }
}
