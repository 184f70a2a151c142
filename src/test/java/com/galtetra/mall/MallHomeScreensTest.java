/*
 * Checks the mall's browsing screens in Robolectric: the Mall tab with its top bar and more-menu,
 * the category page, goods search with a sort tab, and the goods detail's SKU picker adding to the
 * cart. mallTab and opens are package-visible and also used by the other mall tests. mallTab
 * returns the home once its MallFragment shows the seeded goods. opens takes the next started
 * intent and checks only its class, without building the screen. Cart lines are read straight from
 * the mall state's carts list.
 */
package com.galtetra.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.mall.activity.AddressManagerActivity;
import com.galtetra.mall.activity.CouponActivity;
import com.galtetra.mall.activity.MallCartActivity;
import com.galtetra.mall.activity.MyOrderActivity;
import com.galtetra.mall.activity.ActiveGoodsActivity;
import com.galtetra.mall.activity.MallMainActivity;
import com.galtetra.mall.activity.classify.MallClassifyActivity;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.mall.activity.gooddetail.SkuSelectDialog;
import com.galtetra.mall.activity.search.SearchProductActivity;
import com.galtetra.mall.fragment.MallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.mall.entity.SearchProductEntity;

/**
 * Browsing the mall against the API stand-in: the home with the seeded goods, the category page and
 * the goods of one category, goods search, and the goods detail with its SKU picker adding to the
 * cart (and the badge counting it).
 */
@RunWith(RobolectricTestRunner.class)
public class MallHomeScreensTest {

