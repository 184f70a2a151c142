package com.galtetra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens a mall screen the way the program does: the caller runs a MallRouterProxy route, and the
 * activity that the route started is created from its intent. Requests fail fast here (no network).
 */
final class MallScreens {
    private MallScreens() {
    }

    /** A signed-in user, for the routes that the login guard keeps from guests. */
    static void signIn() {
        CacheManager.getInstance().putPersistent("TOKEN", "token");
        CacheManager.getInstance().putPersistent("UID", "1");
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication(), "GalteTra").put("UID", "1");
    }

    static <T extends Activity> T open(Runnable route, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        route.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route started no screen", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.getSimpleName() + " closed itself", activity.isFinishing());
        assertNotNull(activity.getWindow().getDecorView().findViewById(android.R.id.content));
        return activity;
    }
}
