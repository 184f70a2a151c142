/*
 * Converts dp to pixels and reads screen size, orientation and status bar height. Every dp form,
 * whatever its name, goes through px, so all of them give the same value for the same dp and
 * context. A null context, or a form without one, falls back to the system resources' display
 * metrics.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * dp to pixel conversion and screen size. The forms without a context use the system display
 * metrics.
 */
public class DensityUtils {

    /**
     * This fallback is why dp2px(float) and its twins need no context.
     */
    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    private static int px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5, then 28.0, so 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return px(null, dp);
    }

    public static int dp2px(Context context, float dp) {
        return px(context, dp);
    }

    public static int dp2px(float dp, Context context) {
        return px(context, dp);
    }

    public static int dpToPx(float dp) {
        return px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return px(context, dp);
    }

    public static int dp(float dp) {
        return px(null, dp);
    }

    public static int toPx(float dp) {
        return px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    public static boolean isLandscape(Context context) {
        // Unlike most methods here, this one needs a non-null context.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils2.getStatusBarHeight(context);
    }

    /**
     * Rounded corners of the given radius in dp, for Glide.
     */
    public static Transformation<Bitmap> roundedTransform(int radiusDp) {
        // Math.max keeps the radius at least 1 px, because a 0 dp radius converts to 0, which
        // RoundedCorners does not accept.
        return new RoundedCorners(Math.max(1, dp2px(radiusDp)));
    }

    public static Transformation<Bitmap> roundedTransform(Context context, int radiusDp) {
        return new RoundedCorners(Math.max(1, dp2px(context, radiusDp)));
    }
}
