/*
 * Checks the consent gate on PreLoginActivity: while the agreement box is unticked, tapping the QQ
 * row and then the Weibo row each ends in the toast asking the user to tick the user agreement and
 * privacy policy.
 */
package com.galtetra.daddylabbaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import com.galtetra.host.Tap;
import com.galtetra.daddylabbaselibrary.activity.PreLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The pre-login screen (WeChat, phone, Weibo, QQ): no third-party login starts before the
 * agreement box is ticked.
 */
@RunWith(RobolectricTestRunner.class)
public class PreLoginScreenTest {

    @Test
    public void thirdPartyLoginWaitsForTheAgreement() {
        // Built directly rather than through a route; no started intent is needed for this screen.
        PreLoginActivity activity = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
        CheckBox law = activity.findViewById(R.id.cb_law);
        // Precondition for the toasts below: the box starts unticked.
        assertFalse(law.isChecked());

        Tap.tap(activity.findViewById(R.id.rl_qq));
        assertEquals("请先勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        Tap.tap(activity.findViewById(R.id.rl_weibo));
        // Checked after each tap, so each row must raise the toast on its own.
        assertEquals("请先勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
    }
}
