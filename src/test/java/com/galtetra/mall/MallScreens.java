package com.galtetra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.host.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens a mall screen the way the program does: the caller runs a MallRouterProxy route (or a click
 * that routes), and the activity that it started is created from its intent. Finds what a screen
 * shows by text, and reads the stand-in's mall state.
 */
final class MallScreens {
    private MallScreens() {
    }

    /** Seeded user 1, signed in, for the routes that the login guard keeps from guests. */
    static void signIn() {
        Api.signIn(1);
    }

    static <T extends Activity> T open(Runnable route, Class<T> screen) {
        route.run();
        return next(screen);
    }

    /** Builds the screen that was started last (by a route or a click). */
    static <T extends Activity> T next(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        Api.waitFor(screen.getSimpleName() + " started", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    /** The first shown TextView under root whose text holds the given text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View card(Activity screen, String text) {
        View row = text(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Lets the anti-shake interval of the app's click aspect pass, so that the next click counts. */
    static void afterAntiShake() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * A finger's tap on the view (for views that listen to gestures, not clicks), which fails as
     * Tap.tap does when a user could not make it.
     */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue("tapped view is not shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        org.junit.Assert.assertFalse("tapped view carries no word", com.galtetra.host.Tap.word(v).isEmpty());
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the view tree (what a failed wait saw). */
    static void dump(View v, String indent) {
        System.out.println("VIEW " + indent + v.getClass().getSimpleName() + (v.isShown() ? "" : " hidden") + " " + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    static boolean shows(Activity screen, String text) {
        return text(screen.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the screen shows the text, then returns its view. */
    static TextView waitText(Activity screen, String text) {
        try {
            Api.waitFor(screen.getClass().getSimpleName() + " shows " + text, () -> shows(screen, text));
        } catch (AssertionError e) {
            dump(screen.getWindow().getDecorView(), "");
            throw e;
        }
        return text(screen.getWindow().getDecorView(), text);
    }

    static JSONArray mall(String list) {
        return Api.state().list("mall", list);
    }

    static JSONObject goods(long id) {
        return apiserver.State.find(mall("goods"), "id", id);
    }

    static JSONObject order(long id) {
        return apiserver.State.find(mall("orders"), "id", id);
    }
}
