package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;

/**
 * dp sizes for corners and views: DensityUtils under another name, plus the short forms its callers
 * use. Every value is in pixels.
 */
public class CornerTransformUtils extends DensityUtils {

    public static int corner(int dp) {
        return dp2px(dp);
    }

    public static int create(int dp) {
        return dp2px(dp);
    }

    /**
     * Width of the app's content area: the screen width.
     */
    public static int getContentWidth(Context context) {
        return getScreenWidth(context);
    }
}
