package com.galtetra.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * The app's one floating window: a view laid over the screen. Back dismisses it while it shows
 * (BaseActivity.onKeyDown).
 */
public class FloatingWindowManager {

    private static final FloatingWindowManager INSTANCE = new FloatingWindowManager();

    private View window;

    public static FloatingWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return window != null && window.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        window = null;
    }
}
