package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.ugccontroller.home.HomeArticleFragment;
import com.galtetra.ugccontroller.home.HomeFragment;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Articles: the Home tab's articles page with its categories, and an article opened from it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void articlesTabListsAllThenOneCategoryAndOpensAnArticle() {
        Api.signIn(1);
        MainActivity main = Ugc.open(UgcRouterProxy::goMainDefault, MainActivity.class);
        Ugc.fragment(main, HomeFragment.class).show(1);
        Ugc.idle();
        HomeArticleFragment articles = Ugc.fragment(main, HomeArticleFragment.class);
        TabLayout tabs = articles.getView().findViewById(R.id.tab_article_type);
        RecyclerView list = articles.getView().findViewById(R.id.rv_content);
        Api.waitFor("the categories and all articles", () -> tabs.getTabCount() == 4 && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 4);

        tabs.getTabAt(3).select();
        Api.waitFor("the reviews category", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        UgcArticleNewActivity article = Ugc.open(() -> Ugc.row(list, 0, R.id.root).performClick(), UgcArticleNewActivity.class);
        Api.waitFor("the article", () -> "婴儿湿巾测评报告".equals(Ugc.text(article, R.id.article_title)));
        assertTrue(Ugc.shows(article, R.id.tv_time, "2026-12-01 08:00"));
        WebView page = article.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app/community/article/info-html?id=403"));
    }
}
