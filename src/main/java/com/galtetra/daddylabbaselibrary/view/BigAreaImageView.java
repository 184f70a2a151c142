/*
 * Centers one child ImageView at a fixed pixel size read from XML, so the frame can be larger than
 * the picture. readAttributes takes the src drawable and the width and height attributes, then
 * setupImageView builds the child with that size and drawable. setDrawable swaps the picture later
 * without changing its size.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtetra.daddylabbaselibrary.R;

/**
 * 图片区域较大的图片容器，图片按指定宽高居中显示
 */
public class BigAreaImageView extends FrameLayout {

    private ImageView imageView;
    private Drawable sourceDrawable;
    private int width;
    private int height;

    public BigAreaImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context,attrs);
    }

    public BigAreaImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    private void readAttributes(Context context, AttributeSet attributeSet){
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,R.styleable.BigAreaImageView);
        sourceDrawable = typedArray.getDrawable(R.styleable.BigAreaImageView_src);
        // A missing width or height attribute defaults to 0, which gives the child a zero size, so
        // nothing shows.
        width = typedArray.getDimensionPixelOffset(R.styleable.BigAreaImageView_width,0);
        height = typedArray.getDimensionPixelOffset(R.styleable.BigAreaImageView_height,0);
        typedArray.recycle();
        setupImageView(context);
    }

    public void setDrawable(Drawable drawable){
        imageView.setImageDrawable(drawable);
    }

    /**
     * Has to run after width and height are read, because the LayoutParams take their values only
     * once, here.
     */
    private void setupImageView(Context context) {
        imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(width,height);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        imageView.setImageDrawable(sourceDrawable);
    }
}
