/*
 * Robolectric tests for the articles page and for an article page, driven through the app's routes
 * and taps. Most tests sign in as user 1, open article 403 through article(), and wait on view
 * text with Api.waitFor instead of fixed sleeps. Data is seeded and inspected through Ugc.item and
 * Ugc.list. The comment tests add ten extra comments so that a 查看全部评论 row appears, open the
 * all-comments sheet from it, and act on a row there. They then use position() and shownReplies()
 * to check that the article page's own list followed the change. RxJavaPlugins is reset after each
 * test because oneRequestAtATime() replaces the io scheduler globally.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;

import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.app.databinding.ArticleItemBaseBinding;
import com.galtetra.contentcontroller.activity.PushActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;
import com.galtetra.ugccontroller.home.HomeArticleFragment;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcentity.DynamicCommentEntity;
import com.galtetra.ugcview.ugcadapter.CommentAllAdapter;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Articles: the articles page (from the Home feed's 最新文章 更多) with its categories, and an article opened from it; an article's comment replies, tools and test reports. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @After
    public void resetSchedulers() {
        // The io scheduler handler is global to RxJava, so without this reset a serialized
        // scheduler would carry into later tests.
        RxJavaPlugins.reset();
    }

    /** From now on the app's background requests run one after another, in the order it makes them. */
    private static void oneRequestAtATime() {
        // Mapping io onto the shared single scheduler is what answered() relies on: a task queued
        // there runs only after every task queued before it.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
    }

    /** Waits until every request made so far is answered, and its reply handled. */
    private static void answered() {
        AtomicBoolean done = new AtomicBoolean();
        // This marker task goes on the same single thread. Once it has run, every request queued
        // before it has run too; Ugc.idle() is then called for the main-thread reply handling.
        Schedulers.single().scheduleDirect(() -> done.set(true));
        Api.waitFor("the requests made so far answered", done::get);
        Ugc.idle();
    }

    /** The article page, as a route opens it, once it shows its title. */
    private static UgcArticleNewActivity article(int id, String title) {
        // The page counts as loaded once its title matches, because the article request is
        // answered asynchronously.
        UgcArticleNewActivity article = Ugc.open(() -> UgcRouterProxy.goUgcArticle("首页", id, false), UgcArticleNewActivity.class);
        Api.waitFor("the article", () -> title.equals(Ugc.text(article, R.id.article_title)));
        return article;
    }

    @Test
    public void articlesTabListsAllThenOneCategoryAndOpensAnArticle() {
        Api.signIn(1);
        MainActivity main = Ugc.home();
        RecyclerView feed = Ugc.feed(main);
        // Set only after the home feed is up, so the requests made from here on, those of the
        // articles page, run in order.
        oneRequestAtATime();
        // Finds the row of the science/article entrance card, whose more link is tv_more_topic.
        int card = Ugc.feedRow(feed, row -> row.getItemType() == HomeUgcAdapter.UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE);
        Tap.tap(Ugc.row(feed, card, R.id.tv_more_topic));
        HomeArticleFragment articles = Ugc.fragment(main, HomeArticleFragment.class);
        TabLayout tabs = articles.getView().findViewById(R.id.tab_article_type);
        RecyclerView list = articles.getView().findViewById(R.id.rv_content);
        // Waits for four tabs and at least four rows. answered() then makes sure no later reply is
        // still pending, so the exact count below cannot change under it.
        Api.waitFor("the categories and all articles", () -> tabs.getTabCount() == 4 && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 4);
        answered();
        String[] titles = {"辅食过敏怎么判断", "婴儿湿巾测评报告", "宝宝湿疹怎么护理", "辅食添加的顺序"};
        // Exactly four rows: a row duplicated by a second reply would fail here.
        assertEquals("each article once", titles.length, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        for (int i = 0; i < titles.length; i++) {
            // Each title is read from the row's data binding, in list order.
            ArticleItemBaseBinding row = DataBindingUtil.getBinding(Ugc.row(list, i, 0));
            assertEquals(titles[i], row.titleView.getText().toString());
        }

        // The fourth tab, index 3, narrows the list to its single article.
        Tap.tap(tabs.getTabAt(3).view);
        Api.waitFor("the reviews category", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        // Tapping that row's root must open the article page for article 403. Its web view then
        // loads the info-html page with that id.
        UgcArticleNewActivity article = Ugc.open(() -> Tap.tap(Ugc.row(list, 0, R.id.root)), UgcArticleNewActivity.class);
        Api.waitFor("the article", () -> "婴儿湿巾测评报告".equals(Ugc.text(article, R.id.article_title)));
        assertTrue(Ugc.shows(article, R.id.tv_time, "2026-12-01 08:00"));
        WebView page = article.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/community/article/info-html?id=403"));
    }

    @Test
    public void articleCommentWithMoreThanThreeRepliesShowsItsAllRepliesRow() {
        Api.signIn(1);
        UgcArticleNewActivity article = article(403, "婴儿湿巾测评报告");
        // Waiting for the comment text first ensures its inner reply list is bound before it is
        // counted.
        Api.waitFor("the comment", () -> Ugc.shows(article, R.id.tv_content, "第三款湿巾我家一直在用"));
        RecyclerView replies = Ugc.list(article, R.id.listView);
        // Three replies are shown, and the 查看全部回复 row below them is checked next.
        assertEquals(3, replies.getAdapter().getItemCount());
        View all = Ugc.views(article, R.id.ll_reply).get(0);
        assertEquals("查看全部回复", Tap.word(all));
        // The first tap hides the inner reply list and the second shows it again.
        Tap.tap(all);
        assertEquals(View.GONE, replies.getVisibility());
        Tap.tap(all);
        assertTrue(replies.isShown());
    }

    @Test
    public void articleToolOpensItsPageAndItsReportShowsThePictures() {
        Api.signIn(1);
        UgcArticleNewActivity article = article(403, "婴儿湿巾测评报告");
        // The tool card is recognised by its 每日科普 text; its ll_1_report view opens the push
        // screen, which must list at least three pushes.
        Api.waitFor("the tool", () -> Ugc.shows(article, R.id.tv_scan, "每日科普"));
        PushActivity push = Ugc.open(() -> Tap.tap(Ugc.views(article, R.id.ll_1_report).get(0)), PushActivity.class);
        RecyclerView pushes = push.findViewById(R.id.sience_recycleview);
        Api.waitFor("the pushes", () -> pushes.getAdapter().getItemCount() >= 3);

        // Reports are rows in the viewPager list. Tapping the first opens a dialog titled with the
        // report name and listing two pictures.
        RecyclerView reports = Ugc.list(article, R.id.viewPager);
        Tap.tap(Ugc.row(reports, 0, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("婴儿湿巾检测报告", Ugc.text(dialog.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    /** A test report without pictures still shows its number and its note. */
    @Test
    public void aReportWithoutPicturesShowsItsNumber() {
        Api.signIn(1);
        // Adds a second report with only a name and a reportid, and no pictures, to article 403
        // before the page opens, so the page reads it on load.
        Ugc.item("articles", 403).getJSONArray("report_ary").add(JSONObject.parseObject("{\"name\": \"婴儿湿巾复检报告\", \"reportid\": 2}"));
        UgcArticleNewActivity article = article(403, "婴儿湿巾测评报告");
        // Row 1 is that added report. It shows 检测二 rather than the given name, plus a fixed note.
        View row = Ugc.row(Ugc.list(article, R.id.viewPager), 1, 0);
        assertEquals("检测二", Ugc.text(row, R.id.tv_name));
        assertEquals("以测试数据为准", Ugc.text(row, R.id.tv_note));
    }

    /** Adapter position of a comment on the article page. */
    private static int position(RecyclerView list, long comment) {
        // Only top-level comment items count; the other item kinds in the data are skipped.
        UgcArticleNewActivity.ArticleNewAdapter adapter = (UgcArticleNewActivity.ArticleNewAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i) instanceof DynamicCommentEntity.DataBean.AllCommentListBean
                    && ((DynamicCommentEntity.DataBean.AllCommentListBean) adapter.getData().get(i)).id == comment) {
                // The data index plus the header count gives the RecyclerView adapter position;
                // for example, index 9 with one header gives position 10.
                return i + adapter.getHeaderLayoutCount();
            }
        }
        // Returns -1 while the comment is not in the list, which the waits treat as not loaded
        // yet.
        return -1;
    }

    /** The ids of the replies that a comment's row on the article page lists. */
    private static List<Long> shownReplies(RecyclerView list, long comment) {
        List<Long> ids = new ArrayList<>();
        // Reads the inner adapter of the comment's row, so the result reflects what the page
        // shows.
        for (Object reply : ((UgcArticleNewActivity.ArticleNewInnerAdapter) ((RecyclerView) Ugc.row(list, position(list, comment), R.id.listView)).getAdapter()).getData()) {
            // Ids are widened to long so that contains(340L) compares Long with Long.
            ids.add((long) ((DynamicCommentEntity.DataBean.AllCommentListBean.ReplysBean) reply).id);
        }
        return ids;
    }

    /** Article 403's comment list, with ten older comments more, so that 查看全部评论 ends its first ten. */
    private static RecyclerView crowdedArticle() {
        Api.signIn(1);
        // Adds ids 230 to 239, all on article 403 by user 2 with one shared time.
        for (int id = 230; id < 240; id++) {
            Ugc.list("comments").add(JSONObject.parseObject("{\"id\": " + id + ", \"type\": \"CMS_ARTICLE\", \"target_id\": 403, \"user_id\": 2, "
                    + "\"content\": \"好用\", \"content_img\": \"\", \"likes\": [], \"time\": \"2026-12-01 09:00\", \"user_array\": []}"));
        }
        RecyclerView list = Ugc.list(article(403, "婴儿湿巾测评报告"), R.id.recycleView);
        // Once comment 231 is placed, the added comments have loaded.
        Api.waitFor("the comments", () -> position(list, 231) >= 0);
        return list;
    }

    /** The all-comments sheet, from the 查看全部评论 under the article's first ten comments. */
    private static RecyclerView allComments(RecyclerView list) {
        // The row after comment 231 carries 查看全部评论, which makes 231 the last of the first ten
        // comments shown.
        Tap.tap(Ugc.row(list, position(list, 231) + 1, R.id.tv_view_all_comment));
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        // More than ten rows means the sheet holds more than the page's first ten.
        Api.waitFor("the all-comments sheet", () -> sheet.getAdapter().getItemCount() > 10);
        return sheet;
    }

    /** The sheet's row of that comment (TYPE_FIRST_COMMENT) or reply (TYPE_SECOND_COMMENT). */
    private static int sheetRow(RecyclerView sheet, int type, long id) {
        List<?> rows = ((CommentAllAdapter) sheet.getAdapter()).getData();
        // getAsInt() throws when no row matches, so the test fails at the lookup rather than at a
        // later tap.
        return java.util.stream.IntStream.range(0, rows.size()).filter(i -> ((CommentAllAdapter.MyNode) rows.get(i)).getType() == type
                && ((CommentAllAdapter.MyNode) rows.get(i)).getId() == id).findFirst().getAsInt();
    }

    @Test
    public void onesOwnReplyDeletedInTheAllCommentsSheetGoesFromItsCommentOnTheArticlePage() {
        RecyclerView list = crowdedArticle();
        RecyclerView sheet = allComments(list);
        // Reply 340 must be on the page first; otherwise its absence later would prove nothing.
        assertTrue(shownReplies(list, 240).contains(340L));

        // A long press opens the row's menu, where 删除 and then 确定 confirm the deletion.
        Ugc.row(sheet, sheetRow(sheet, CommentAllAdapter.MyNode.TYPE_SECOND_COMMENT, 340), R.id.root).performLongClick();
        Ugc.clickText("删除");
        Ugc.clickText("确定");
        // The stored reply must go first, and then the page's list must drop it too.
        Api.waitFor("the deletion", () -> Ugc.item("replies", 340) == null);
        Api.waitFor("the reply gone from its comment on the page", () -> !shownReplies(list, 240).contains(340L));
    }

    @Test
    public void aReplyWrittenInTheAllCommentsSheetShowsUnderItsCommentOnTheArticlePage() {
        RecyclerView list = crowdedArticle();
        RecyclerView sheet = allComments(list);

        // Tapping comment 239's row in the sheet makes it the target of the reply sent from the
        // sheet's input.
        Tap.tap(Ugc.row(sheet, sheetRow(sheet, CommentAllAdapter.MyNode.TYPE_FIRST_COMMENT, 239), 0));
        Ugc.send(R.id.edt_comment, R.id.fl_send, "哪里买的？");
        Api.waitFor("the reply", () -> "哪里买的？".equals(Ugc.list("replies").getJSONObject(Ugc.list("replies").size() - 1).getString("content")));
        // The newest stored reply is the one just written; its id is then looked for under comment
        // 239 on the page.
        long reply = Ugc.list("replies").getJSONObject(Ugc.list("replies").size() - 1).getLongValue("id");
        Api.waitFor("the reply under its comment on the page", () -> shownReplies(list, 239).contains(reply));
    }
}
