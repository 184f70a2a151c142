/*
 * Keeps one process-wide Context in a static field: setContext stores it, and getContext returns
 * it or throws NullPointerException while none is set.
 */
package com.galtetra.daddylabbaselibrary.base;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("not invoke init(Context c) before getContext() ");
    }
}
