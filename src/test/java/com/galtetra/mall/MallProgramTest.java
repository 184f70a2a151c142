package com.galtetra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galtetra.host.Api;
import com.galtetra.host.ProgramRunner;
import com.galtetra.mall.activity.MallMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/**
 * The mall program: the same code and resources under the manifest whose package is
 * com.galtetra.mall (written and linked by the build as target/mall.ap_). Its start
 * runs the common chain, launcher then splash, and AppRouter.openAppHome picks the mall home by the
 * package name; its mall home button shows the stand-in's goods, and the Mall tab's top bar opens
 * the category page.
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
        Api.signIn(1);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity", launcher);
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity.class), main).setup();

        // follow each started screen until the mall home opens
        String home = ToolsActivity.class.getName();
        Intent[] next = {null};
        for (int screens = 0; screens < 8; screens++) {
            Api.waitFor("the next screen of the start", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            String started = next[0].getComponent().getClassName();
            if (home.equals(started)) {
                ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class, next[0]).setup().get();
                // its mall home button opens the mall page with the stand-in's seeded goods
                com.galtetra.host.Tap.tap(tools.findViewById(R.id.btn_1));
                MallMainActivity mall = MallScreens.next(MallMainActivity.class);
                MallScreens.waitText(mall, "有机婴儿配方奶粉");
                // its top bar opens the category page in this program too
                com.galtetra.host.Tap.tap(mall.findViewById(R.id.iv_category));
                MallScreens.next(com.galtetra.mall.activity.classify.MallClassifyActivity.class);
                return;
            }
            Robolectric.buildActivity(Class.forName(started).asSubclass(android.app.Activity.class), next[0]).setup();
        }
        throw new AssertionError("the start did not reach " + home);
    }
}
