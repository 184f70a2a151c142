package com.galtetra.mall;

import static com.galtetra.host.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.entity.AddressEntity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.mall.activity.ActiveGoodsActivity;
import com.galtetra.mall.activity.AddressManagerActivity;
import com.galtetra.mall.activity.CouponActivity;
import com.galtetra.mall.activity.CouponGetActivity;
import com.galtetra.mall.activity.EditAddressActivity;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.mall.activity.order.ConfirmOrderActivity;
import com.galtetra.mall.adapter.AddressAdapter;
import com.galtetra.mall.entity.ProvinceCityCountryBean;
import com.galtetra.mall.fragment.CouponFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The mall's address and coupon jobs through their screens, as the program opens them, with the
 * stand-in answering: add an address with the area picker (made the default), edit one, delete one,
 * choose one for a confirm order; my coupons by state with their counts, receive a coupon and see the
 * goods it applies to.
 */
/* a tall screen, where every row of a list is laid out at once */
@Config(qualifiers = "w360dp-h4000dp")
@RunWith(RobolectricTestRunner.class)
public class MallAddressCouponJobsTest {
    /**
     * A plain activity rebuilt for each test, passed as the caller to router calls that take one.
     */
    private Activity host;

    @Before
    public void signIn() {
        MallScreens.signIn();
        // setup creates, starts and resumes it, so it is a live activity when a router call starts
        // a screen from it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AddressManagerActivity addresses() {
        AddressManagerActivity list = MallScreens.open(() -> MallRouterProxy.goAddressManagerPage(host, true), AddressManagerActivity.class);
        // Waits for the seeded first name, so the rows exist before callers index into them.
        MallScreens.waitText(list, "张小雨");
        return list;
    }

    /** Opens the editor of the list's first row through its edit icon. */
    private EditAddressActivity editFirst(AddressManagerActivity list) {
        RecyclerView rows = list.DB.recyclerView;
        // The first laid-out row is seeded address 1, which the edit and delete tests then look up
        // by that id.
        tap(rows.getChildAt(0).findViewById(R.id.image_edit));
        return MallScreens.next(EditAddressActivity.class);
    }

    /**
     * Waits until the adapter's item at the position is of the level's class, which shows the
     * picker has moved to that level. For example, pick(levels, ProvinceCityCountryBean.class, 2)
     * needs a list of at least three provinces.
     */
    private static void pick(ListView levels, Class<?> level, int position) {
        Api.waitFor("the picker lists " + level.getSimpleName(), () -> levels.getAdapter() != null
                && levels.getAdapter().getCount() > position && level.isInstance(levels.getAdapter().getItem(position)));
        // Lets the ListView lay out rows for its new data before a child is taken.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // a list's row is tapped through its list, which tells its item listener (the row shows its word)
        View row = levels.getChildAt(position - levels.getFirstVisiblePosition());
        // A ListView's children are only its laid-out rows, so the child index is the position
        // minus the first visible one. The row gets the same checks as Tap.tap, because
        // performItemClick does not make them.
        assertTrue(row.isShown() && row.getHeight() > 0 && !com.galtetra.host.Tap.word(row).isEmpty());
        levels.performItemClick(row, position, levels.getItemIdAtPosition(position));
    }

    private static JSONObject address(Object id) {
        return apiserver.State.find(MallScreens.mall("addresses"), "id", id);
    }

    @Test
    public void addAnAddressWithTheAreaPickerAsTheDefault() {
        AddressManagerActivity list = addresses();
        tap(list.findViewById(R.id.btn_add));
        EditAddressActivity editor = MallScreens.next(EditAddressActivity.class);
        editor.DB.etRealname.setText("李小满");
        editor.DB.etTel.setText("13900000002");
        editor.DB.etAddress.setText("天河路100号3栋");
        // The switch is turned on, so the new address becomes the default.
        tap(editor.DB.switchDefault);

        tap(editor.findViewById(R.id.rl_district));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView levels = picker.findViewById(R.id.listView);
        // Picks the third province, then that province's first city. The district text then joins
        // both names with a space.
        pick(levels, ProvinceCityCountryBean.class, 2);
        pick(levels, ProvinceCityCountryBean.CityData.class, 0);
        assertEquals("广东省 广州市", editor.DB.tvDistrict.getText().toString());
        tap(editor.findViewById(R.id.tv_add_address));
        Api.waitFor("the editor closes", editor::isFinishing);

        JSONObject added = apiserver.State.find(MallScreens.mall("addresses"), "realname", "李小满");
        assertEquals("13900000002", added.getString("tel"));
        assertEquals(440100, added.getIntValue("areacode"));
        assertEquals("广东省 广州市", added.getString("area_address"));
        // The new address has isup 1 and seeded address 1 drops to 0, leaving one default.
        assertEquals(1, added.getIntValue("isup"));
        assertEquals(0, address(1).getIntValue("isup"));

        // Hands the editor's result back to the list, which reloads. The new default then appears
        // as the first row.
        shadowOf(list).receiveResult(editor.getIntent(), Activity.RESULT_OK, null);
        MallScreens.waitText(list, "李小满");
        assertEquals("李小满", ((AddressAdapter) list.DB.recyclerView.getAdapter()).getData().get(0).getRealname());
    }

