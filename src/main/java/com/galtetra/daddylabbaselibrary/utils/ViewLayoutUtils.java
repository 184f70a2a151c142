package com.galtetra.daddylabbaselibrary.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * View size, margin and padding helpers: ViewUtils under another name, plus the forms its callers
 * use.
 */
public class ViewLayoutUtils extends ViewUtils {

    /**
     * Sets the height only; the width is left as it is.
     */
    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * The same padding, in pixels, on all four sides.
     */
    public static void setPaddingDp(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    public static boolean isTouchInView(View view, MotionEvent event) {
        return isTouchInside(view, event);
    }
}
