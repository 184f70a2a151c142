package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;
import com.galtetra.ugccontroller.home.HomeArticleFragment;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Articles: the articles page (from the Home feed's 最新文章 更多) with its categories, and an article opened from it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void articlesTabListsAllThenOneCategoryAndOpensAnArticle() {
        Api.signIn(1);
        MainActivity main = Ugc.home();
        RecyclerView feed = Ugc.feed(main);
        int card = Ugc.feedRow(feed, row -> row.getItemType() == HomeUgcAdapter.UiData.TYPE_SCIENCE_ARTICLE_ENTRANCE);
        Tap.tap(Ugc.row(feed, card, R.id.tv_more_topic));
        HomeArticleFragment articles = Ugc.fragment(main, HomeArticleFragment.class);
        TabLayout tabs = articles.getView().findViewById(R.id.tab_article_type);
        RecyclerView list = articles.getView().findViewById(R.id.rv_content);
        Api.waitFor("the categories and all articles", () -> tabs.getTabCount() == 4 && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 4);

        Tap.tap(tabs.getTabAt(3).view);
        Api.waitFor("the reviews category", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        UgcArticleNewActivity article = Ugc.open(() -> Tap.tap(Ugc.row(list, 0, R.id.root)), UgcArticleNewActivity.class);
        Api.waitFor("the article", () -> "婴儿湿巾测评报告".equals(Ugc.text(article, R.id.article_title)));
        assertTrue(Ugc.shows(article, R.id.tv_time, "2026-12-01 08:00"));
        WebView page = article.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/community/article/info-html?id=403"));
    }
}
