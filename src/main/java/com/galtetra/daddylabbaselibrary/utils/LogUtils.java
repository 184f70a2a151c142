/*
 * Writes debug messages to logcat, under the fixed tag LogUtils or under the caller's own tag.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.util.Log;

/**
 * Debug logging under a tag.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
