/*
 * Follows the older start and login screens by feeding each started intent into the next screen. A
 * first open passes from tools through splash and consent to the main screen. The phone screen
 * leads to code entry, and the login screen's WeChat request is captured. The @Before step wipes
 * the "GalteTra" preferences and the cache so every test runs as a new install. The next helper
 * polls for the next started intent, because some hops wait on timers or on work done off the main
 * thread. The last test swaps the login screen's WeChat client for a proxy, then inspects the
 * state string it is sent.
 */
package com.galtetra.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galtetra.host.Tap;
import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.contentcontroller.activity.CodeActivity;
import com.galtetra.contentcontroller.activity.FirstOpenActivity;
import com.galtetra.contentcontroller.activity.PhoneNewActivity;
import com.galtetra.contentcontroller.activity.SplashActivity;
import com.galtetra.contentcontroller.activity.ToolsActivity;
import com.galtetra.contentcontroller.loginnew.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.host.Api;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * The older Intent-based start and login chain (contentcontroller copies), joined as its own code
 * joins it: tools forwards to the splash, the splash to the consent screen on a first open, the
 * consent to the home screen with a guest token from the API stand-in; the phone screen
 * opens the SMS-code screen; the login hands WeChat its binding request.
 */
@RunWith(RobolectricTestRunner.class)
public class OldChainScreensTest {

    /**
     * The application whose shadow records every screen started by these tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newInstall() {
        // Removing the firstOpen marker makes the splash treat this as a first open, and it also
        // drops any stored phone.
        PrefsHelper.getInstance(app, "GalteTra").clear();
        CacheManager.getInstance().clear();
    }

    /**
     * Unlike the helper in AccountScreensTest, the intent must already name its target class.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen started, waiting for a request that fails on another thread. */
    private Intent next() throws InterruptedException {
        // Polls for up to ten seconds and returns null on timeout, which assertScreen then
        // reports.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // idleFor advances the looper clock by 200 ms, so delayed posts such as a splash timer
            // fire without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            // The real sleep gives background threads time to post their results back to the main
            // looper.
            Thread.sleep(50);
        }
        return null;
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertNotNull("no screen started", intent);
        // Only the component class name is compared; extras are checked by the callers.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstOpenGoesThroughConsentAndAGuestTokenToHome() throws Exception {
        ToolsActivity tools = open(ToolsActivity.class,
                new Intent().setClass(app, ToolsActivity.class).putExtra("stringType", "{}"));
        assertTrue(tools.isFinishing());
        Intent splash = next();
        assertScreen(SplashActivity.class, splash);
        // The same JSON reaches the splash under a different extra key.
        assertEquals("{}", splash.getStringExtra("intentJsonStr"));

        open(SplashActivity.class, splash);
        Intent consent = next();
        assertScreen(FirstOpenActivity.class, consent);

        FirstOpenActivity firstOpen = open(FirstOpenActivity.class, consent);
        Tap.tap(firstOpen.findViewById(R.id.ll_go_main));
        // Consent is stored as the string "false", not as a boolean.
        assertEquals("false", PrefsHelper.getInstance(app, "GalteTra").get("firstOpen", null));
        assertScreen(MainActivity.class, next());
        // The persistent cache must hold a guest token that Api.state() recognises.
        assertTrue(Api.state().knows((String) CacheManager.getInstance().getPersistent("GUEST_TOKEN")));
    }

    @Test
    public void loginOffersTheCodeOnlyForAWellFormedPhone() {
        LoginNewActivity login = open(LoginNewActivity.class,
                new Intent().setClass(app, LoginNewActivity.class).putExtra("guest", true));
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_guest_login).getVisibility());
        TextView getCode = login.findViewById(R.id.tv_get_check_num);
        EditText phone = login.findViewById(R.id.edt_phone);

        // This number has the full eleven digits yet is refused, so the check looks at more than
        // length.
        phone.setText("12345678901");
        assertFalse(getCode.isEnabled());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_warning_phone).getVisibility());

        phone.setText("13800001234");
        assertTrue(getCode.isEnabled());
        assertEquals(View.GONE, login.findViewById(R.id.tv_warning_phone).getVisibility());
    }

    @Test
    public void phoneScreenMasksTheNumberAndOpensCodeEntry() throws Exception {
        // The phone screen reads the stored PHONE and masks its middle four digits: 138, then
        // ****, then 1234.
        PrefsHelper.getInstance(app, "GalteTra").put("PHONE", "13800001234");
        PhoneNewActivity phone = open(PhoneNewActivity.class, new Intent().setClass(app, PhoneNewActivity.class));
        assertEquals("138****1234", ((TextView) phone.findViewById(R.id.tv_phone)).getText().toString());

        Tap.tap(phone.findViewById(R.id.btn_code_login));
        Intent code = next();
        assertScreen(CodeActivity.class, code);
        CodeActivity entry = open(CodeActivity.class, code);
        // The number reaches code entry through the intent, shown with a +86 prefix.
        assertEquals("+86 13800001234", ((TextView) entry.findViewById(R.id.tv_phone)).getText().toString());
        // a code is asked for on opening: the button waits out its countdown
        assertFalse(entry.findViewById(R.id.btn_get_code).isEnabled());
    }

    @Test
    public void wechatBindAfterAPasswordLoginSendsNoPasswordToWechat() throws Exception {
        LoginNewActivity login = open(LoginNewActivity.class, new Intent().setClass(app, LoginNewActivity.class));
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800001234");
        // Switching to password mode makes edt_check_num hold the password "secret123".
        Tap.tap(login.findViewById(R.id.tv_login_passnum));
        ((EditText) login.findViewById(R.id.edt_check_num)).setText("secret123");
        // WeChat itself is not here: what the screen hands to it is kept.
        SendAuth.Req[] sent = new SendAuth.Req[1];
        // The private wxApi field is replaced through reflection with a dynamic proxy.
        Field wxApi = LoginNewActivity.class.getDeclaredField("wxApi");
        wxApi.setAccessible(true);
        wxApi.set(login, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    // Only sendReq is recorded; its single argument is cast to an authorisation
                    // request.
                    if ("sendReq".equals(method.getName())) {
                        sent[0] = (SendAuth.Req) args[0];
                    }
                    // Calls that return boolean get TRUE, so the screen treats them as successful;
                    // every other call gets null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));

        // The request may be sent from another thread, so waitFor polls until the proxy has
        // captured it.
        login.mPresenter.requestWechatAuth("Andbind");
        Api.waitFor("the WeChat authorisation request", () -> sent[0] != null);
        // The state must carry the "Andbind," prefix and the typed phone number, but never the
        // typed password.
        assertTrue(sent[0].state, sent[0].state.startsWith("Andbind,") && sent[0].state.contains("13800001234"));
        assertFalse(sent[0].state, sent[0].state.contains("secret123"));
    }
}
