/*
 * Robolectric tests that open the about, agreement, settings, personal-info, daily-push,
 * forgotten-password and feedback screens after the local cache is cleared. Most tests run a route
 * inside open(), which picks up the intent that route started, builds that activity from it and
 * drains the main looper. Taps on the open screen are then checked through nextStarted(), which
 * reads the next activity the application recorded as started. Assertions look at view text, the
 * latest toast text and whether the activity is finishing.
 */
package com.galtetra.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galtetra.host.Tap;
import com.galtetra.app.R;
import com.galtetra.contentcontroller.activity.AboutActivity;
import com.galtetra.contentcontroller.activity.AccountBindActivity;
import com.galtetra.contentcontroller.activity.ForgetPwdActivity;
import com.galtetra.contentcontroller.activity.PushActivity;
import com.galtetra.contentcontroller.setting.SettingInfoActivity;
import com.galtetra.contentcontroller.setting.feedback.FeedBackActivity;
import com.galtetra.contentcontroller.settingshopping.SettingActivity;
import com.galtetra.contentcontroller.webview.WebViewActivity;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.google.android.flexbox.FlexboxLayout;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * The account, settings, web and push screens of the app shell, each opened the way the program
 * opens it: through UgcRouterProxy's ARouter routes, or the intent its caller builds. Requests
 * fail here (no network); the screens must still show.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

    /**
     * Runs before each test so that no cached value from one test carries into the next.
     */
    @Before
    public void signedOut() {
        CacheManager.getInstance().clear();
    }

    /**
     * Runs the route and requires that it started exactly the expected screen class. It then
     * builds the activity from that very intent, so the route's extras arrive. The final idle lets
     * posted work, such as the handling of failed requests, settle before the caller asserts.
     */
    private static <T extends Activity> T open(Class<T> screen, Runnable route) {
        route.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as a launched screen would
        // be.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Starts a screen from an intent the caller built. setClass replaces any component on it, so
     * only the caller's action and extras carry over.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the class name of the next recorded started activity, or null when there is none.
     * Each call consumes one entry, so two taps in a row need two calls.
     */
    private static String nextStarted() {
        // clicks are debounced until the main looper runs again
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Stored-user fixture: id 7, a nickname that personalInfoShowsTheUser expects back in
     * tv_user_name, and a mobile number.
     */
    private static UserUgcEntity.DataBean user() {
        UserUgcEntity.DataBean user = new UserUgcEntity.DataBean();
        user.id = 7;
        user.nick_name = "小明";
        user.mobile = "13800001234";
        return user;
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        AboutActivity about = open(AboutActivity.class, UgcRouterProxy::goAbout);
        // Only the leading "v" is checked, so the test does not depend on the build's version
        // number.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("v"));

        Tap.tap(about.findViewById(R.id.rl_law));
        assertEquals(WebViewActivity.class.getName(), nextStarted());
    }

    @Test
    public void agreementPageStaysOpenOnAVolumeKeyAndClosesOnBack() {
        AboutActivity about = open(AboutActivity.class, UgcRouterProxy::goAbout);
        // The agreement page is opened by the real tap, so it gets the intent the about screen
        // builds. The idle inside the route lets the debounced click go through before open()
        // reads the started intent.
        WebViewActivity agreement = open(WebViewActivity.class, () -> {
            Tap.tap(about.findViewById(R.id.rl_law));
            shadowOf(Looper.getMainLooper()).idle();
        });
        // A volume key must leave the page open; only the Back key finishes it.
        agreement.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(agreement.isFinishing());
        agreement.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void settingsSendSignedOutUsersToLoginAndOpenAbout() {
        // The settings route takes a string argument; "[]" passes an empty array string.
        SettingActivity settings = open(SettingActivity.class, () -> UgcRouterProxy.goSetting("[]"));

        Tap.tap(settings.findViewById(R.id.rl_account_security));
        // Signed out, account security must start some screen, and that screen must not be
        // AccountBindActivity.
        String login = nextStarted();
        assertNotNull(login);
        assertFalse(AccountBindActivity.class.getName().equals(login));

        Tap.tap(settings.findViewById(R.id.rl_about));
        assertEquals(AboutActivity.class.getName(), nextStarted());
    }

    @Test
    public void personalInfoShowsTheUser() {
        SettingInfoActivity info = open(SettingInfoActivity.class, () -> UgcRouterProxy.goSettingInfo(user()));
        // A second idle runs work posted while the first idle ran, before the nickname is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", ((TextView) info.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void dailyPushOffersSubscribing() {
        PushActivity push = open(PushActivity.class, UgcRouterProxy::goDailyPush);
        assertFalse(push.isFinishing());
        // The push list view must exist even though its request fails.
        assertNotNull(push.findViewById(R.id.sience_recycleview));
    }

    @Test
    public void forgottenPasswordScreenClosesWithoutAUser() {
        // without a stored user the forgotten-password screen has no number to verify and closes
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, () -> UgcRouterProxy.goForgetPwd(0));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void feedbackRefusesAnEmptyTextBeforeAnyRequest() {
        FeedBackActivity feedback = open(FeedBackActivity.class, UgcRouterProxy::goFeedBack);
        FlexboxLayout types = feedback.findViewById(R.id.flex_question);
        // the type request fails here, so the built-in types are offered
        for (int i = 0; i < 100 && types.getChildCount() == 0; i++) {
            // Runs up to 100 steps of 100 ms, about ten seconds of looper time, and stops as soon
            // as any type button appears.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Five buttons is the size of the built-in type list.
        assertEquals(5, types.getChildCount());

        Tap.tap(feedback.findViewById(R.id.tv_submit));
        // With no type chosen, submit stops at the type check and shows the first toast.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        Tap.tap(types.getChildAt(0));
        // a second tap on the same button counts only after the anti-shake interval
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Tap.tap(feedback.findViewById(R.id.tv_submit));
        // With a type chosen, the next check is the empty text. The screen stays open, so the
        // submit went no further.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }
}
