/*
 * Sets the window's status bar colour, makes the bar transparent so content draws beneath it, and
 * pads views by the bar's height so they sit below it. Every colour and transparency call ends in
 * setStatusBarColor or setTransparentStatusBar, and both do nothing below Lollipop.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, transparency and height.
 */
public class StatusBarUtils2 {

    /**
     * The status bar height in pixels; 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Looks up the platform's own dimen resource; getIdentifier returns 0 when there is no
        // such resource, and that yields 0 here.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag would keep the system's own scrim, so it is cleared.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * The colour with the given alpha (0 opaque .. 255 clear) laid over it.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded, which darkens the colour toward
        // black. For example, rgb(200, 100, 50) with alpha 51 gives a = 0.8 and rgb(160, 80, 40);
        // alpha 0 keeps the colour and alpha 255 gives black.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        setStatusBarColor(activity, Color.rgb(red, green, blue));
    }

    /**
     * Content draws under a clear status bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // ORs into the existing flags so earlier ones are kept. LAYOUT_FULLSCREEN lays the
            // content out under the status bar, and LAYOUT_STABLE keeps the insets from changing
            // as the bars show and hide.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * This and the six methods after it do exactly what setTransparentStatusBar does.
     */
    public static void setTransparent(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void translucent(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void setStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }

    public static void applyImmersive(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /**
     * Transparent status bar over an image; the given view (may be null) moves below the bar.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        setTransparentStatusBar(activity);
        // A positive alpha replaces the clear colour with black at that alpha; 0 leaves the bar
        // fully clear.
        if (alpha > 0) {
            activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        }
        setStatusBarPadding(activity, 0, needOffsetView);
    }

    public static void setTranslucent(Activity activity, int alpha, View needOffsetView) {
        setTranslucentForImageView(activity, alpha, needOffsetView);
    }

    /**
     * Adds the status bar height to the view's top padding.
     */
    public static void setStatusBarPadding(Activity activity, int alpha, View view) {
        if (view != null) {
            // Each call adds the height again, so padding the same view twice pushes it down
            // twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
