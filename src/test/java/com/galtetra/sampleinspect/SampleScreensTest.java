package com.galtetra.sampleinspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galtetra.daddylabbaselibrary.activity.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.router.SampleRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.host.Tap;
import com.galtetra.sampleinspect.activity.SampleMainIntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sample-inspection screens opened the way the program opens them, through SampleRouterProxy's
 * ARouter routes, by a signed-out user (the jobs of a signed-in user are in SampleProgramTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SampleScreensTest {

    @Before
    public void signedOut() {
        // CacheManager and its preferences are process-wide singletons: drop what an earlier test stored
        CacheManager.getInstance().removePersistent("TOKEN");
        CacheManager.getInstance().removePersistent("SAMPLE");
        CacheManager.getInstance().clear();
    }

    private static <T extends Activity> T open(Class<T> screen, Runnable route) {
        route.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void mainPageShowsTheIntroUntilSignedIn() {
        SampleMainIntroActivity intro = open(SampleMainIntroActivity.class, SampleRouterProxy::goSampleMainPage);
        View beChecker = intro.findViewById(R.id.tv_be_checker);
        assertEquals(View.VISIBLE, beChecker.getVisibility());

        // without a token, applying leads to login, before any request
        Tap.tap(beChecker);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
    }
}
