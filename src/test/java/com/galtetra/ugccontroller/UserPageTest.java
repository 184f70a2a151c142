/*
 * Robolectric tests of user pages run against collections that tests read and change through
 * Ugc.list, such as stars, posts and comments. Each test signs in with Api.signIn, reaches
 * UserInfoActivity or the settings screens through a route, a launch method or a tap, and waits
 * with Api.waitFor until fetched data reaches the views. Several tests rebuild a page or a tab's
 * view, by recreate or by switching ViewPager pages, then check that the list reloads without
 * duplicate rows and that a closed page no longer answers refresh events. follows reads the stars
 * collection directly to confirm that a follow or unfollow reached the data.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.event.RefreshEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.contentcontroller.setting.SettingInfoActivity;
import com.galtetra.contentcontroller.settingshopping.SettingActivity;
import com.galtetra.ugccontroller.activity.ModifyInfoActivity;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.ugccontroller.activity.MyFansActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugccontroller.fragment.CollectFragment;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugccontroller.fragment.CommentFragment;
import com.galtetra.ugccontroller.home.HomeUgcAdapter;
import com.galtetra.ugccontroller.newmine.DynamicOtherFragment;
import com.galtetra.ugcentity.CollectEntity;
import com.galtetra.ugcentity.CommentUgcEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** User pages (UserInfoActivity): another user's header, counts, follow and unfollow; one's own likes tab (from the Mine tab's 喜欢 entry) and its 编辑; 设置 → 个人资料 showing a saved nickname and signature. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    @Test
    public void followingFromAnotherUsersPageChangesTheirFans() {
        // User 2 views user 3's page; the header counts as loaded once the fans count reads one
        // fan.
        Api.signIn(2);
        UserInfoActivity page = Ugc.open(() -> UgcRouterProxy.goUserInfo(3, 0), UserInfoActivity.class);
        Api.waitFor("the header", () -> "1 粉丝".equals(page.DB.layoutUserinfoOpen.tvFensi.getText().toString()));
        assertEquals("测评君", page.DB.layoutUserinfoOpen.tvName.getText().toString());
        assertEquals("关注", page.DB.layoutUserinfoOpen.tvEdit.getText().toString());

        // Tapping the 关注 button follows user 3; the label turns to 已关注 and stars gains a user 2 to
        // user 3 entry.
        Tap.tap(page.DB.layoutUserinfoOpen.tvEdit);
        Api.waitFor("followed", () -> "已关注".equals(page.DB.layoutUserinfoOpen.tvEdit.getText().toString()));
        assertTrue(follows(2, 3));
        // The fans count opens user 3's fans, which must now be two, one of them user 2.
        MyFansActivity fans = Ugc.open(() -> Tap.tap(page.DB.layoutUserinfoOpen.tvFensi), MyFansActivity.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) Ugc.list(fans, R.id.recycle_subscribe).getAdapter();
        Api.waitFor("two fans", () -> rows.getData().size() == 2);
        assertTrue(rows.getData().stream().anyMatch(row -> ((CommonUserEntity) row).getUserId() == 2));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the app takes a view's next click after 500 ms
        Tap.tap(page.DB.layoutUserinfoOpen.tvEdit);
        // Unfollowing asks for confirmation first; sure_ren in the latest dialog confirms it.
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_ren));
        Api.waitFor("unfollowed", () -> "关注".equals(page.DB.layoutUserinfoOpen.tvEdit.getText().toString()));
        assertFalse(follows(2, 3));
    }

    @Test
    public void minesLikesEntryOpensTheLikesTabListingLikedPostsAndArticlesAndOpensTheArticle() {
        Api.signIn(2);
        MainActivity main = Ugc.open(UgcRouterProxy::goMainDefault, MainActivity.class);
        Tap.tap(main.findViewById(R.id.tab_mine));
        // The likes entry is tapped only after the Mine tab's counts have shown.
        Api.waitFor("the Mine tab's counts", () -> !Ugc.text(main, R.id.tv_count_like).isEmpty());
        UserInfoActivity page = Ugc.open(() -> Tap.tap(main.findViewById(R.id.ll_like)), UserInfoActivity.class);
        // The likes entry must open the page at index 3 of four tabs.
        Api.waitFor("the likes tab", () -> page.DB.tabLayout.getTabCount() == 4 && page.DB.viewPager.getCurrentItem() == 3);
        CollectFragment likes = Ugc.fragment(page, CollectFragment.class);
        RecyclerView rows = likes.getView().findViewById(R.id.rv_content);
        Api.waitFor("the liked posts and article", () -> rows.getAdapter().getItemCount() >= 4);
        // Row 3 of the likes list is the liked article, after the liked posts.
        assertEquals("辅食添加的顺序", Ugc.text(Ugc.row(rows, 3, R.id.tv_title)));

        UgcArticleNewActivity article = Ugc.open(() -> Tap.tap(Ugc.row(rows, 3, 0)), UgcArticleNewActivity.class);
        // Tapping the article opens its page with cms_id 401 in the intent.
        assertEquals(401, article.getIntent().getIntExtra("cms_id", 0));
        Ugc.open(() -> Tap.tap(page.DB.layoutUserinfoOpen.tvEdit), com.galtetra.contentcontroller.setting.SettingInfoActivity.class); // 编辑
    }

    @Test
    public void theLikesTabMadeAgainRefreshesOnceAndNoMoreOnceItsPageCloses() {
        Api.signIn(2);
        UserInfoActivity.laucher(2, 3); // Mine's 喜欢
        Ugc.idle();
        // The controller is kept so the page can be paused, stopped and destroyed later in the
        // test.
        ActivityController<UserInfoActivity> shown = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        UserInfoActivity page = shown.get();
        Api.waitFor("the likes tab", () -> page.DB.tabLayout.getTabCount() == 4 && page.DB.viewPager.getCurrentItem() == 3);
        CollectFragment likes = Ugc.fragment(page, CollectFragment.class);
        // Switching without smooth scrolling drops the likes tab's view while the fragment object
        // stays, so likes still refers to the tab whose view is made again.
        page.DB.viewPager.setCurrentItem(0, false); // to 动态 and back: the likes tab's view goes and is made again
        Api.waitFor("the likes tab's view gone", () -> likes.getView() == null);
        page.DB.viewPager.setCurrentItem(3, false);
        Api.waitFor("the likes tab's view again", () -> likes.getView() != null);

        // A refresh of the likes (as the article page's 收藏 posts it) asks for them once, and none once the page has closed.
        int requests = likes.getDisposables().size();
        // getDisposables counts the subscriptions the fragment has made; one RefreshEvent(2) must
        // add exactly one, so a second listener left by the rebuilt view would show as two.
        Rx2Bus.getInstance().post(new RefreshEvent(2));
        Ugc.idle();
        assertEquals(requests + 1, likes.getDisposables().size());
        // After pause, stop and destroy, the same event must add nothing, so the count stays at
        // requests + 1.
        shown.pause().stop().destroy();
        Rx2Bus.getInstance().post(new RefreshEvent(2));
        Ugc.idle();
        assertEquals(requests + 1, likes.getDisposables().size());
    }

    @Test
    public void anotherUsersPageMadeAgainListsTheirPostsAndComments() {
        Api.signIn(2);
        // User 2 opens user 3's page on tab 0.
        UserInfoActivity.laucher(3, 0);
        Ugc.idle();
        ActivityController<UserInfoActivity> shown = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The comments tab existing means the tabs have been set up before the page is recreated.
        Api.waitFor("the tabs", () -> Ugc.fragment(shown.get(), CommentFragment.class) != null);
        shown.recreate(); // as a rotation makes the page and its tabs again
        // The tabs are looked up on the recreated activity, so the checks use the ones it holds
        // now.
        DynamicOtherFragment posts = Ugc.fragment(shown.get(), DynamicOtherFragment.class);
        CommentFragment comments = Ugc.fragment(shown.get(), CommentFragment.class);
        BaseQuickAdapter<?, ?> postRows = (BaseQuickAdapter<?, ?>) ((RecyclerView) posts.getView().findViewById(R.id.rv_content)).getAdapter();
        BaseQuickAdapter<?, ?> commentRows = (BaseQuickAdapter<?, ?>) ((RecyclerView) comments.getView().findViewById(R.id.rv_content)).getAdapter();
        Api.waitFor("user 3's posts", () -> !postRows.getData().isEmpty());
        // Every post row must belong to user 3, and the first comment row must carry user 3's
        // name, 测评君.
        assertTrue(postRows.getData().stream().allMatch(row -> ((HomeUgcAdapter.UiData) row).getUserId() == 3));
        Api.waitFor("user 3's comments", () -> !commentRows.getData().isEmpty() && "测评君".equals(((CommentUgcEntity.DataBean.ListBean) commentRows.getData().get(0)).name));
    }

    @Test
    public void theLikesTabMadeAgainAfterItsLastPageListsEachLikeOnce() {
        UserInfoActivity page = crowdedOwnPage(3); // Mine's 喜欢
        Api.waitFor("the likes tab", () -> page.DB.viewPager.getCurrentItem() == 3 && Ugc.fragment(page, CollectFragment.class) != null);
        // The key joins type and id, so rows of different types that share an id count as
        // different rows.
        madeAgainAfterItsLastPage(page, Ugc.fragment(page, CollectFragment.class), 3, 0, row -> ((CollectEntity.DataBean.ListBean) row).type + ((CollectEntity.DataBean.ListBean) row).id);
    }

    @Test
    public void theCommentsTabMadeAgainAfterItsLastPageListsEachCommentOnce() {
        UserInfoActivity page = crowdedOwnPage(1); // Mine's 评论
        Api.waitFor("the comments tab", () -> page.DB.viewPager.getCurrentItem() == 1 && Ugc.fragment(page, CommentFragment.class) != null);
        // Comments are keyed by content, which the added rows make unique, 第9001条 through 第9006条.
        madeAgainAfterItsLastPage(page, Ugc.fragment(page, CommentFragment.class), 1, 3, row -> ((CommentUgcEntity.DataBean.ListBean) row).content);
    }

    /** User 2's own page on that tab, with more likes and comments than a page holds. */
    private static UserInfoActivity crowdedOwnPage(int index) {
        Api.signIn(2);
        for (Object post : Ugc.list("posts")) {
            com.alibaba.fastjson.JSONArray likers = ((com.alibaba.fastjson.JSONObject) post).getJSONArray("likes");
            // Adds user 2 to each post's likes only when absent, so no post gets a duplicate like.
            if (!likers.contains(2)) {
                likers.add(2);
            }
        }
        // Six comments by user 2, ids 9001 to 9006 on target 101, take the comments past one page.
        for (int id = 9001; id <= 9006; id++) {
            Ugc.list("comments").add(com.alibaba.fastjson.JSONObject.parseObject("{\"id\": " + id + ", \"type\": \"CMS_FEED\", \"target_id\": 101, \"user_id\": 2, "
                    + "\"content\": \"第" + id + "条\", \"content_img\": \"\", \"likes\": [], \"time\": \"2026-12-01 09:00\", \"user_array\": []}"));
        }
        // Opens user 2's own page on the tab given by index.
        return Ugc.open(() -> UserInfoActivity.laucher(2, index), UserInfoActivity.class);
    }

    /** Pages the tab's list to its end, moves to another tab and back, and finds each row of the list made again once. */
    private static void madeAgainAfterItsLastPage(UserInfoActivity page, androidx.fragment.app.Fragment tab, int index, int other,
                                                  java.util.function.Function<Object, Object> key) {
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.rv_content)).getAdapter();
        // A full first page holds 10 rows; loadMoreToLoading then fetches further pages until the
        // status is End.
        Api.waitFor("the first page", () -> rows.getData().size() == 10);
        rows.getLoadMoreModule().loadMoreToLoading();
        Api.waitFor("the last page", () -> rows.getLoadMoreModule().getLoadMoreStatus() == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End);
        // For example, if paging ends at 16 rows, the rebuilt list is awaited until it no longer
        // holds 16, which shows it has reloaded.
        int all = rows.getData().size();
        page.DB.viewPager.setCurrentItem(other, false); // the tab's view goes
        Api.waitFor("the tab's view gone", () -> tab.getView() == null);
        page.DB.viewPager.setCurrentItem(index, false); // and is made again
        Api.waitFor("the tab's view again", () -> tab.getView() != null);
        BaseQuickAdapter<?, ?> again = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.rv_content)).getAdapter();
        Api.waitFor("the list reloaded", () -> again.getData().size() != all);
        // The count of distinct keys must equal the row count, so no row appears twice after the
        // reload.
        assertEquals(again.getData().size(), again.getData().stream().map(key).distinct().count());
    }

    @Test
    public void profileShowsTheSavedNicknameAndSignature() {
        Api.signIn(1);
        // The settings screen is launched on the application and picked up with StartTest.shown.
        SettingActivity.launch(org.robolectric.RuntimeEnvironment.getApplication()); // the Mine tab's 设置
        SettingActivity settings = com.galtetra.StartTest.shown(SettingActivity.class);
        // The private userData field, read by reflection, is set once the profile has loaded, and
        // only then is the profile entry tapped.
        Api.waitFor("the profile", () -> org.robolectric.util.ReflectionHelpers.getField(settings, "userData") != null);
        SettingInfoActivity profile = Ugc.open(() -> Tap.tap(settings.findViewById(R.id.rl_personal_information)), SettingInfoActivity.class);

        ModifyInfoActivity name = Ugc.open(() -> Tap.tap(profile.findViewById(R.id.ll_user_name)), ModifyInfoActivity.class);
        name.DB.inputFirst.setText("小雨的妈妈");
        Tap.tap(name.DB.labelSecond);
        // Saving in the name editor must update tv_user_name on the profile screen that is still
        // open.
        Api.waitFor("the new name", () -> "小雨的妈妈".equals(Ugc.text(profile, R.id.tv_user_name)));
        ModifyInfoActivity sign = Ugc.open(() -> Tap.tap(profile.findViewById(R.id.ll_sign)), ModifyInfoActivity.class);
        // The signature is typed into inputSecond, where the nickname used inputFirst.
        sign.DB.inputSecond.setText("今天也要加油");
        Tap.tap(sign.DB.labelSecond);
        Api.waitFor("the new signature", () -> "今天也要加油".equals(Ugc.text(profile, R.id.tv_sign)));
    }

    private static boolean follows(long fan, long star) {
        // Matches a stars entry whose user_id is the fan and whose star_user_id is the one
        // followed; getLongValue yields 0 for a missing field, so such entries never match ids 2
        // and 3.
        return Ugc.list("stars").stream().anyMatch(f -> ((com.alibaba.fastjson.JSONObject) f).getLongValue("user_id") == fan
                && ((com.alibaba.fastjson.JSONObject) f).getLongValue("star_user_id") == star);
    }
}
