package com.galtetra.daddylabbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galtetra.daddylabbaselibrary.activity.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.base.entity.ThirdLoginEntity;
import com.galtetra.daddylabbaselibrary.fragment.BindPhoneDialogFragment;
import com.galtetra.daddylabbaselibrary.router.AppRouter;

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

        phone.setText("");
        code.setText("1234");
        assertFalse(getCode.isEnabled());
        assertFalse(login.isEnabled());

        phone.setText("12345678901");
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertFalse(getCode.isEnabled());
        code.setText("");
        code.setText("1234");
        assertFalse(login.isEnabled());

        phone.setText("13912345678");
        assertEquals(View.GONE, warning.getVisibility());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void bindPhoneDialogShowsOverTheTopScreen() {
        LoginNewActivity activity = openLogin();
        ThirdLoginEntity.DataBean data = new ThirdLoginEntity.DataBean();
        data.setNew_user(true);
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
