package com.galtetra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.activity.AddressManagerActivity;
import com.galtetra.mall.activity.CouponActivity;
import com.galtetra.mall.activity.EditAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The user's mall screens: addresses and the address editor, coupons. (The after-sale side's
 * screens have their job tests in MallAfterSaleJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class MallAccountScreensTest {

    @Before
    public void signIn() {
        MallScreens.signIn();
    }

    @Test
    public void addressesOpen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MallScreens.open(() -> MallRouterProxy.goAddressManagerPage(host, true), AddressManagerActivity.class);
    }

    @Test
    public void addressEditorRefusesAnEmptyNameAndAnIllFormedPhoneBeforeAnyRequest() {
        EditAddressActivity editor = MallScreens.open(() -> MallRouterProxy.goEditAddressJsonPage(null, 1), EditAddressActivity.class);
        EditText name = editor.DB.etRealname;
        EditText phone = editor.DB.etTel;

        name.setText("");
        phone.setText("13800138000");
        editor.findViewById(R.id.tv_add_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getString(R.string.please_input_name), ShadowToast.getTextOfLatestToast());

        // a second tap after the anti-shake interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        name.setText("张三");
        phone.setText("1380013");
        editor.findViewById(R.id.tv_add_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void couponsOpen() {
        MallScreens.open(MallRouterProxy::goCouponPage, CouponActivity.class);
    }
}
