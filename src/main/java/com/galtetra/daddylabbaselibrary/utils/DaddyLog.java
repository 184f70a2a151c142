/*
 * Writes debug, info and error messages to logcat under the one fixed tag.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class DaddyLog {

    private static final String TAG = "DaddyLog";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
