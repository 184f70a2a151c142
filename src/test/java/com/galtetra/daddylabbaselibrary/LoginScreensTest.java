/*
 * Drives LoginNewActivity, reached through AppRouter's pre-login route, and checks how typing into
 * the phone, code and password fields turns the send-code and login buttons on and off. It also
 * checks that a double tap on send-code runs one countdown, and that BindPhoneDialogFragment
 * applies the same phone rule. Every test opens its own screen through openLogin and then reads
 * enabled state and warning visibility right after setText, so the checks rely on the screen
 * updating them from the text changes themselves.
 */
package com.galtetra.daddylabbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtetra.daddylabbaselibrary.activity.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.fragment.BindPhoneDialogFragment;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.host.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The login screen, opened through the pre-login route as the app does, and the bind-phone dialog.
 * A phone number is only sent once it is a valid mobile number: the send-code and login buttons stay
 * off for an empty or ill-formed one.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Under Robolectric the route only records the intent it starts. The test takes that intent
     * from the shadow application and builds the activity from it, so the route's extras reach the
     * screen. It fails early if the route starts nothing or starts a different screen.
     */
    private LoginNewActivity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        AppRouter.navigatePreLoginDefault();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the pre-login route starts an activity", started);
        assertEquals(LoginNewActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LoginNewActivity.class, started).setup().get();
    }

    @Test
    public void emptyOrIllFormedPhoneIsRefusedBeforeAnyRequest() {
        LoginNewActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.edt_phone);
        EditText code = activity.findViewById(R.id.edt_check_num);
        View getCode = activity.findViewById(R.id.tv_get_check_num);
        View login = activity.findViewById(R.id.tv_login_phone);
        View warning = activity.findViewById(R.id.tv_warning_phone);

        // A code alone is not enough: with an empty phone, both buttons must stay off.
        phone.setText("");
        code.setText("1234");
        assertFalse(getCode.isEnabled());
        assertFalse(login.isEnabled());

        // Eleven digits that still fail the mobile-number check: the warning shows and send-code
        // stays off.
        phone.setText("12345678901");
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertFalse(getCode.isEnabled());
        // Clearing and retyping the code fires the code field's text change again, so login is
        // judged afresh with the ill-formed phone in place.
        code.setText("");
        code.setText("1234");
        assertFalse(login.isEnabled());

        phone.setText("13912345678");
        assertEquals(View.GONE, warning.getVisibility());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void passwordModeKeepsLoginOffWithoutAPassword() {
        LoginNewActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.edt_phone);
        EditText password = activity.findViewById(R.id.edt_check_num);
        View mode = activity.findViewById(R.id.tv_login_passnum);
        View login = activity.findViewById(R.id.tv_login_phone);
        phone.setText("13912345678");
        // Idling runs whatever the mode switch posted before the password is typed.
        mode.performClick();
        ShadowLooper.idleMainLooper();

        password.setText("abc12345");
        assertTrue(login.isEnabled());
        password.setText("");
        assertFalse(login.isEnabled());

        password.setText("abc12345");
        // Switching back to code mode empties the shared field, so login goes off again even
        // though a password was typed.
        mode.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", password.getText().toString());
        assertFalse(login.isEnabled());
    }

    @Test
    public void aSecondTapOnGetCodeDuringTheFirstSecondKeepsOneCountdown() {
        LoginNewActivity activity = openLogin();
        EditText phone = activity.findViewById(R.id.edt_phone);
        TextView getCode = activity.findViewById(R.id.tv_get_check_num);
        phone.setText("13912345678");
        // Second tap comes after the first one's posted work has run, so the countdown is already
        // under way.
        getCode.performClick();
        ShadowLooper.idleMainLooper();
        getCode.performClick();
        ShadowLooper.idleMainLooper();

        // With a single countdown ticking once a second, 60 to 58 takes at least 2000 ms of the
        // looper's clock. A second countdown on the same label would pull that below 2000 ms.
        long tapped = SystemClock.uptimeMillis();
        Api.waitFor("the countdown at 58", () -> "58".equals(getCode.getText().toString()));
        assertTrue("one tick a second", SystemClock.uptimeMillis() - tapped >= 2000);
        // The code request reached the server state for this number.
        assertNotNull(Api.state().smsCode("13912345678"));
    }

    @Test
    public void bindPhoneDialogShowsOverTheTopScreen() {
        LoginNewActivity activity = openLogin();
        ThirdLoginEntity.DataBean data = new ThirdLoginEntity.DataBean();
        data.setNew_user(true);
        // showDialog is static and is given no activity; the fragment is looked up on the login
        // screen under the tag "dialog".
        BindPhoneDialogFragment.showDialog("qq", data, "token", "openId");
        ShadowLooper.idleMainLooper();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof BindPhoneDialogFragment);
        View root = dialog.getView();
        EditText phone = root.findViewById(R.id.edt_phone);
        phone.setText("12345678901");
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_warning_phone).getVisibility());
        assertFalse(root.findViewById(R.id.tv_get_check_num).isEnabled());
        phone.setText("13912345678");
        assertTrue(root.findViewById(R.id.tv_get_check_num).isEnabled());
    }

    private static String text(LoginNewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