    /** The default address edited stays the default (its own default is not cleared with the others'). */
    @Test
    public void editAnAddress() {
        EditAddressActivity editor = editFirst(addresses());
        assertEquals("张小雨", editor.DB.etRealname.getText().toString());
        MallScreens.waitText(editor, "北京市 北京市 朝阳区");
        editor.DB.etTel.setText("13800000009");
        editor.DB.etAddress.setText("建国路88号2单元202");
        // The seeded first address is the default, so the editor shows the switch already on.
        assertTrue(editor.DB.switchDefault.isChecked());
        tap(editor.findViewById(R.id.tv_add_address));
        Api.waitFor("the editor closes", editor::isFinishing);

        assertEquals(1, address(1).getIntValue("isup"));
        assertEquals("13800000009", address(1).getString("tel"));
        assertEquals("建国路88号2单元202", address(1).getString("address"));
        // The district was not touched, so the area code stays 110105.
        assertEquals(110105, address(1).getIntValue("areacode"));
    }

    @Test
    public void anAddressSavedUnchangedAddsNone() {
        EditAddressActivity editor = editFirst(addresses());
        MallScreens.waitText(editor, "北京市 北京市 朝阳区");
        // If the count is unchanged after a save, the save updated the existing record and added
        // none.
        int before = MallScreens.mall("addresses").size();
        tap(editor.findViewById(R.id.tv_add_address));
        Api.waitFor("the editor closes", editor::isFinishing);
        assertEquals(before, MallScreens.mall("addresses").size());
    }