    /** The screen the last tap started, by its class name (the screen itself is not built). */
    static void opens(Class<?> screen) {
        // getNextStartedActivity removes the intent, so calls check starts one at a time in the
        // order they happened, and it returns null when none is left.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /** The Mall tab as the program's home opens it (MallMainActivity, page type 1), with its goods. */
    static MallMainActivity mallTab() {
        // Page type 1 is what opens the Mall tab's MallFragment in the container.
        MallMainActivity home = MallScreens.open(() -> MallRouterProxy.goMainPage(1), MallMainActivity.class);
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(page instanceof MallFragment);
        // Waiting for a seeded goods name means the home's list has loaded, not just the fragment.
        MallScreens.waitText(home, "超薄透气纸尿裤");
        return home;
    }

    @Test
    public void mallTabTopBarOpensCartCouponsAndTheMoreMenu() {
        MallScreens.signIn();
        MallMainActivity home = mallTab();
        // The cart icon opens the cart, and iv_close, as the id stands, opens the coupons.
        Tap.tap(home.findViewById(R.id.iv_cart));
        opens(MallCartActivity.class);
        Tap.tap(home.findViewById(R.id.iv_close));
        opens(CouponActivity.class);

        // the more-menu: each entry opens its page and closes the menu
        int[] entries = {R.id.tv_order, R.id.tv_address, R.id.tv_coupon, R.id.tv_cart, R.id.tv_service};
        // The null for the service entry means no page is checked for it.
        Class<?>[] pages = {MyOrderActivity.class, AddressManagerActivity.class, CouponActivity.class, MallCartActivity.class, null};
        for (int i = 0; i < entries.length; i++) {
            // The pause comes before each menu opening, since iv_more is tapped once per entry.
            MallScreens.afterAntiShake();
            Tap.tap(home.findViewById(R.id.iv_more));
            // The menu is read as the popup shown last, which is the one this tap opened.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            Tap.tap(menu.getContentView().findViewById(entries[i]));
            if (pages[i] != null) {
                opens(pages[i]);
            }
            // Each entry must close the menu as well as open its page.
            assertFalse(menu.isShowing());
        }
        // customer service: the service (an outside one) is not available here, so nothing opens
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mallTabCategoriesAndTheGoodsOfACategory() {
        Tap.tap(mallTab().findViewById(R.id.iv_category));
        MallClassifyActivity classify = MallScreens.next(MallClassifyActivity.class);
        MallScreens.waitText(classify, "纸尿裤");
        // the first category's banner leads to all its goods
        Tap.tap(classify.findViewById(R.id.iv_top_img));
        MallMainActivity goods = MallScreens.next(MallMainActivity.class);
        RecyclerView list = goods.findViewById(R.id.rv_content);
        // The banner opens a MallMainActivity whose list holds the category's two goods.
        Api.waitFor("the category's goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void goodsSearchFromTheMallTabsSearchCardListsAndSortsTheResults() {
        MallMainActivity home = mallTab();
        Tap.tap(home.findViewById(R.id.rv_content).findViewById(R.id.edt_comment));
        SearchProductActivity search = MallScreens.next(SearchProductActivity.class);
        EditText box = search.findViewById(R.id.edt_comment);
        box.setText("婴儿");
        Tap.tap(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.product_recycle);
        // Waits until the list is shown and has rows.
        Api.waitFor("search results", () -> results.isShown() && results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData();
        assertEquals(2, rows.size());
        assertTrue(MallScreens.shows(search, "有机婴儿配方奶粉"));
        assertTrue(MallScreens.shows(search, "婴儿米粉"));

        // a sort tab asks again: the newest goods first
        Tap.tap(search.findViewById(R.id.tv_new_product));
        // rows is read again inside the wait, and 婴儿米粉 first marks the newest-first order.
        Api.waitFor("the sorted results", () -> "婴儿米粉".equals(((SearchProductEntity.SearchProductList.SearchProductItem) rows.get(0)).getProductName()));
    }

    @Test
    public void goodsDetailSkuPickerAddsToTheCartAndTheBadgeCountsIt() {
        MallScreens.signIn();
        // the goods' card on the Mall tab opens its detail
        Tap.tap(MallScreens.card(mallTab(), "有机婴儿配方奶粉"));
        MallGoodDetailActivity detail = MallScreens.next(MallGoodDetailActivity.class);
        TextView badge = detail.findViewById(R.id.tv_cart_count);
        // The badge reads 0 for the signed-in user's empty cart before anything is added.
        Api.waitFor("the empty cart's badge", () -> "0".equals(badge.getText().toString()));
        RecyclerView content = detail.findViewById(R.id.rv_good_detail_content);
        Api.waitFor("the goods detail", () -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);

        Tap.tap(detail.findViewById(R.id.tv_add_shopping_cart));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof SkuSelectDialog);
        View root = picker.getWindow().getDecorView();
        Api.waitFor("the SKUs", () -> MallScreens.text(root, "800g") != null);
        // before a SKU is chosen the sheet shows the goods' price range
        assertNotNull(MallScreens.text(root, "¥ 128.00-236.00"));
        // Picking 800g and typing 2 in the count field should make the cart line SKU 1012 with 2
        // units.
        Tap.tap(MallScreens.text(root, "800g"));
        ((EditText) root.findViewById(R.id.et_sku_quantity_input)).setText("2");
        Tap.tap(root.findViewById(R.id.btn_submit));
        // The success toast is awaited before the cart state is read.
        Api.waitFor("added", () -> "加入购物车成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The cart held nothing before, so the new line is the first.
        JSONObject line = MallScreens.mall("carts").getJSONObject(0);
        assertEquals(1012, line.getIntValue("skuId"));
        assertEquals(2, line.getIntValue("num"));

        // Opening goods 101 anew shows that the badge counts units: one line of 2 reads 2.
        MallGoodDetailActivity again = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(101), MallGoodDetailActivity.class);
        TextView badge2 = again.findViewById(R.id.tv_cart_count);
        Api.waitFor("the badge counting 2", () -> "2".equals(badge2.getText().toString()));
    }

    @Test
    public void activeGoodsOpen() {
        // Only checks that the active-goods route starts this screen and that it opens.
        MallScreens.open(() -> MallRouterProxy.goActiveGoods(1, "活动"), ActiveGoodsActivity.class);
    }
}
