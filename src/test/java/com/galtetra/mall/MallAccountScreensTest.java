/*
 * Checks that the address editor refuses bad input with a toast and stays open. The test first
 * leaves the name empty, then fills it and gives a short phone, and reads the latest toast after
 * each tap. The signIn method runs MallScreens.signIn before the test.
 */
package com.galtetra.mall;

import static com.galtetra.host.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.activity.EditAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The address editor's checks. (The address, coupon and after-sale screens have their job tests in
 * MallAddressCouponJobsTest and MallAfterSaleJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class MallAccountScreensTest {

    @Before
    public void signIn() {
        MallScreens.signIn();
    }

    @Test
    public void addressEditorRefusesAnEmptyNameAndAnIllFormedPhoneBeforeAnyRequest() {
        EditAddressActivity editor = MallScreens.open(() -> MallRouterProxy.goEditAddressJsonPage(null, 1), EditAddressActivity.class);
        EditText name = editor.DB.etRealname;
        EditText phone = editor.DB.etTel;

        // The phone has 11 digits, so only the empty name can trigger the refusal.
        name.setText("");
        phone.setText("13800138000");
        tap(editor.findViewById(R.id.tv_add_address));
        assertEquals(editor.getString(R.string.please_input_name), ShadowToast.getTextOfLatestToast());

        // a second tap after the anti-shake interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The name is filled and the phone has only 7 digits, so the phone check is the one
        // reached.
        name.setText("张三");
        phone.setText("1380013");
        tap(editor.findViewById(R.id.tv_add_address));
        assertEquals(editor.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        // Neither refusal finished the editor.
        assertFalse(editor.isFinishing());
    }

}
