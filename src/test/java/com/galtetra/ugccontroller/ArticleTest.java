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
import com.google.android.material.tabs.TabLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
        RxJavaPlugins.reset();
    }

    /** From now on the app's background requests run one after another, in the order it makes them. */
    private static void oneRequestAtATime() {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
    }

    /** Waits until every request made so far is answered, and its reply handled. */
    private static void answered() {
        AtomicBoolean done = new AtomicBoolean();
        Schedulers.single().scheduleDirect(() -> done.set(true));
        Api.waitFor("the requests made so far answered", done::get);
        Ugc.idle();
    }

    /** The article page, as a route opens it, once it shows its title. */
    private static UgcArticleNewActivity article(int id, String title) {
        UgcArticleNewActivity article = Ugc.open(() -> UgcRouterProxy.goUgcArticle("首页", id, false), UgcArticleNewActivity.class);
        Api.waitFor("the article", () -> title.equals(Ugc.text(article, R.id.article_title)));
        return article;
    }

    @Test
    public void articlesTabListsAllThenOneCategoryAndOpensAnArticle() {
        Api.signIn(1);
        MainActivity main = Ugc.home();
        RecyclerView feed = Ugc.feed(main);
        oneRequestAtATime();
        int card = Ugc.feedRow(feed, row -> row.getItemType() == HomeUgcAdapter.UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE);
        Tap.tap(Ugc.row(feed, card, R.id.tv_more_topic));
        HomeArticleFragment articles = Ugc.fragment(main, HomeArticleFragment.class);
        TabLayout tabs = articles.getView().findViewById(R.id.tab_article_type);
        RecyclerView list = articles.getView().findViewById(R.id.rv_content);
        Api.waitFor("the categories and all articles", () -> tabs.getTabCount() == 4 && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 4);
        answered();
        String[] titles = {"辅食过敏怎么判断", "婴儿湿巾测评报告", "宝宝湿疹怎么护理", "辅食添加的顺序"};
        assertEquals("each article once", titles.length, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        for (int i = 0; i < titles.length; i++) {
            ArticleItemBaseBinding row = DataBindingUtil.getBinding(Ugc.row(list, i, 0));
            assertEquals(titles[i], row.titleView.getText().toString());
        }

        Tap.tap(tabs.getTabAt(3).view);
        Api.waitFor("the reviews category", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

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
        Api.waitFor("the comment", () -> Ugc.shows(article, R.id.tv_content, "第三款湿巾我家一直在用"));
        RecyclerView replies = Ugc.list(article, R.id.listView);
        assertEquals(3, replies.getAdapter().getItemCount());
        View all = Ugc.views(article, R.id.ll_reply).get(0);
        assertEquals("查看全部回复", Tap.word(all));
        Tap.tap(all);
        assertEquals(View.GONE, replies.getVisibility());
        Tap.tap(all);
        assertTrue(replies.isShown());
    }

    @Test
    public void articleToolOpensItsPageAndItsReportShowsThePictures() {
        Api.signIn(1);
        UgcArticleNewActivity article = article(403, "婴儿湿巾测评报告");
        Api.waitFor("the tool", () -> Ugc.shows(article, R.id.tv_scan, "每日科普"));
        PushActivity push = Ugc.open(() -> Tap.tap(Ugc.views(article, R.id.ll_1_report).get(0)), PushActivity.class);
        RecyclerView pushes = push.findViewById(R.id.sience_recycleview);
        Api.waitFor("the pushes", () -> pushes.getAdapter().getItemCount() >= 3);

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
        Ugc.item("articles", 403).getJSONArray("report_ary").add(JSONObject.parseObject("{\"name\": \"婴儿湿巾复检报告\", \"reportid\": 2}"));
        UgcArticleNewActivity article = article(403, "婴儿湿巾测评报告");
        View row = Ugc.row(Ugc.list(article, R.id.viewPager), 1, 0);
        assertEquals("检测二", Ugc.text(row, R.id.tv_name));
        assertEquals("以测试数据为准", Ugc.text(row, R.id.tv_note));
    }
}
