/*
 * Drives the app's account jobs through its screens from a signed-out start. @Before clears the
 * "GalteTra" preferences and calls StartTest.newProcess, and screens are taken as they start
 * through StartTest.shown. The local tap helper first advances the main looper 500 ms, so every
 * click clears the app's anti-shake window. sentCode triggers a send and reads the code from
 * Api.state(). Results are checked on screen and in Api.state()'s "account" lists and token
 * lookups. The login and main fields are set by helpers, so codeSentFromMine must run before
 * signInWith, and main must be set before settings.
 */
package com.galtetra.shell;

import static com.galtetra.StartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.galtetra.MainActivity;
import com.galtetra.StartTest;
import com.galtetra.app.R;
import com.galtetra.contentcontroller.activity.AccountBindActivity;
import com.galtetra.contentcontroller.activity.CancelAccountActivity;
import com.galtetra.contentcontroller.activity.ChangeNewPhoneActivity;
import com.galtetra.contentcontroller.activity.ChangePhoneNumberActivity;
import com.galtetra.contentcontroller.activity.ForgetPassPreActivity;
import com.galtetra.contentcontroller.activity.ResetNewActivity;
import com.galtetra.contentcontroller.activity.SmallToolsActivity;
import com.galtetra.contentcontroller.setting.feedback.FeedBackActivity;
import com.galtetra.contentcontroller.settingshopping.SettingActivity;
import com.galtetra.daddylabbaselibrary.activity.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.host.Api;
import com.galtetra.host.Tap;
import com.galtetra.host.Task;
import com.galtetra.ugccontroller.activity.TopicChooseActivity;
import com.galtetra.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import apiserver.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The account jobs through the app's screens, as the program joins them, against the API stand-in:
 * sign in with the code it sent, reset a forgotten password, change the bound phone, send feedback,
 * sign in with WeChat and bind a phone, sign out, cancel the account. Those that end by starting the
 * home while it is open get that start as Android delivers it (Task).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void signedOut() {
        // Drops any user remembered in the app's preferences by an earlier test.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication(), "GalteTra").clear();
        StartTest.newProcess();
    }

    private static MainActivity mineTab() {
        // Opens the home the way the program routes to it.
        UgcRouterProxy.goMainDefault();
        MainActivity main = shown(MainActivity.class);
        tap(main.findViewById(R.id.tab_mine));
        // Runs what switching tabs posted, so callers read Mine views that are already updated.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A user's tap after the app's anti-shake window (500 ms of its clock) has passed. */
    private static void tap(View view) {
        // idleFor moves the paused main looper's clock forward and runs what falls due, so no real
        // time passes, yet two taps are always at least 500 ms apart on the app's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Tap.tap(view);
    }

    private static String sentCode(String phone, Runnable send) {
        send.run();
        // Polls the state until a code for this phone exists, then returns it.
        Api.waitFor("a code sent to " + phone, () -> Api.state().smsCode(phone) != null);
        return Api.state().smsCode(phone);
    }

    private static void toast(String text) {
        // Only the latest toast counts; a matching toast followed by another one fails the wait.
        Api.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JSONObject user(int id) {
        // Users are matched on their "id" field.
        return State.find(Api.state().list("account", "users"), "id", id);
    }

    /** From the Mine tab's 登录/注册: the phone typed, a code sent to it, the agreement ticked; returns the code. */
    private LoginNewActivity login;

    private String codeSentFromMine(MainActivity main, String phone) {
        // Sets the login field that signInWith later uses; the phone is typed before sending, and
        // the agreement is ticked after the code arrives.
        tap(main.findViewById(R.id.to_login));
        login = shown(LoginNewActivity.class);
        type(login.getWindow().getDecorView(), R.id.edt_phone, phone);
        String code = sentCode(phone, () -> tap(login.findViewById(R.id.tv_get_check_num)));
        tap(login.findViewById(R.id.cb_law));
        return code;
    }

    private LoginNewActivity signInWith(String code) {
        type(login.getWindow().getDecorView(), R.id.edt_check_num, code);
        tap(login.findViewById(R.id.tv_login_phone));
        return login;
    }

    @Test
    public void signInWithTheSentCodeShowsTheNicknameOnMineAndAWrongCodeIsRefused() {
        MainActivity main = mineTab();
        String code = codeSentFromMine(main, "13800000001");
        // A code certain to be wrong: "0000", unless the sent code is "0000", in which case
        // "1111".
        signInWith(code.equals("0000") ? "1111" : "0000");
        toast("验证码错误");
        // A refused code stores no token.
        assertNull(CacheManager.getInstance().getPersistent("TOKEN"));

        // The same login screen is reused for the second try, with the wrong code replaced.
        signInWith(code);
        Api.waitFor("signed in", login::isFinishing);
        // The stored token must map to user 1, the owner of this phone.
        assertEquals(1, Api.state().userOfToken((String) CacheManager.getInstance().getPersistent("TOKEN")).getIntValue("id"));
        TextView name = main.findViewById(R.id.tv_name_ceter);
        Api.waitFor("the nickname on Mine", () -> "小雨妈妈".equals(name.getText().toString()));
    }

    @Test
    public void signInByCodeWithANewPhoneMakesItsUserAndShowsItsNameOnMine() {
        MainActivity main = mineTab();
        signInWith(codeSentFromMine(main, "13900000005"));
        Api.waitFor("signed in", login::isFinishing);
        JSONObject made = Api.state().userOfToken((String) CacheManager.getInstance().getPersistent("TOKEN"));
        // An unknown phone makes a new user bound to it.
        assertEquals("13900000005", made.getString("mobile"));
        TextView name = main.findViewById(R.id.tv_name_ceter);
        Api.waitFor("the new user's name on Mine", () -> made.getString("nickname").equals(name.getText().toString()));
    }

    /** Mine shows the user signed in (their nickname), or a guest (登录/注册 and no one's name). */
    private static void mineSignedIn(MainActivity main, boolean signedIn) {
        // 登录/注册 is shown exactly when no one is signed in, and the name exactly when someone is.
        assertEquals(!signedIn, main.findViewById(R.id.to_login).isShown());
        TextView name = main.findViewById(R.id.tv_name_ceter);
        assertEquals(signedIn, name.isShown());
        if (signedIn) {
            String nickname = Api.state().userOfToken((String) CacheManager.getInstance().getPersistent("TOKEN")).getString("nickname");
            Api.waitFor("the nickname on Mine", () -> nickname.equals(name.getText().toString()));
        }
    }

    @Test
    public void forgottenPasswordIsResetThenSignsInWithTheNewOne() throws Exception {
        MainActivity main = mineTab();
        tap(main.findViewById(R.id.to_login));
        // Called before the flow leaves the home, so that Task.deliver can later hand the app's
        // start of the home to this same MainActivity.
        Task.cover(main);
        LoginNewActivity login = shown(LoginNewActivity.class);
        // Switches to password login, whose screen offers the forgotten-password link.
        tap(login.findViewById(R.id.tv_login_passnum));
        tap(login.findViewById(R.id.tv_forget_password));
        ForgetPassPreActivity verify = shown(ForgetPassPreActivity.class);
        View screen = verify.getWindow().getDecorView();
        type(screen, R.id.edt_phone, "13800000002");
        String code = sentCode("13800000002", () -> tap(verify.findViewById(R.id.tv_get_check_num)));
        type(screen, R.id.edt_check_num, code);
        tap(verify.findViewById(R.id.tv_login_phone));

        ResetNewActivity reset = shown(ResetNewActivity.class);
        type(reset.getWindow().getDecorView(), R.id.edt_password, "newpass123");
        tap(reset.findViewById(R.id.tv_bind));
        // The home start reaches the open MainActivity instead of a new one, and the screens above
        // it close.
        assertSame(main, Task.deliver(main));
        assertTrue(verify.isFinishing() && reset.isFinishing());
        mineSignedIn(main, true);
        // The reset replaces user 2's stored password.
        assertNotEquals("abc12345", user(2).getString("password"));
        // Resetting also signs the user in as user 2.
        assertEquals(2, Api.state().userOfToken((String) CacheManager.getInstance().getPersistent("TOKEN")).getIntValue("id"));
    }

    private MainActivity main;

    private SettingActivity settings() {
        tap(main.findViewById(R.id.rl_setting));
        // Marks the home as covered, so later home starts can be delivered back to it.
        Task.cover(main);
        return shown(SettingActivity.class);
    }

    private AccountBindActivity accountSecurity(String phoneShown) {
        tap(settings().findViewById(R.id.rl_account_security));
        AccountBindActivity account = shown(AccountBindActivity.class);
        TextView phone = account.findViewById(R.id.tv_phone);
        // The bound phone is shown masked, keeping the first three and last four digits, e.g.
        // 13800000001 becomes 138****0001.
        Api.waitFor("the bound phone", () -> phoneShown.equals(phone.getText().toString()));
        return account;
    }

    private AccountBindActivity accountSecurity() {
        // Signs in before opening Mine, and sets main, which settings needs.
        Api.signIn(1);
        main = mineTab();
        return accountSecurity("138****0001");
    }

    @Test
    public void accountSecurityOpenedWithoutAUserShowsTheBoundPhoneOnceLoaded() {
        Api.signIn(1);
        // a web page's account-security call opens it without passing the user
        AccountBindActivity account = Robolectric.buildActivity(AccountBindActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), AccountBindActivity.class)).setup().get();
        TextView phone = account.findViewById(R.id.tv_phone);
        Api.waitFor("the bound phone", () -> "138****0001".equals(phone.getText().toString()));
        // For a user with a phone the row offers changing it, and the password row is shown.
        assertEquals("修改手机号", ((TextView) account.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.VISIBLE, account.findViewById(R.id.rl_edit_password).getVisibility());
    }

    @Test
    public void boundPhoneIsChangedOnceAMonth() throws Exception {
        AccountBindActivity account = accountSecurity();
        tap(account.findViewById(R.id.rl_change_phone));
        ChangePhoneNumberActivity verify = shown(ChangePhoneNumberActivity.class);
        // The code goes to the current phone, 13800000001, before a new one can be set.
        String code = sentCode("13800000001", () -> tap(verify.findViewById(R.id.tv_get_check_num)));
        // On this screen the code is typed into the field with the id edt_phone.
        type(verify.getWindow().getDecorView(), R.id.edt_phone, code);
        tap(verify.findViewById(R.id.tv_login_phone));

        ChangeNewPhoneActivity change = shown(ChangeNewPhoneActivity.class);
        View screen = change.getWindow().getDecorView();
        type(screen, R.id.edt_phone, "13900000009");
        String newCode = sentCode("13900000009", () -> tap(change.findViewById(R.id.tv_get_check_num)));
        type(screen, R.id.edt_check_num, newCode);
        tap(change.findViewById(R.id.tv_login_phone));
        toast("修改成功");
        assertEquals("13900000009", user(1).getString("mobile"));
        // Finishing the change starts the home, which is delivered to the open main while the
        // screens above it close.
        assertSame(main, Task.deliver(main));
        assertTrue(account.isFinishing() && change.isFinishing());

        // Account security opens again from main, now showing the new phone masked.
        tap(accountSecurity("139****0009").findViewById(R.id.rl_change_phone));
        // A second change in the same month is refused, and only one change is recorded.
        toast("一个自然月内只能修改一次手机号");
        assertEquals(1, user(1).getJSONArray("mobile_changes").size());
    }

    @Test
    public void feedbackTextAndPhotoReachTheStandIn() throws Exception {
        Api.signIn(1);
        tap(mineTab().findViewById(R.id.rl_report_opion));
        FeedBackActivity feedback = shown(FeedBackActivity.class);
        FlexboxLayout types = feedback.findViewById(R.id.flex_question);
        // Waits for the five feedback types to load.
        Api.waitFor("the feedback types", () -> types.getChildCount() == 5);
        // The second type, which the sent feedback must name as "产品建议".
        tap(types.getChildAt(1));
        type(feedback.getWindow().getDecorView(), R.id.edt_content, "希望能按月龄筛选文章");
        // a photo picked in the gallery, as the picker hands it back
        java.io.File photo = new java.io.File(feedback.getCacheDir(), "shot.png");
        // Writes a real 4 by 3 PNG with the JVM's ImageIO, so the upload has bytes and dimensions
        // to send.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 3, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(photo.getPath());
        // Request code 101 with the picture selector's own result intent, as the picker would
        // return it.
        shadowOf(feedback).callOnActivityResult(101, android.app.Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picked))));
        tap(feedback.findViewById(R.id.tv_submit));
        Api.waitFor("sent", feedback::isFinishing);

        JSONObject sent = Api.state().list("account", "feedbacks").getJSONObject(0);
        assertEquals("希望能按月龄筛选文章", sent.getString("content"));
        assertEquals("产品建议", sent.getString("type_name"));
        assertEquals(1, sent.getIntValue("user_id"));
        // the photo went to the Upyun stand-in, which keeps it under the URL the feedback names
        String url = sent.getString("img_urls");
        // The URL's query carries the image's width and height.
        assertTrue(url, url.endsWith(".png?w=4&h=3"));
        // The stored path runs from "/upload/" up to the query, and its bytes must match the
        // picked file's length.
        String path = url.substring(url.indexOf("/upload/"), url.indexOf('?'));
        assertEquals(photo.length(), Api.state().file(path).length);
    }

    @Test
    public void weChatLoginWithoutAPhoneAsksForOneAndBindsItsUser() {
        com.galtetra.daddylabbaselibrary.router.AppRouter.navigatePreLoginDefault();
        LoginNewActivity login = shown(LoginNewActivity.class);
        // WXEntryActivity is built with an empty intent, and onResp is called directly with a
        // granted auth response.
        WXEntryActivity weChat = Robolectric.buildActivity(WXEntryActivity.class, new android.content.Intent()).setup().get();
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = BaseResp.ErrCode.ERR_OK;
        granted.code = "wx-ceping";
        weChat.onResp(granted);
        // A WeChat user without a phone gets the bind dialog, a fragment tagged "dialog".
        Api.waitFor("the bind-phone dialog", () -> login.getSupportFragmentManager().findFragmentByTag("dialog") != null);

        View dialog = login.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        type(dialog, R.id.edt_phone, "13800000003");
        type(dialog, R.id.edt_check_num, sentCode("13800000003", () -> tap(dialog.findViewById(R.id.tv_get_check_num))));
        tap(dialog.findViewById(R.id.tv_bind));
        MainActivity main = shown(MainActivity.class);
        // The phone 13800000003 belongs to user 3, so binding signs in as that user.
        assertEquals(3, Api.state().userOfToken((String) CacheManager.getInstance().getPersistent("TOKEN")).getIntValue("id"));
        // The auth code is stored as the openid of the user's first third-party binding.
        assertEquals("wx-ceping", user(3).getJSONArray("third").getJSONObject(0).getString("openid"));

        // account security shows the bound WeChat account
        tap(main.findViewById(R.id.tab_mine));
        tap(main.findViewById(R.id.rl_setting));
        tap(shown(SettingActivity.class).findViewById(R.id.rl_account_security));
        AccountBindActivity account = shown(AccountBindActivity.class);
        TextView bound = account.findViewById(R.id.btn_wechat);
        Api.waitFor("WeChat shown bound", () -> "已绑定".equals(bound.getText().toString()));
        // QQ stays unbound.
        assertEquals("去绑定", ((TextView) account.findViewById(R.id.btn_qq)).getText().toString());
    }

    @Test
    public void smallToolsFromSettingsListTheToolsAndOpenTheirScreens() {
        tap(mineTab().findViewById(R.id.rl_setting));
        tap(shown(SettingActivity.class).findViewById(R.id.rl_more_tools));
        SmallToolsActivity tools = shown(SmallToolsActivity.class);
        RecyclerView list = tools.findViewById(R.id.rv);
        // The list shows every tool in the state's "account" tools list.
        assertEquals(Api.state().list("account", "tools").size(), list.getAdapter().getItemCount());
        // Position 1 must be 话题广场, which opens the topic chooser.
        View topics = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("话题广场", Tap.word(topics));
        tap(topics);
        shown(TopicChooseActivity.class);
    }

    /** 加入群聊 on Mine routes the first of the server's group tools: its link gives no loadUrl, and the web page still opens. */
    @Test
    public void joinTheGroupOnMineOpensTheFirstGroupToolsPage() {
        Api.signIn(1);
        // Opens the first group tool's page even though its link has no loadUrl.
        tap(mineTab().findViewById(R.id.rl_add_group));
        shown(com.galtetra.contentcontroller.webview.WebViewActivity.class);
    }

    @Test
    public void signingOutLeavesTheHomeWithMineAsAGuest() throws Exception {
        Api.signIn(1);
        main = mineTab();
        TextView name = main.findViewById(R.id.tv_name_ceter);
        Api.waitFor("the nickname on Mine", () -> "小雨妈妈".equals(name.getText().toString()));
        SettingActivity settings = settings();
        tap(settings.findViewById(R.id.rl_login_out));
        // Signing out starts the home, which is delivered to the open main while settings closes.
        assertSame(main, Task.deliver(main));
        assertTrue(settings.isFinishing());
        // Reopens Mine so that it shows the signed-out state.
        tap(main.findViewById(R.id.tab_mine));
        mineSignedIn(main, false);
    }

    @Test
    public void cancelledAccountEndsAsAGuest() throws Exception {
        AccountBindActivity account = accountSecurity();
        // Keeps the old token to check that the server forgot it.
        String token = (String) CacheManager.getInstance().getPersistent("TOKEN");
        tap(account.findViewById(R.id.tv_cancel_account));
        CancelAccountActivity cancel = shown(CancelAccountActivity.class);
        tap(cancel.findViewById(R.id.tv_cancel_account));
        // Confirms the cancellation in the dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_ren));

        // After cancelling, the app fetches a guest token, which the state must recognise.
        Api.waitFor("a guest token", () -> CacheManager.getInstance().getPersistent("GUEST_TOKEN") != null);
        assertTrue(Api.state().knows((String) CacheManager.getInstance().getPersistent("GUEST_TOKEN")));
        assertNull(CacheManager.getInstance().getPersistent("TOKEN"));
        assertNull(Api.state().userOfToken(token));
        // The user is marked cancelled, and the old token no longer maps to a user.
        assertTrue(user(1).getBooleanValue("cancelled"));
        assertSame(main, Task.deliver(main));
        assertTrue(account.isFinishing() && cancel.isFinishing());
        // The home ends up showing a guest.
        mineSignedIn(main, false);
    }
}
