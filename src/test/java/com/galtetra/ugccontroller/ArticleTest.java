package com.galtetra.ugccontroller;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.ugccontroller.home.HomeArticleFragment;
import com.galtetra.ugccontroller.home.HomeFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Articles: the Home tab's articles page with its categories. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Test
    public void articlesTabListsAllThenOneCategory() {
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
    }
}
