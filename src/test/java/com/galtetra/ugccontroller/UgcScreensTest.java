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
 * Community screens, each opened with the extras its route carries (UgcRouterProxy.goEventsPlaza,
 * goModifyInfo, goBillBoard, goBillBoardDetail), with the API stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
public class UgcScreensTest {

    @Before
    public void signedOut() {
        CacheManager.getInstance().clear();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eventsPlazaListsTheEvents() {
        EventsPlazaActivity plaza = start(EventsPlazaActivity.class, new Intent());
        Api.waitFor("the events", () -> plaza.DB.recyclerView.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void nicknameEditorRefusesAnEmptyNameBeforeAnyRequest() {
        ModifyInfoActivity editor = start(ModifyInfoActivity.class,
                new Intent().putExtra("type", 2).putExtra("value", "小明"));
        assertEquals("小明", editor.DB.inputFirst.getText().toString());

        editor.DB.inputFirst.setText("  ");
        editor.DB.labelSecond.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有输入昵称，请重新填写", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void billboardOpensFromTheListWithItsProducts() {
        BillBoardActivity boards = start(BillBoardActivity.class, new Intent());
        RecyclerView list = boards.findViewById(R.id.recycleView);
        Api.waitFor("the billboards", () -> list.getAdapter().getItemCount() >= 2);

        BillBoardDetailActivity detail = Ugc.open(() -> Ugc.row(list, 0, 0).performClick(), BillBoardDetailActivity.class);
        BillBoardDetailFragment board = Ugc.fragment(detail, BillBoardDetailFragment.class);
        RecyclerView products = board.getView().findViewById(R.id.rv);
        Api.waitFor("the board's products", () -> products.getAdapter().getItemCount() == 2);
        assertEquals("柔柔湿巾", Ugc.text(Ugc.row(products, 0, R.id.tv_product_name)));
        assertEquals("净净湿巾", Ugc.text(Ugc.row(products, 1, R.id.tv_product_name)));
        assertEquals("安全座椅榜", Ugc.text(board.getView(), R.id.tv_next_bill_board));
    }
}
