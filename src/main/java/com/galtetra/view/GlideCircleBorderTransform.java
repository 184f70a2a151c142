/*
 * A Glide bitmap transformation that circle-crops the source to the requested size and then
 * strokes a ring onto the cropped result. Glide tells transformations apart through equals,
 * hashCode and the disk cache key, so all three depend on both the border width and the colour.
 * Two instances with the same values therefore share cached results.
 */
package com.galtetra.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Circle crop with a ring of the given width and colour drawn over its edge (AvatarView's border).
 */
public class GlideCircleBorderTransform extends BitmapTransformation {

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleBorderTransform(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        float size = Math.min(circle.getWidth(), circle.getHeight());
        // A stroke is centred on its path, so a radius of (size - borderWidth) / 2 puts the ring's
        // outer edge on the bitmap's edge. For example, size 100 and width 4 give radius 48, and
        // the ring spans 46 to 50.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - borderWidth) / 2f, paint);
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing either value changes the key, so a cached bitmap drawn with a different border
        // is not reused.
        messageDigest.update(("GlideCircleBorderTransform" + borderWidth + borderColor).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleBorderTransform && ((GlideCircleBorderTransform) o).borderWidth == borderWidth
                && ((GlideCircleBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // The width is multiplied by 31 and truncated before the colour is added. Equal instances
        // always produce the same value, as equals requires.
        return (int) (borderWidth * 31) + borderColor;
    }
}