    @Test
    public void deleteAnAddress() {
        EditAddressActivity editor = editFirst(addresses());
        // The delete control asks for confirmation in a dialog. Its sure_ren button confirms the
        // delete.
        tap(editor.findViewById(R.id.fl_del));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_ren));
        Api.waitFor("the editor closes", editor::isFinishing);
        assertNull(address(1));
    }

    @Test
    public void chooseAnAddressForAConfirmOrder() {
        // Opened with ConfirmOrderActivity.ADDRESSCODE as the request code. In this mode, tapping
        // a row returns that address as the result instead of editing it.
        MallRouterProxy.goAddressManagerPage(host, ConfirmOrderActivity.ADDRESSCODE, false, true);
        AddressManagerActivity list = MallScreens.next(AddressManagerActivity.class);
        MallScreens.waitText(list, "张小雨");
        tap(list.DB.recyclerView.getChildAt(0));

        // No wait is needed: the tap sets the result and finishes the list at once.
        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        // The chosen address arrives as the parcelable "areaData" extra. Its id and street match
        // seeded address 1.
        AddressEntity address = chosen.getParcelableExtra("areaData");
        assertEquals(1, address.getId());
        assertEquals("建国路88号1单元101", address.getAddress());
    }

    @Test
    public void myCouponsByStateWithTheirCounts() {
        CouponActivity coupons = MallScreens.open(MallRouterProxy::goCouponPage, CouponActivity.class);
        // Each tab title ends with its coupon count. Each state has one seeded coupon, so each
        // title ends with "(1)".
        MallScreens.waitText(coupons, coupons.getString(R.string.unuse) + "(1)");
        MallScreens.waitText(coupons, coupons.getString(R.string.used) + "(1)");
        MallScreens.waitText(coupons, coupons.getString(R.string.no_effective) + "(1)");
        MallScreens.waitText(coupons, "满99减10");
        MallScreens.waitText(coupons, "全部商品可用");
        // 去使用 on a coupon of every goods opens the mall
        tap(MallScreens.waitText(coupons, "去使用"));
        // Passes only if the next started activity is MainActivity.
        MallScreens.next(com.galtetra.MainActivity.class);
    }

    @Test
    public void myUnusedCouponsPulledAgainAfterTheLastOneWasUsedListNone() {
        CouponActivity coupons = MallScreens.open(MallRouterProxy::goCouponPage, CouponActivity.class);
        MallScreens.waitText(coupons, "满99减10");
        View page = null;
        // Finds the view of the fragment whose "type" argument is not_use, the unused tab.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponFragment && "not_use".equals(f.getArguments().getString("type"))) {
                page = f.getView();
            }
        }
        RecyclerView list = page.findViewById(R.id.recycle_coupon);
        // The list starts with one unused coupon, coupon 1.
        Api.waitFor("the unused coupon", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // meanwhile the coupon is used on another order; the user pulls the list again
        apiserver.State.find(MallScreens.mall("userCoupons"), "id", 1).put("state", "used");
        ((SmartRefreshLayout) page.findViewById(R.id.fresh_coupon)).autoRefresh();
        // After the refresh, the list holds no coupons because coupon 1 is now used. The page then
        // shows its empty text.
        Api.waitFor("the list emptied", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertTrue(MallScreens.text(page, "暂无优惠券") != null);
    }

    /** The coupon's header is added above the goods once they are listed: the user scrolls up to it. */
    private static void scrollToTheCoupon(CouponGetActivity get) {
        RecyclerView list = get.findViewById(R.id.recycleview_may_like);
        // More than one item means the header and at least one goods are both present. Only then
        // does scrolling to position 0 reach the header.
        Api.waitFor("the goods listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(0);
    }

    @Test
    public void receiveACouponAndSeeTheGoodsItAppliesTo() {
        CouponGetActivity get = MallScreens.open(() -> MallRouterProxy.goCouponGetPage(2, 2, "grant"), CouponGetActivity.class);
        MallScreens.waitText(get, "婴儿米粉");
        MallScreens.waitText(get, "有机婴儿配方奶粉");
        // A seeded goods item outside the coupon is not listed.
        assertNull(MallScreens.text(get.getWindow().getDecorView(), "纸尿裤"));

        scrollToTheCoupon(get);
        tap(MallScreens.waitText(get, "立即领取"));
        MallScreens.waitText(get, "立即使用");
        MallScreens.waitText(get, "满200.00 元可减免");
        assertTrue(MallScreens.shows(get, "30.00"));
        JSONObject received = null;
        // Looks for a not_use user coupon for coupon 2; if there is more than one, the last match
        // is kept.
        for (Object o : MallScreens.mall("userCoupons")) {
            JSONObject uc = (JSONObject) o;
            if (uc.getIntValue("couponId") == 2 && "not_use".equals(uc.getString("state"))) {
                received = uc;
            }
        }
        assertEquals(1, received.getIntValue("userId"));
        assertEquals(99, apiserver.State.find(MallScreens.mall("coupons"), "id", 2).getIntValue("stock"));

        // 立即使用 lists the goods it applies to
        MallScreens.afterAntiShake();
        tap(MallScreens.text(get.getWindow().getDecorView(), "立即使用"));
        ActiveGoodsActivity goods = MallScreens.next(ActiveGoodsActivity.class);
        MallScreens.waitText(goods, "婴儿米粉");
        MallScreens.waitText(goods, "有机婴儿配方奶粉");
        assertFalse(MallScreens.shows(goods, "已售罄"));
        tap(MallScreens.card(goods, "婴儿米粉"));
        // Tapping the card opens the goods detail with goodId 102.
        assertEquals(102, MallScreens.next(MallGoodDetailActivity.class).getIntent().getIntExtra("goodId", 0));
    }

    @Test
    public void anEndedCouponIsRefusedAndTheScreenSaysSo() {
        CouponGetActivity get = MallScreens.open(() -> MallRouterProxy.goCouponGetPage(3, 3, "grant"), CouponGetActivity.class);
        scrollToTheCoupon(get);
        tap(MallScreens.waitText(get, "立即领取"));
        RecyclerView list = get.findViewById(R.id.recycleview_may_like);
        // The refusal shows in the header at the top, so each poll scrolls back to position 0
        // before it looks.
        Api.waitFor("the refusal", () -> {
            list.scrollToPosition(0);
            return MallScreens.shows(get, "该活动已经过期");
        });
        assertEquals(3, MallScreens.mall("userCoupons").size());
    }
}
