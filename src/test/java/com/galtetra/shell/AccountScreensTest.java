/*
 * Drives four account screens under Robolectric and checks what each shows or does straight after
 * opening, before any request completes. The @Before step clears the shared cache, so every test
 * starts signed out. The start helper binds a bare intent to the target class, runs the activity
 * to resumed, then drains the main looper before anything is asserted. Each test reads views by
 * resource id and stands alone.
 */
package com.galtetra.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galtetra.host.Tap;
import com.galtetra.app.R;
import com.galtetra.contentcontroller.activity.PermissionPrivateActivity;
import com.galtetra.contentcontroller.activity.ResetNewActivity;
import com.galtetra.contententity.UpdateEntity;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.wxapi.MaintainActivity;
import com.galtetra.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The shell screens that their callers open with an explicit intent: the new password, the privacy
 * permissions, the maintenance notice and WeChat Pay's callback. The screens must show and keep
 * their buttons in step with what was typed, before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void signedOut() {
        // Clearing the singleton cache keeps a token or user left by an earlier test in the same
        // process from changing what a screen shows.
        CacheManager.getInstance().clear();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass makes the intent explicit, so callers can pass a plain Intent that carries only
        // extras.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // and its listeners are attached.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Draining the looper runs work the screen posted during creation, so assertions see the
        // settled views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void newPasswordIsRefusedUntilItIsLongEnough() {
        // The screen only gets the phone and code from these extras; nothing is cached for it.
        ResetNewActivity reset = start(ResetNewActivity.class,
                new Intent().putExtra("phone", "13800001234").putExtra("code", "1234"));
        TextView submit = reset.findViewById(R.id.tv_bind);
        // An empty password field leaves submit disabled.
        assertFalse(submit.isEnabled());

        // eight letters enable the button, but the password needs a digit: refused, before any request
        EditText password = reset.findViewById(R.id.edt_password);
        password.setText("abcdefgh");
        assertTrue(submit.isEnabled());
        Tap.tap(submit);
        int red = reset.getResources().getColor(R.color.text_red);
        // Refusal shows only as the warning text turning red, while isFinishing staying false
        // shows the screen did not move on.
        assertEquals(red, ((TextView) reset.findViewById(R.id.tv_warning_check_num)).getCurrentTextColor());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void privacySettingsShowThePermissionsState() {
        // the settings screen opens it from itself
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionPrivateActivity.launch(settings);
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // only once.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertNotNull(intent);
        // Building from the captured intent gives the screen exactly what launch produced.
        PermissionPrivateActivity privacy = Robolectric.buildActivity(PermissionPrivateActivity.class, intent).setup().get();
        // No runtime permission is granted under Robolectric, so the camera row is expected to
        // show its not-granted action text.
        assertEquals("去设置", ((TextView) privacy.findViewById(R.id.tv_camera_go)).getText().toString());
    }

    @Test
    public void maintenanceShowsItsWindow() {
        UpdateEntity.DataBean maintain = new UpdateEntity.DataBean();
        // Each time must appear unchanged after its label, because the assertions below compare
        // whole strings.
        maintain.mainTainModelFlag = true;
        maintain.start_time = "2026-01-01 00:00";
        maintain.end_time = "2026-01-01 06:00";
        MaintainActivity screen = start(MaintainActivity.class, new Intent().putExtra("maintain", maintain));
        assertEquals("开始时间：2026-01-01 00:00", ((TextView) screen.findViewById(R.id.tv_strat)).getText().toString());
        assertEquals("结束时间：2026-01-01 06:00", ((TextView) screen.findViewById(R.id.tv_end)).getText().toString());
    }

    @Test
    public void weChatLoginCallbackClosesWhenRefused() {
        // No WeChat client exists here, so the callback is driven by calling onResp directly.
        WXEntryActivity login = start(WXEntryActivity.class, new Intent());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        login.onResp(cancelled);
        // Finishing is the only outcome checked for a cancelled authorisation.
        assertTrue(login.isFinishing());
    }
}
