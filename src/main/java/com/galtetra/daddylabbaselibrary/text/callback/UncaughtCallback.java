package com.galtetra.daddylabbaselibrary.text.callback;

/**
 * Told about an exception that ended a named thread (ThreadCrashHandler).
 */
public interface UncaughtCallback {
    void onError(String threadName, Throwable e);
}
