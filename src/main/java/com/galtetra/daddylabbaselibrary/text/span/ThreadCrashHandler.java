/*
 * Records once whether Android's Build class can be loaded, and installs uncaught-exception
 * handlers that report a thread's errors to a callback under a given name.
 */
package com.galtetra.daddylabbaselibrary.text.span;

import com.galtetra.daddylabbaselibrary.text.callback.UncaughtCallback;

public final class ThreadCrashHandler {
    public static boolean hasAndroidBuild;

    static {
        try {
            Class.forName("android.os.Build");
            hasAndroidBuild = true;
        } catch (Exception ignored) {
            hasAndroidBuild = false;
        }
    }

    /**
     * The callback gets threadName, not t.getName(), and nothing happens when it is null; the
     * thread is also renamed to threadName.
     */
    public static void setUncaughtHandler(Thread thread, final String threadName, final UncaughtCallback callback) {
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (callback != null)
                    callback.onError(threadName, e);
            }
        });
        thread.setName(threadName);
    }
}
