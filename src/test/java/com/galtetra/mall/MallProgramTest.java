package com.galtetra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galtetra.host.ProgramRunner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The mall program: the same code and resources under the manifest whose package is
 * com.galtetra.mall (written and linked by the build as target/mall.ap_). Its start
 * runs the common chain, launcher then splash, and AppRouter.openAppHome picks the mall home by the
 * package name.
 */
@RunWith(ProgramRunner.class)
@ProgramRunner.Program(value = "mall", packageName = "com.galtetra.mall")
public class MallProgramTest {

    @Test
    public void startReachesTheMallHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.galtetra.mall", app.getPackageName());
        // a returning, signed-in user: no consent page, no guest login
        PrefsHelper.getInstance(app, "GalteTra").put("firstOpen", "false");
        CacheManager.getInstance().putPersistent("TOKEN", "token");

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity", launcher);
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity.class), main).setup();

        // follow each started screen until the mall home opens; the splash's requests fail here
        String home = ToolsActivity.class.getName();
        long deadline = System.currentTimeMillis() + 20000;
        String last = null;
        while (System.currentTimeMillis() < deadline) {
            Intent next = shadowOf(app).getNextStartedActivity();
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
