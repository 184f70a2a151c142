package com.galtetra.sampleinspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.host.ProgramRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The sample-inspection program: the same code and resources under the manifest whose package is
 * com.galtetra.sampleinspect (written and linked by the build as
 * target/sampleinspect.ap_). Its start runs the common chain, launcher, splash, then
 * AppRouter.openAppHome, which picks the home by package name.
 */
@RunWith(ProgramRunner.class)
@ProgramRunner.Program(value = "sampleinspect", packageName = "com.galtetra.sampleinspect")
public class SampleProgramTest {

    @Test
    public void startReachesTheSampleHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.galtetra.sampleinspect", app.getPackageName());
        // a returning, signed-in user: no consent page, no guest login
        PrefsHelper.getInstance(app, "GalteTra").put("firstOpen", "false");
        CacheManager.getInstance().putPersistent("TOKEN", "token");

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity", launcher);
        assertEquals(com.galtetra.daddylabbaselibrary.activity.ToolsActivity.class.getName(), launcher.activityInfo.name);
        Robolectric.buildActivity(com.galtetra.daddylabbaselibrary.activity.ToolsActivity.class, main).setup();

        // follow each started screen until the home opens; the splash's advertisement request
        // fails here and the splash then opens the home
        String home = ToolsActivity.class.getName();
        long deadline = System.currentTimeMillis() + 20000;
        Intent next;
        String last = null;
        while (System.currentTimeMillis() < deadline) {
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                continue;
            }
            last = next.getComponent().getClassName();
            if (home.equals(last)) {
                Robolectric.buildActivity(ToolsActivity.class, next).setup();
                return;
            }
            Robolectric.buildActivity(Class.forName(last).asSubclass(android.app.Activity.class), next).setup();
        }
        throw new AssertionError("the start did not reach " + home + "; last screen: " + last);
    }
}
