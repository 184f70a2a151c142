/*
 * Robolectric tests of community screens whose requests get answers: the nickname editor, and a
 * walk from the home banners to the billboards, their products and the events plaza. start builds
 * a screen straight from a hand-made intent rather than from a route, then idles the main looper.
 * The walk relies on the Ugc helpers to build the home and open screens from taps, and on
 * Api.waitFor until each list has filled.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.MainActivity;
import com.galtetra.contentcontroller.webview.WebViewActivity;
import com.galtetra.ugccontroller.activity.EventsPlazaActivity;
import com.galtetra.ugccontroller.activity.ModifyInfoActivity;
import com.galtetra.ugccontroller.activity.billboard.BillBoardActivity;
import com.galtetra.ugccontroller.activity.billboard.BillBoardDetailActivity;
import com.galtetra.ugccontroller.activity.billboard.BillBoardDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Community screens with the API stand-in answering: the billboards and the events, each from the home
 * banner that links to it (one test: the home is built once a JVM), and the nickname editor opened with the extras UgcRouterProxy.goModifyInfo carries.
 */
@RunWith(RobolectricTestRunner.class)
public class UgcScreensTest {

    @Before
    public void signedOut() {
        // Clears CacheManager before each test so none starts with a user signed in.
        CacheManager.getInstance().clear();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass fills in the component, so callers pass only the extras.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void nicknameEditorRefusesAnEmptyNameBeforeAnyRequest() {
        ModifyInfoActivity editor = start(ModifyInfoActivity.class,
                new Intent().putExtra("type", 2).putExtra("value", "小明"));
        // The editor must prefill its first input with the value extra.
        assertEquals("小明", editor.DB.inputFirst.getText().toString());

        // A name of only spaces counts as empty: tapping labelSecond must toast and keep the
        // editor open.
        editor.DB.inputFirst.setText("  ");
        Tap.tap(editor.DB.labelSecond);
        assertEquals("没有输入昵称，请重新填写", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void homeBannersLeadToTheBillboardsEachWithItsProductsAndToTheEvents() {
        MainActivity main = Ugc.home();
        BillBoardActivity boards = Ugc.open(() -> Tap.tap(Ugc.banner(main, "育儿好物榜单")), BillBoardActivity.class);
        RecyclerView list = boards.findViewById(R.id.recycleView);
        // At least two boards are needed, because row 1 is opened later as the last board.
        Api.waitFor("the billboards", () -> list.getAdapter().getItemCount() >= 2);

        BillBoardDetailActivity detail = Ugc.open(() -> Tap.tap(Ugc.row(list, 0, 0)), BillBoardDetailActivity.class);
        BillBoardDetailFragment board = Ugc.fragment(detail, BillBoardDetailFragment.class);
        // The product list lives in the fragment's view, not the activity's layout, so it is
        // looked up through getView.
        RecyclerView products = board.getView().findViewById(R.id.rv);
        Api.waitFor("the board's products", () -> products.getAdapter().getItemCount() == 2);
        assertEquals("柔柔湿巾", Ugc.text(Ugc.row(products, 0, R.id.tv_product_name)));
        assertEquals("净净湿巾", Ugc.text(Ugc.row(products, 1, R.id.tv_product_name)));
        // The first board names the next one, whose detail is then opened from row 1.
        assertEquals("安全座椅榜", Ugc.text(board.getView(), R.id.tv_next_bill_board));

        // The second row of the same list opens the last board, which must hold a single product.
        BillBoardDetailActivity last = Ugc.open(() -> Tap.tap(Ugc.row(list, 1, 0)), BillBoardDetailActivity.class);
        BillBoardDetailFragment lastBoard = Ugc.fragment(last, BillBoardDetailFragment.class);
        RecyclerView lastProducts = lastBoard.getView().findViewById(R.id.rv);
        Api.waitFor("the last board's products", () -> lastProducts.getAdapter().getItemCount() == 1);
        assertEquals("稳稳座椅", Ugc.text(Ugc.row(lastProducts, 0, R.id.tv_product_name)));

        EventsPlazaActivity plaza = Ugc.open(() -> Tap.tap(Ugc.banner(main, "辅食大赛")), EventsPlazaActivity.class);
        Api.waitFor("the events", () -> plaza.DB.recyclerView.getAdapter().getItemCount() >= 2);
        assertEquals("晒出宝宝的第一口辅食", Ugc.text(Ugc.row(plaza.DB.recyclerView, 0, R.id.tv_event_title)));
        // An event row opens no native screen: it starts WebViewActivity with the event's page in
        // the url extra, read from the application's started intents.
        Tap.tap(Ugc.row(plaza.DB.recyclerView, 0, 0));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/event/601", page.getStringExtra("url"));
    }
}
