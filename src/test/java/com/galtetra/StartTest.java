package com.galtetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.activity.FirstOpenActivity;
import com.galtetra.daddylabbaselibrary.activity.SplashActivity;
import com.galtetra.daddylabbaselibrary.activity.ToolsActivity;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start: the launcher activity, routed through ARouter, reaches the splash screen,
 * which opens the consent screen on a first open only. Run alone, it is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The app's preferences outlive a test in this JVM: each test starts as a new install. */
    @Before
    public void newInstall() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication(), "GalteTra").clear();
    }

    /** Launches the launcher activity as Android does and returns the activity it starts next. */
    static Intent launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ToolsActivity.class);
        Robolectric.buildActivity(ToolsActivity.class, main).setup();
        return next();
    }

    static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Shown: " + activity.getClass().getName());
        return activity;
    }

    @Test
    public void launcherReachesSplashThenConsentOnFirstOpen() {
        Intent splash = launch();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        open(SplashActivity.class, splash);
        Intent firstOpen = next();
        assertNotNull(firstOpen);
        assertEquals(FirstOpenActivity.class.getName(), firstOpen.getComponent().getClassName());
        open(FirstOpenActivity.class, firstOpen);
    }

    @Test
    public void consentIsAskedOnlyOnce() {
        open(SplashActivity.class, launch());
        FirstOpenActivity consent = open(FirstOpenActivity.class, next());
        consent.findViewById(R.id.ll_go_main).performClick();
        next();

        open(SplashActivity.class, launch());
        for (Intent started = next(); started != null; started = next()) {
            assertNotEquals(FirstOpenActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
