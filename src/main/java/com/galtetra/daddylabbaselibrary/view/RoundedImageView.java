/*
 * Image view that loads its picture through ImageRequest, using rounded corners, a circle crop or
 * a centre crop as configured from XML attributes. The constructor reads radius, url, circle and
 * default_src and loads at once; setUrl reloads, while setRadius and setCircle only store the
 * value for the next load.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.ImageRequest;

public class RoundedImageView extends AppCompatImageView {
    private int radius;
    private String url;
    private boolean circle;
    private final int defaultSrc;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        loadImage();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        // The fallback converts the field's current value, which is still 0 here, so without the
        // radius attribute radius stays 0 and the image is centre-cropped instead of rounded.
        radius = ta.getDimensionPixelSize(R.styleable.RoundedImageView_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getContext().getResources().getDisplayMetrics()));
        url = ta.getString(R.styleable.RoundedImageView_url);
        circle = ta.getBoolean(R.styleable.RoundedImageView_circle, false);
        defaultSrc = ta.getResourceId(R.styleable.RoundedImageView_default_src, 0);
        ta.recycle();
        loadImage();
    }

    private void loadImage() {
        ImageRequest.ImageRequestBuilder b = ImageRequest.builder().into(this);
        // Corner rounding and centre crop exclude each other: radius 12 gives roundedCorners(12)
        // without centerCrop, while radius 0 gives centerCrop only; setUrl is skipped for a null
        // or empty url, and setUri for a defaultSrc of 0.
        if (radius > 0) {
            b.roundedCorners(radius);
        }
        if (!TextUtils.isEmpty(url)) {
            b.setUrl(url);
        }
        if (radius <= 0) {
            b.centerCrop();
        }
        if (defaultSrc != 0) {
            b.setUri(AppUtils.getResourceUri(getContext(), defaultSrc));
        }
        b.circleCrop(circle).setContext(getContext()).build().load();
    }

}
