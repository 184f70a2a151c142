package com.galtetra.host;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.galtetra.daddylabbaselibrary.utils.ActivityStack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;

/**
 * Android's task, where Robolectric keeps none: it neither stops an activity that a screen covers nor
 * applies the launch mode that the manifest declares. {@link #cover} does the first; {@link #deliver}
 * delivers a start of an open activity's class as Android does for its launch mode: singleTask brings
 * the open one to the front (the screens above it close, the intent reaches it through onNewIntent,
 * it restarts and resumes); any other mode makes a new one.
 */
public final class Task {
    private Task() {
    }

    /** A screen has opened above the activity: Android pauses and stops it. */
    public static void cover(Activity below) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(below);
        reflector(ActivityReflector.class, below).performStop(true, "covered");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start the open activity's class and delivers that start; returns the activity that shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T deliver(T open) throws PackageManager.NameNotFoundException {
        Intent[] start = new Intent[1];
        Api.waitFor(open.getClass().getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && open.getClass().getName().equals(i.getComponent().getClassName())) {
                    start[0] = i;
                    return true;
                }
            }
            return false;
        });
        if (open.getPackageManager().getActivityInfo(start[0].getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return Robolectric.buildActivity((Class<T>) open.getClass(), start[0]).setup().get();
        }
        // the screens above it, as the app's ActivityStack lists them, close
        for (Activity top; (top = ActivityStack.getTopActivity()) != open; ) {
            top.finish();
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(top);
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(open, start[0]);
        reflector(ActivityReflector.class, open).performRestart(true);
        reflector(ActivityReflector.class, open).performResume(false, "brought to front");
        shadowOf(Looper.getMainLooper()).idle();
        return open;
    }
}
