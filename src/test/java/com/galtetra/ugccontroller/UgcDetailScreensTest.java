/*
 * Robolectric tests that open community screens through their UgcRouterProxy routes or launch
 * methods, with no user signed in unless a test calls signIn. Most screens go through open or
 * start: the route runs, the main looper idles, the next intent started on the application is
 * taken, and the activity is built from that intent so it gets the route's extras. Dialog sheets
 * are instead shown on a plain AppCompatActivity built by the test. Results that come back from a
 * background thread are awaited with idleUntil or Api.waitFor before the views, toasts, dialogs or
 * started intents are checked.
 */
package com.galtetra.ugccontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galtetra.app.R;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.ugccontroller.activity.MyFansActivity;
import com.galtetra.ugccontroller.activity.MySubscribeActivity;
import com.galtetra.ugccontroller.activity.SearchActivity;
import com.galtetra.ugccontroller.activity.SearchMoreResultActivity;
import com.galtetra.ugccontroller.activity.SearchResultActivity;
import com.galtetra.ugccontroller.activity.SubscribeActivity;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.ugccontroller.activity.UgcManagerActivity;
import com.galtetra.ugccontroller.fragment.CommentAllDialogFragment;
import com.galtetra.ugccontroller.fragment.CommentReplyDialogFragment;
import com.galtetra.ugccontroller.search.SearchResultAdapter;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.ugcentity.DynamicCommentEntity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The community screens that the home tab, the detail pages and the user pages open, each through
 * its UgcRouterProxy route (or the intent its caller builds). Requests fail here (no network): the
 * screens must still show, or close the way their code says.
 */
@RunWith(RobolectricTestRunner.class)
public class UgcDetailScreensTest {

    @Before
    public void signedOut() {
        // Runs before every test body, so each test starts signed out; a test that needs a user
        // calls signIn inside its body, which runs after this clear.
        CacheManager.getInstance().clear();
    }

    private static void signIn() {
        // Stores a token and uid 1 persistently under the TOKEN and UID keys; only the clear in
        // signedOut removes them.
        CacheManager.getInstance().putPersistent("TOKEN", "token");
        CacheManager.getInstance().putPersistent("UID", "1");
    }

