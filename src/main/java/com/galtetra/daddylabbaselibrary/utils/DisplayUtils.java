/*
 * Converts dp values to pixels using the screen density. It also reads the status bar height from
 * the platform's internal dimen resource by reflection and caches it in a static field.
 * getStatusBarHeightOrDefault combines both, falling back to 30 dp whenever the lookup gives zero.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.content.Context;

public class DisplayUtils {
    private static int dpCache = 0;
    private static int dpCacheFallback = 0;
    private static int statusBarHeight = 0;

    public static int dp2px(Context context, float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 30 dp at density 2.75 gives
        // 82.5 + 0.5 = 83.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // A zero result is never cached, so a failed lookup runs again on every call.
        if (statusBarHeight > 0) {
            return statusBarHeight;
        } else {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height")
                        .get(object).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
                statusBarHeight = 0;
            }
            return statusBarHeight;
        }
    }

    public static int getStatusBarHeightOrDefault(Context context){
        int height = getStatusBarHeight(context);
        if(height==0){
            height = dp2px(context, 30);
        }
        return height;
    }
}
