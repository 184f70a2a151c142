/*
 * Runs goods tasks in Robolectric through the real screens, tapping views with the shared tap
 * helper and polling with Api.waitFor until adapters or texts show the served data. The search
 * tests read the top row's product name through firstResult. Each of those reads comes only after
 * a wait has seen two rows. MallScreens.afterAntiShake is called between taps that follow each
 * other on the same screen, and MallScreens.next picks up the screen the last tap started. Every
 * test starts from a route or from the Mall tab, so the tests share no state.
 */
package com.galtetra.mall;

import static com.galtetra.host.Tap.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.MainActivity;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.mall.activity.MallMainActivity;
import com.galtetra.mall.activity.gooddetail.CheckReportDialog;
import com.galtetra.mall.activity.gooddetail.MallGoodDetailActivity;
import com.galtetra.mall.activity.search.SearchProductActivity;
import com.galtetra.mall.entity.SearchProductEntity;
import com.galtetra.ugccontroller.activity.SearchActivity;
import com.galtetra.ugccontroller.activity.SearchResultActivity;
import com.galtetra.ugccontroller.activity.billboard.BillBoardDetailActivity;
import com.galtetra.ugccontroller.search.SearchResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Goods jobs from their entries, tapping as a user does: the goods search's price order turned by a
 * second tap, a billboard opened from the community search's results, and a goods' quality reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MallGoodsJobsTest {

    /**
     * Casts the adapter to BaseQuickAdapter and its first row to SearchProductItem. On an empty
     * list get(0) throws IndexOutOfBoundsException, which is why every caller first waits for two
     * rows.
     */
    private static String firstResult(RecyclerView results) {
        return ((SearchProductEntity.SearchProductList.SearchProductItem)
                ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().get(0)).getProductName();
    }

    @Test
    public void tappingPriceAgainInTheGoodsSearchTurnsTheOrder() {
        MallMainActivity home = MallHomeScreensTest.mallTab();
        tap(home.findViewById(R.id.rv_content).findViewById(R.id.edt_comment));
        SearchProductActivity search = MallScreens.next(SearchProductActivity.class);
        search.<EditText>findViewById(R.id.edt_comment).setText("婴儿");
        tap(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.product_recycle);
        // Exactly two goods match 婴儿, and no sort tab is tapped until both are in the adapter's
        // data.
        Api.waitFor("search results", () -> results.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size() == 2);
        // newest first, so that each later order shows as a change
        tap(search.findViewById(R.id.tv_new_product));
        Api.waitFor("the newest first", () -> "婴儿米粉".equals(firstResult(results)));
        MallScreens.afterAntiShake();
        // The price tab turns on its second tap: the first orders dearest first, so 有机婴儿配方奶粉
        // leads, and the second, after the anti-shake pause, orders cheapest first, bringing 婴儿米粉
        // back to the top.
        tap(search.findViewById(R.id.rd_shopping));
        Api.waitFor("the dearest first", () -> "有机婴儿配方奶粉".equals(firstResult(results)));
        MallScreens.afterAntiShake();
        tap(search.findViewById(R.id.rd_shopping));
        Api.waitFor("the cheapest first", () -> "婴儿米粉".equals(firstResult(results)));
    }

    /** The soft keyboard's search key (it sends no key event) searches the goods as the search button does; a tapped result opens its goods. */
    @Test
    public void theGoodsAreSearchedFromTheKeyboardsSearchKey() {
        MallMainActivity home = MallHomeScreensTest.mallTab();
        tap(home.findViewById(R.id.rv_content).findViewById(R.id.edt_comment));
        SearchProductActivity search = MallScreens.next(SearchProductActivity.class);
        EditText box = search.findViewById(R.id.edt_comment);
        box.setText("婴儿");
        // Calling onEditorAction with IME_ACTION_SEARCH reaches the box's editor-action listener
        // directly, the path a keyboard's search key takes.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.product_recycle);
        Api.waitFor("search results", () -> results.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData().size() == 2);
        // The name is read before the tap so the detail screen can be checked for the same goods,
        // whichever of the two ends up first.
        String name = firstResult(results);
        // findViewHolderForAdapterPosition returns null for a row not laid out; row 0 is on screen
        // once the two rows have arrived.
        tap(results.findViewHolderForAdapterPosition(0).itemView);
        MallScreens.waitText(MallScreens.next(MallGoodDetailActivity.class), name);
    }

    @Test
    public void aBillboardOpenedFromTheSearchResultsShowsItsGoods() {
        // Starts from the community app's main screen rather than the mall, so the search here is
        // the community one.
        MainActivity main = MallScreens.open(UgcRouterProxy::goMainDefault, MainActivity.class);
        tap(main.findViewById(R.id.tv_search));
        SearchActivity search = MallScreens.next(SearchActivity.class);
        search.<EditText>findViewById(R.id.edt_comment).setText("湿巾");
        tap(search.findViewById(R.id.tv_search));
        SearchResultActivity results = MallScreens.next(SearchResultActivity.class);
        RecyclerView list = results.findViewById(R.id.search_recycleview);
        SearchResultAdapter adapter = (SearchResultAdapter) list.getAdapter();
        // The results mix several row types, so the wait holds until at least one row of type
        // TYPE_UI_BANGDAN is in the data.
        Api.waitFor("the billboard found", () -> adapter.getData().stream()
                .anyMatch(row -> row.getUiType() == SearchResultAdapter.UiData.TYPE_UI_BANGDAN));
        // Scans for the first billboard row; the loop ends because the wait above proved that such
        // a row exists.
        int board = 0;
        while (adapter.getData().get(board).getUiType() != SearchResultAdapter.UiData.TYPE_UI_BANGDAN) {
            board++;
        }
        // Scrolling first puts the row on screen, so the lookup below gets a holder rather than
        // null.
        list.scrollToPosition(board);
        MallScreens.afterAntiShake();
        tap(list.findViewHolderForAdapterPosition(board).itemView);
        BillBoardDetailActivity page = MallScreens.next(BillBoardDetailActivity.class);
        MallScreens.waitText(page, "柔柔湿巾");
        assertTrue(MallScreens.shows(page, "净净湿巾"));
        // from the search results it pages to no next board: only its bottom area is hidden
        assertFalse(page.findViewById(R.id.lin_bottom).isShown());
    }

    @Test
    public void aGoodsDetailShowsItsQualityReportsAndAllOfThemOnATap() {
        tap(MallScreens.card(MallHomeScreensTest.mallTab(), "有机婴儿配方奶粉"));
        MallGoodDetailActivity detail = MallScreens.next(MallGoodDetailActivity.class);
        RecyclerView content = detail.findViewById(R.id.rv_good_detail_content);
        // The content list fills only after the detail request returns, so nothing is searched
        // before it has rows.
        Api.waitFor("the goods detail", () -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);
        // scrolled down to the 详情 part, where the report stands in the detail text
        View readAll = null;
        // A RecyclerView binds only rows near the screen, so each row is scrolled to in turn. The
        // loop stops at the first 查看全部报告 found or after the last row, leaving readAll null in the
        // second case.
        for (int i = 0; readAll == null && i < content.getAdapter().getItemCount(); i++) {
            content.scrollToPosition(i);
            MallScreens.afterAntiShake();
            readAll = MallScreens.text(content, "查看全部报告");
        }
        assertTrue("no report card", readAll != null);
        RecyclerView firstThree = detail.findViewById(R.id.rcy_report);
        // The detail card lists three reports, while the dialog checked below lists four.
        assertEquals(3, firstThree.getAdapter().getItemCount());
        tap((View) readAll.getParent());
        // getLatestDialog returns the dialog shown last, so nothing may open another dialog
        // between the tap and this read.
        Dialog all = ShadowDialog.getLatestDialog();
        assertTrue(all instanceof CheckReportDialog && all.isShowing());
        RecyclerView reports = all.findViewById(R.id.rv_report);
        assertEquals(4, reports.getAdapter().getItemCount());
        // the oldest check, which the card's first three leave out
        assertTrue(MallScreens.text(all.getWindow().getDecorView(), "2026.02.01") != null);
    }

    /** 纸尿裤's 限时折扣 countdown: days, hours, minutes and seconds side by side, readable on the 秒杀价 block. */
    @Test
    public void theDiscountCountdownReadsSideBySideOnItsBlock() {
        // Goods 201 is opened by its route, with no search or card tap.
        MallGoodDetailActivity detail = MallScreens.open(() -> MallRouterProxy.goMallGoodDetailPage(201), MallGoodDetailActivity.class);
        MallScreens.waitText(detail, "超薄透气纸尿裤");
        View countdown = detail.findViewById(R.id.view_limit_count_down);
        TextView[] fields = {countdown.findViewById(R.id.tv_day), countdown.findViewById(R.id.tv_hour),
                countdown.findViewById(R.id.tv_minute), countdown.findViewById(R.id.tv_second)};
        // Waits until the block is shown, the seconds field has text and no layout is pending, so
        // the getLeft values read below are final.
        Api.waitFor("the countdown ticking", () -> countdown.isShown() && fields[3].length() > 0 && !countdown.isLayoutRequested());
        // The block's background must be a ColorDrawable; the cast throws for any other drawable.
        int block = ((ColorDrawable) detail.findViewById(R.id.cons_limit_activity).getBackground()).getColor();
        // left starts at -1 so the day field passes at any left of 0 or more. Each later field
        // must sit strictly right of the one before: day at 0, then hour at 40, passes.
        int left = -1;
        for (TextView field : fields) {
            assertTrue(field.getText() + " right of the field before", field.getLeft() > left && field.length() > 0);
            // The text colour only has to differ from the block's colour; any other colour passes.
            assertNotEquals("readable on the block", block, field.getCurrentTextColor());
            left = field.getLeft();
        }
    }
}