    private static void idle() {
        // Runs the tasks due on the main looper, so posts made by the step before have reached the
        // views before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until a request that fails on a background thread has reported back. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each pass and stops after 250 passes of a 20 ms sleep plus
        // an idle, about 5 s; it never fails on timeout, so the caller's next assertion reports a
        // result that did not arrive.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Runs the route, then creates the activity it started, from the intent it started. */
    private static <T extends Activity> T open(Runnable route, Class<T> screen) {
        route.run();
        idle();
        // The routes start from the application context, so the intent is read from the
        // application's shadow rather than from an activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the route started no screen", started);
        // Comparing class names shows that the route aimed at the expected screen before that
        // screen is built.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // setup drives the activity through create, start and resume and makes it visible, all
        // with the route's intent and extras.
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        idle();
        return activity;
    }

    private static <T extends Activity> T start(Runnable route, Class<T> screen) {
        T activity = open(route, screen);
        // Adds to open the check that the screen did not finish during setup; tests whose screen
        // is meant to close call open directly.
        assertFalse(screen.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    private static String text(Activity screen, int id) {
        // The cast needs a TextView or a subclass such as EditText; an id that is not in the
        // layout gives null and throws here.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void articleDetailThatCannotLoadSaysSoAndCloses() {
        // Uses open, not start, because this screen is expected to finish once article 7 fails to
        // load.
        UgcArticleNewActivity article = open(() -> UgcRouterProxy.goUgcArticle("首页", 7, false), UgcArticleNewActivity.class);
        Api.waitFor("the toast 出错误啦~", () -> "出错误啦~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(article.isFinishing());
    }

    @Test
    public void commentSheetShowsTheRepliesAndRefusesAnEmptyReply() {
        signIn();
        AppCompatActivity post = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // fastjson builds the comment bean from literal JSON with reply_num 0 and an empty replys
        // list, so the sheet gets everything it shows from this bean.
        DynamicCommentEntity.DataBean.AllCommentListBean comment = JSON.parseObject("{\"id\":9,\"user_id\":4,"
                + "\"content\":\"宝宝几个月可以吃辅食？\",\"time_string\":\"刚刚\",\"reply_num\":0,\"replys\":[],"
                + "\"user_info\":{\"name\":\"小王\",\"avator\":\"\",\"expert\":{\"is_expert\":false}}}",
                DynamicCommentEntity.DataBean.AllCommentListBean.class);
        CommentReplyDialogFragment.getInstance().show(post, comment);
        idle();
        // The reference is kept so the input dialog that opens next can be told apart from this
        // sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("全部回复", ((TextView) sheet.findViewById(R.id.td_title)).getText().toString());

        Tap.tap(sheet.findViewById(R.id.edt_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        // Tapping the comment box must open a second dialog for typing, not type into the sheet
        // itself.
        assertTrue(input != sheet && input.isShowing());
        Tap.tap(input.findViewById(R.id.fl_send));
        // Sending with nothing typed must raise the empty-content toast and leave the input dialog
        // open.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
    }

    @Test
    public void topicChooserSearchesOnlyOnceAWordIsTyped() {
        TopicChooseActivity choose = start(() -> UgcRouterProxy.goTopicChoose(0), TopicChooseActivity.class);
        assertEquals("搜索", text(choose, R.id.tv_search));
        // The search button starts disabled while the box is empty.
        assertFalse(choose.findViewById(R.id.tv_search).isEnabled());
        // setText notifies text watchers synchronously, so the button can be checked again without
        // idling.
        choose.DB.editComment.setText("辅食");
        assertTrue(choose.findViewById(R.id.tv_search).isEnabled());
    }

    @Test
    public void searchRefusesAnEmptyWordThenOpensTheResults() {
        // An empty keyword leaves the box empty for the first Enter.
        SearchActivity search = start(() -> UgcRouterProxy.goSearch(""), SearchActivity.class);
        EditText box = search.findViewById(R.id.edt_comment);
        // Only a key-down is sent; with no text the screen must toast and start nothing, which is
        // read from the search activity's own shadow because it starts the results screen itself.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        box.setText("奶粉");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        // With a word typed, the same Enter starts SearchResultActivity.
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        // Building the results screen from that intent carries the word over, and it must reappear
        // in the results box.
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
        idle();
        assertFalse(results.isFinishing());
        assertEquals("奶粉", text(results, R.id.edt_comment));
    }

    @Test
    public void fansListIsEmptyWithoutNetwork() {
        MyFansActivity fans = start(() -> UgcRouterProxy.goMyFans(3), MyFansActivity.class);
        // The fans of user 3 cannot be fetched, so the list must show its empty-state text.
        assertEquals("暂无粉丝", text(fans, R.id.tv_content));
    }

    @Test
    public void subscriptionsOpenForASignedInUser() {
        signIn();
        // Only checks that the subscriptions screen stays open for a signed-in user.
        start(UgcRouterProxy::goSubscribe, SubscribeActivity.class);
    }

    @Test
    public void myCommentsOpenInTheManager() {
        // No route is used here, so the intent is built by hand with where set to comment;
        // FLAG_ACTIVITY_NEW_TASK is required because it starts from the application context, not
        // from an activity.
        UgcManagerActivity manager = start(() -> RuntimeEnvironment.getApplication().startActivity(
                new Intent(RuntimeEnvironment.getApplication(), UgcManagerActivity.class)
                        .putExtra("where", "comment").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)), UgcManagerActivity.class);
        assertEquals("我的评论", text(manager, R.id.tv_left_title));
        // The chosen tab must already be placed as a fragment in fragmentContent once setup
        // returns.
        assertNotNull(manager.getSupportFragmentManager().findFragmentById(R.id.fragmentContent));
    }

    @Test
    public void allCommentsSheetThatCannotLoadSaysSoAndCloses() throws Exception {
        AppCompatActivity article = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentAllDialogFragment all = CommentAllDialogFragment.getInstance();
        // The sheet's title shows at once; the sheet then closes when its request fails.
        all.show(article, 7, 1);
        idle();
        assertEquals("全部评论", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.td_title)).getText().toString());
        // The failure comes back on another thread, so the test polls until the sheet is no longer
        // showing, then checks the error toast.
        idleUntil(() -> !all.isShowing());
        assertEquals("出错误了", ShadowToast.getTextOfLatestToast());
        assertFalse(all.isShowing());
    }

    @Test
    public void moreResultsOpenOnlyForAKnownKindAndShowNoResultWithoutNetwork() throws Exception {
        AppCompatActivity results = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Kind 0 is refused: launch starts no screen for it.
        SearchMoreResultActivity.launch(results, "奶粉", 0, "手动输入");
        assertNull(shadowOf(results).getNextStartedActivity());

        // Kind 34 is accepted, so a screen opens and stays open with the word in its box.
        SearchMoreResultActivity more = start(() -> SearchMoreResultActivity.launch(results, "奶粉", 34, "手动输入"),
                SearchMoreResultActivity.class);
        assertEquals("奶粉", text(more, R.id.edt_comment));
        SearchResultAdapter list = (SearchResultAdapter) ((RecyclerView) more.findViewById(R.id.rv_content)).getAdapter();
        // The adapter fills only after the failed request reports back; it then holds exactly one
        // row, of the no-result type.
        idleUntil(() -> list.getData().size() > 0);
        assertEquals(1, list.getData().size());
        assertEquals(SearchResultAdapter.UiData.TYPE_UI_NO_RESULT, list.getData().get(0).getUiType());
    }

    @Test
    public void ownFollowListIsTitledMine() {
        signIn();
        AppCompatActivity mine = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The id 1 passed here matches the signed-in UID 1, so the list must carry the title for
        // one's own follows.
        MySubscribeActivity follows = start(() -> MySubscribeActivity.launch(mine, 1), MySubscribeActivity.class);
        assertEquals("我的关注", follows.titleBar.getTextTitle());
    }
}
