package com.galtetra.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.galtetra.MainActivity;
import com.galtetra.app.R;
import com.galtetra.contentcontroller.webview.WebViewActivity;
import com.galtetra.daddylabbaselibrary.activity.LoginNewActivity;
import com.galtetra.daddylabbaselibrary.activity.SplashActivity;
import com.galtetra.daddylabbaselibrary.activity.ToolsActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.fragment.WebViewFragment;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.host.Api;
import com.galtetra.push.GalteTraPushIntentService;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.igexin.sdk.message.GTTransmitMessage;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's entries from outside: a push payload, a link that starts the launcher, the web
 * pages' bridges and WeChat's callbacks. Each test does only the outside party's part.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    /** Each test starts with the app installed, opened before, signed out and not running. */
    @Before
    public void installedNotRunning() {
        PrefsHelper.getInstance(app(), "GalteTra").put("firstOpen", "false");
        CacheManager.getInstance().clear();
        Constants.mainActivityAlive = false;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start the named screen and returns its intent (others started before are passed over). */
    static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        Api.waitFor(screen.getSimpleName() + " started", () -> {
            for (Intent intent = next(); intent != null; intent = next()) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The home keeps its feed fragments as singletons: a screen opened here is closed after the test. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What a page's script does: dsBridge.call(method, data, callback) through the view's DSBridge object. */
    static String pageCalls(WebView view, String method, String dataJson) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("_dsbridge");
        assertNotNull("no DSBridge on the page", bridge);
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String answer = (String) call.invoke(bridge, method, "{\"data\":" + dataJson + ",\"_dscbstub\":\"dscb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    static String link(String key, String param) {
        return com.alibaba.fastjson.JSON.toJSONString(new com.alibaba.fastjson.JSONObject()
                .fluentPut("key", key).fluentPut("param", param));
    }

    @Test
    public void pushPayloadOpensItsArticleOnTheRunningHome() {
        UgcRouterProxy.goMainDefault();
        open(next());
        while (next() != null) {
            // the home's own start-up screens, if any
        }
        GalteTraPushIntentService service = Robolectric.setupService(GalteTraPushIntentService.class);
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload("{\"pushtype\":\"article\",\"id\":\"1\",\"cmsid\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, message);

        Intent article = started(UgcArticleNewActivity.class);
        assertEquals(1, article.getIntExtra("cms_id", -1));
        open(article);
    }

    @Test
    public void launcherLinkOpensThePostAfterTheStart() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("galtetra://app/open?type=dynamic&detailId=1"))
                .setClass(app(), ToolsActivity.class);
        Robolectric.buildActivity(ToolsActivity.class, link).setup();
        open(started(SplashActivity.class));
        open(started(MainActivity.class));

        Intent post = started(DynamicNewActivity.class);
        assertEquals(1, post.getIntExtra("feed_id", 0));
        open(post);
    }

    @Test
    public void pageLinkKeysOpenTheirScreens() throws Exception {
        UgcRouterProxy.goWebViewFull("banner", "https://h5.example/act", "活动页");
        WebView page = open(next()).findViewById(R.id.WebView);
        String[][] keys = {
                {"dynamicDetail", "{\"dynamicId\":\"1\"}", "ugccontroller.dynamic.DynamicNewActivity", "feed_id"},
                {"topicDetail", "{\"topicId\":\"1\"}", "ugccontroller.activity.TopicDetailActivity", "topicId"},
                {"articleDetail", "{\"articleId\":\"1\"}", "ugccontroller.ugcarticle.UgcArticleNewActivity", "cms_id"},
                {"leaderBoardDetail", "{\"top_list_id\":\"1\"}", "ugccontroller.activity.billboard.BillBoardDetailActivity", "billId"},
                {"topicList", "", "ugccontroller.activity.TopicChooseActivity", null},
                {"leaderBoardList", "", "ugccontroller.activity.billboard.BillBoardActivity", null},
                {"communitySearch", "", "ugccontroller.activity.SearchActivity", null},
                {"samplingHomePage", "", "sampleinspect.activity.SampleMainIntroActivity", null},
                {"html", "{\"loadUrl\":\"https://h5.example/rules\"}", "contentcontroller.webview.WebViewActivity", null},
                {"html", "{\"loadUrl\":\"https://h5.example/dm\"}", "daddylabbaselibrary.activity.LoginNewActivity", null},
        };
        for (String[] key : keys) {
            pageCalls(page, "jumpToPageWithParam", link(key[0], key[1]));
            Intent screen = next();
            assertNotNull(key[0] + " opened nothing", screen);
            assertEquals(key[0], "com.galtetra." + key[2], screen.getComponent().getClassName());
            if (key[3] != null) {
                assertEquals(key[0], 1, screen.getIntExtra(key[3], 0));
            }
            open(screen);
        }

        Api.signIn(1);
        pageCalls(page, "jumpToPageWithParam", link("html", "{\"loadUrl\":\"https://h5.example/dm\"}"));
        Intent dm = next();
        assertEquals(WebViewActivity.class.getName(), dm.getComponent().getClassName());
        assertEquals("https://h5.example/dm", dm.getStringExtra("url"));
    }

    @Test
    public void webPagesCallTheAppThroughTheirBridges() throws Exception {
        UgcRouterProxy.goWebViewFull("banner", "https://h5.example/act", "活动页");
        Activity activity = open(next());
        WebView page = activity.findViewById(R.id.WebView);

        pageCalls(page, "shareWithParam", "{\"type\":\"url\",\"title\":\"Spring sale\",\"intro\":\"All week\","
                + "\"url\":\"https://h5.example/act\",\"imgUrl\":\"\",\"id\":\"7\",\"from\":\"page\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        pageCalls(page, "openUrl", "\"https://h5.example/next\"");
        assertEquals("https://h5.example/next", started(WebViewActivity.class).getStringExtra("url"));

        pageCalls(page, "mallToLogin", "{}");
        started(LoginNewActivity.class);

        pageCalls(page, "nativeGoBack", "{}");
        assertTrue(activity.isFinishing());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://h5.example/tab");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("https://h5.example/tab", shadowOf(fragment.webView).getLastLoadedUrl());

        pageCalls(fragment.webView, "jumpToPageWithParam", link("dynamicDetail", "{\"dynamicId\":\"1\"}"));
        assertEquals(1, started(DynamicNewActivity.class).getIntExtra("feed_id", 0));

        pageCalls(fragment.webView, "payWithParam", "{\"payWay\":1,\"orders\":[{\"id\":1}]}");
        assertEquals("payWithParam", ShadowToast.getTextOfLatestToast());

        pageCalls(fragment.webView, "nativeGoBack", "{}");
        assertTrue(host.isFinishing());
    }
}
