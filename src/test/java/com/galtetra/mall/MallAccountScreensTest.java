package com.galtetra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.host.Api;
import apiserver.State;

import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.activity.AddressManagerActivity;
import com.galtetra.mall.activity.CouponActivity;
import com.galtetra.mall.activity.EditAddressActivity;
import com.galtetra.mall.activity.MallAddCommentActivity;
import com.galtetra.mall.activity.MallCommentActivity;
import com.galtetra.mall.activity.MyRightsCardActivity;
import com.galtetra.mall.activity.aftermarket.AfterMarketActivity;
import com.galtetra.mall.activity.aftermarket.aftermartketdetail.AfterMarketDetailActivity;
import com.galtetra.mall.activity.aftermarket.fragment.SubscribeMessageActivity;
import com.galtetra.mall.activity.collection.GoodsCollectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The user's mall screens: addresses and the address editor, coupons, comments and adding one,
 * after-sale list and detail, rights cards, goods collection and the after-sale message page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MallAccountScreensTest {

    @Before
    public void signIn() {
        MallScreens.signIn();
    }

    /** Picks the row with the name in the area picker's current list. */
    static void pick(Dialog picker, String name) {
        ListView list = picker.findViewById(R.id.listView);
        Api.waitFor("the area " + name, () -> position(list, name) >= 0);
        int at = position(list, name);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
    }

    static int position(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.textView)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void addressesAddWithTheAreaPickerAsTheNewDefault() {
        AddressManagerActivity addresses = MallScreens.open(() -> MallRouterProxy.goAddressManagerPage(Robolectric.buildActivity(Activity.class).setup().get(), true), AddressManagerActivity.class);
        MallScreens.waitText(addresses, "张小雨");
        addresses.findViewById(R.id.btn_add).performClick();
        EditAddressActivity editor = MallScreens.next(EditAddressActivity.class);
        editor.DB.etRealname.setText("李四");
        editor.DB.etTel.setText("13900000004");
        editor.findViewById(R.id.rl_district).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, "上海市");
        pick(picker, "上海市");
        Api.waitFor("the chosen area", () -> editor.DB.tvDistrict.getText().toString().startsWith("上海市 上海市"));
        editor.DB.etAddress.setText("漕溪北路88号2号楼");
        editor.DB.switchDefault.setChecked(true);
        editor.findViewById(R.id.tv_add_address).performClick();
        Api.waitFor("saved", () -> editor.isFinishing());
        assertEquals(editor.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());

        JSONObject added = State.find(MallScreens.mall("addresses"), "realname", "李四");
        assertEquals("上海市 上海市", added.getString("area_address"));
        assertEquals(1, added.getIntValue("isup"));
        assertEquals(0, State.find(MallScreens.mall("addresses"), "realname", "张小雨").getIntValue("isup"));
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
    public void myCouponsByStateWithTheirCounts() {
        CouponActivity coupons = MallScreens.open(MallRouterProxy::goCouponPage, CouponActivity.class);
        MallScreens.waitText(coupons, coupons.getString(R.string.unuse) + "(1)");
        MallScreens.waitText(coupons, coupons.getString(R.string.used) + "(1)");
        MallScreens.waitText(coupons, coupons.getString(R.string.no_effective) + "(1)");
        MallScreens.waitText(coupons, "满99减10");
        // the next tab's page (used) is laid out beside it
        MallScreens.waitText(coupons, "奶粉满200减30");
    }

    @Test
    public void commentsOpen() {
        MallScreens.open(() -> MallRouterProxy.goMallCommentPage("1"), MallCommentActivity.class);
    }

    @Test
    public void addingACommentOpens() {
        MallScreens.open(() -> MallRouterProxy.goMallAddCommentPage(1, 1), MallAddCommentActivity.class);
    }

    @Test
    public void afterSaleListOpens() {
        MallScreens.open(MallRouterProxy::goAfterMarketPage, AfterMarketActivity.class);
    }

    @Test
    public void afterSaleDetailOpens() {
        MallScreens.open(() -> MallRouterProxy.goAfterMarketDetailPage(1), AfterMarketDetailActivity.class);
    }

    @Test
    public void rightsCardsOpen() {
        MallScreens.open(MallRouterProxy::goRightsCardPage, MyRightsCardActivity.class);
    }

    @Test
    public void goodsCollectionOpens() {
        MallScreens.open(MallRouterProxy::goGoodsCollectionPage, GoodsCollectionActivity.class);
    }

    @Test
    public void subscribeMessageOpens() {
        MallScreens.open(() -> MallRouterProxy.goSubscribeMessagePage(1), SubscribeMessageActivity.class);
    }
}
