/*
 * A single test of the Home feed as user 1. It covers the first page of twelve rows with a
 * three-banner row on top, a load-more to fourteen rows, and two pull refreshes whose replies are
 * held and released out of order. Last, it checks the banner's page transformers. Each step waits
 * on the adapter's data with Api.waitFor.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.ugccontroller.home.HomeFirstPageFragment;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The Home tab of the main screen: banners, the science/article entry, then the posts, newest first, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void homeTabShowsBannersToolsAndTheFeedThenItsNextPageAndEachPullRefreshesIt() {
        Api.signIn(1);
        MainActivity main = Ugc.open(UgcRouterProxy::goMainDefault, MainActivity.class);
        HomeFirstPageFragment feed = Ugc.fragment(main, HomeFirstPageFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.ugc_home_recycle);
        HomeUgcAdapter adapter = (HomeUgcAdapter) list.getAdapter();
        // Twelve rows make up the first page, and the first of them is the banner row.
        Api.waitFor("the first page of the feed", () -> adapter.getData().size() == 12);

        assertEquals(HomeUgcAdapter.UiData.TYPE_BANNER, adapter.getData().get(0).getItemType());
        assertEquals(3, adapter.getData().get(0).getBannerList().size());
        assertEquals("热门话题", adapter.getData().get(0).getBannerList().get(0).getName());
        // The first normal post row holds the newest post.
        HomeUgcAdapter.UiData newest = adapter.getData().stream()
                .filter(row -> row.getItemType() == HomeUgcAdapter.UiData.TYPE_DYNAMIC_NORMAL).findFirst().get();
        assertEquals("今天带小雨打了疫苗，一声都没哭。", newest.getContent());
        assertEquals("小雨妈妈", newest.getPublisherName());

        // Triggers load-more directly instead of scrolling. Two more rows arrive, and row 13 is
        // the last one.
        adapter.getLoadMoreModule().loadMoreToLoading();
        Api.waitFor("the second page of the feed", () -> adapter.getData().size() == 14);
        assertEquals("宝宝六个月了，第一次吃米粉，吃了小半碗，开心！", adapter.getData().get(13).getContent());

        // Each pull refreshes it, whichever of its three replies comes first: here the content's.
        SmartRefreshLayout pull = feed.getView().findViewById(R.id.smartlayout);
        List<Runnable> held = new ArrayList<>();
        // Each io task is parked in held instead of running, so the test decides the order in
        // which replies arrive.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        for (int i = 0; i < 2; i++) {
            Object top = adapter.getData().get(0);
            pull.autoRefresh();
            // Each pull makes three requests; the test waits until all three are parked.
            Api.waitFor("the pull's banner, tools and content requests", () -> held.size() == 3);
            // Runs the parked tasks at index 2, then 1, then 0, so the last request made is
            // answered first.
            for (int r = 2; r >= 0; r--) {
                held.remove(r).run();
            }
            // A different first row instance shows that the refresh replaced the data.
            Api.waitFor("the feed refreshed", () -> adapter.getData().size() == 12 && adapter.getData().get(0) != top);
        }
        // Restores the real io scheduler before the banner check.
        RxJavaPlugins.reset();

        // The banner row, bound again by each pull, keeps the gallery effect's two page transformers.
        Object banner = Ugc.row(list, 0, R.id.banner);
        // Reads the banner's private transformer list by reflection. After two pulls have rebound
        // the row, the count must still be two rather than growing with each bind.
        Object transformers = ReflectionHelpers.getField(ReflectionHelpers.getField(banner, "mCompositePageTransformer"), "mTransformers");
        assertEquals(2, ((List<?>) transformers).size());
    }
}
