package com.galtetra.daddylabbaselibrary.guide.util;

import android.util.Log;

/**
 * Log of the guide overlay, under one tag.
 */
public class GuideLogger {

    private static final String TAG = "GuideOverlay";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
