package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.ugccontroller.activity.MyFansActivity;
import com.galtetra.ugccontroller.activity.SearchActivity;
import com.galtetra.ugccontroller.activity.SearchResultActivity;
import com.galtetra.ugccontroller.activity.SubscribeActivity;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.TopicDetailActivity;
import com.galtetra.ugccontroller.activity.UgcManagerActivity;
import com.galtetra.ugccontroller.activity.UserInfoActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.home.HomeArticleFragment;
import com.galtetra.ugccontroller.home.HomeFirstPageFragment;
import com.galtetra.ugccontroller.home.HomeFragment;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The community screens that the home tab, the detail pages and the user pages open, each with the
 * extras its UgcRouterProxy route carries. Requests fail here (no network): the screens must still
 * show.
 */
@RunWith(RobolectricTestRunner.class)
public class UgcDetailScreensTest {

    @Before
    public void signedOut() {
        CacheManager.getInstance().clear();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = open(screen, intent);
        assertFalse(screen.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsTheFeedThenTheArticles() {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment feed = home.getChildFragmentManager().findFragmentByTag(HomeFirstPageFragment.class.getSimpleName());
        assertNotNull(feed);
        assertTrue(feed.isVisible());

        home.show(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment articles = home.getChildFragmentManager().findFragmentByTag(HomeArticleFragment.class.getSimpleName());
        assertNotNull(articles);
        assertTrue(articles.isVisible());
        assertFalse(feed.isVisible());
    }

    @Test
    public void postDetailThatCannotLoadCloses() {
        DynamicNewActivity post = open(DynamicNewActivity.class, new Intent()
                .putExtra("trackEntry", "首页").putExtra("feed_id", 5).putExtra("trackPos", 0));
        assertEquals("动态详情", post.toolbarTitle.getText().toString());
        assertTrue(post.isFinishing());
    }

    @Test
    public void articleDetailThatCannotLoadSaysSoAndCloses() {
        UgcArticleNewActivity article = open(UgcArticleNewActivity.class, new Intent()
                .putExtra("trackEntry", "首页").putExtra("cms_id", 7).putExtra("scrollToComment", false));
        assertEquals("出错误啦~", ShadowToast.getTextOfLatestToast());
        assertTrue(article.isFinishing());
    }

    @Test
    public void topicDetailShowsItsNewestAndHottestTabs() {
        TopicDetailActivity topic = start(TopicDetailActivity.class, new Intent()
                .putExtra("trackEntry", "首页").putExtra("topicId", 3).putExtra("trackPos", 0));
        ViewPager pager = topic.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void topicChooserOpens() {
        TopicChooseActivity choose = start(TopicChooseActivity.class, new Intent().putExtra("tag", 0));
        assertEquals("搜索", text(choose, R.id.tv_search));
        assertFalse(choose.findViewById(R.id.tv_search).isEnabled());
        choose.DB.editComment.setText("辅食");
        assertTrue(choose.findViewById(R.id.tv_search).isEnabled());
    }

    @Test
    public void searchRefusesAnEmptyWordBeforeAnyRequest() {
        SearchActivity search = start(SearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.edt_comment);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void searchResultsShowTheWord() {
        SearchResultActivity results = start(SearchResultActivity.class, new Intent()
                .putExtra("key_word", "奶粉").putExtra("keyWordType", "手动输入"));
        assertEquals("奶粉", text(results, R.id.edt_comment));
    }

    @Test
    public void userPageOpens() {
        start(UserInfoActivity.class, new Intent().putExtra("userId", 3).putExtra("isUser", false).putExtra("index", 0));
    }

    @Test
    public void fansListIsEmptyWithoutNetwork() {
        MyFansActivity fans = start(MyFansActivity.class, new Intent().putExtra("uid", 3));
        assertEquals("暂无粉丝", text(fans, R.id.tv_content));
    }

    @Test
    public void subscriptionsOpen() {
        CacheManager.getInstance().putPersistent("TOKEN", "token");
        CacheManager.getInstance().putPersistent("UID", "1");
        start(SubscribeActivity.class, new Intent());
    }

    @Test
    public void myCommentsOpenInTheManager() {
        UgcManagerActivity manager = start(UgcManagerActivity.class, new Intent().putExtra("where", "comment"));
        assertEquals("我的评论", text(manager, R.id.tv_left_title));
        assertNotNull(manager.getSupportFragmentManager().findFragmentById(R.id.fragmentContent));
    }
}
