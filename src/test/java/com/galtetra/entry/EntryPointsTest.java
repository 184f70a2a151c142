package com.galtetra.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galtetra.ugccontroller.activity.WriteTopicActivity;
import com.galtetra.ugccontroller.dynamic.DynamicNewActivity;
import com.galtetra.ugccontroller.ugcarticle.UgcArticleNewActivity;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.fragment.BindPhoneDialogFragment;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.mall.activity.pay.PayStateActivity;
import com.galtetra.mall.activity.pay.WaitResultActivity;
import com.galtetra.wxapi.WXEntryActivity;
import com.galtetra.wxapi.WXPayEntryActivity;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        // The "firstOpen" flag in the "GalteTra" prefs is set to "false" to read as opened before.
        PrefsHelper.getInstance(app(), "GalteTra").put("firstOpen", "false");
        // Clearing the cache leaves the test signed out; the sign-in token is later read back from
        // CacheManager in the WeChat test.
        CacheManager.getInstance().clear();
        // The flag is static and outlives a test, so it is reset here to read as a cold start with
        // no home running.
        Constants.mainActivityAlive = false;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent next() {
        // Idling first runs posted work, so any activity it starts is recorded before the queue is
        // read. Returns null once every started intent has been taken.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start the named screen and returns its intent (others started before are passed over). */
    static Intent started(Class<?> screen) {
        // Each poll drains the queue, and intents for other screens are dropped for good. A later
        // wait for one of those screens would therefore time out, so call order matters.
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

    /**
     * Controllers in the order their activities were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The home keeps its feed fragments as singletons: a screen opened here is closed after the test. */
    @After
    public void closeScreens() {
        // Newest first, unwinding the way a back stack would.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component, so only explicit intents can be opened;
            // an implicit one has no component and throws before anything is built.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume, so its views are laid out
            // when it is returned.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What a page's script does: dsBridge.call(method, data, callback) through the view's DSBridge object. */
    static String pageCalls(WebView view, String method, String dataJson) throws Exception {
        // DSBridge registers its JavaScript interface under the name "_dsbridge"; without it the
        // page has no bridge to call.
        Object bridge = shadowOf(view).getJavascriptInterface("_dsbridge");
        assertNotNull("no DSBridge on the page", bridge);
        // setAccessible lets the test invoke call directly, whatever its declared access. A page's
        // script would reach it through the JavaScript interface instead.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // Wraps the data with a callback stub as a page's script does. For example, dataJson "{}"
        // becomes {"data":{},"_dscbstub":"dscb1"}.
        String answer = (String) call.invoke(bridge, method, "{\"data\":" + dataJson + ",\"_dscbstub\":\"dscb1\"}");
        // Runs whatever the handler posted to the main thread (starting a screen, showing a toast)
        // before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    /**
     * Returns the live order object from the server state, so the test sees changes the app makes
     * and can make its own changes in place.
     */
    static com.alibaba.fastjson.JSONObject mallOrder(int id) {
        return apiserver.State.find(Api.state().list("mall", "orders"), "id", id);
    }

    /**
     * The param is nested as a string, not as an object. For example, link("topicList", "") yields
     * key "topicList" with an empty param string.
     */
    static String link(String key, String param) {
        return com.alibaba.fastjson.JSON.toJSONString(new com.alibaba.fastjson.JSONObject()
                .fluentPut("key", key).fluentPut("param", param));
    }

    /** Opens each screen the start opens (splash, advertisement) until the home. */
    MainActivity startUp(Intent launcher) {
        // setClass keeps the link's data and extras but aims the intent at ToolsActivity, the
        // activity the links resolve to.
        open(launcher.setClass(app(), ToolsActivity.class));
        while (true) {
            Intent[] screen = new Intent[1];
            // Each next screen may come only after a delay, so each one is awaited. If the start
            // never reaches MainActivity, waitFor fails instead of looping forever.
            Api.waitFor("the start's next screen", () -> (screen[0] = next()) != null);
            Activity shown = open(screen[0]);
            if (shown instanceof MainActivity) {
                return (MainActivity) shown;
            }
        }
    }

    @Test
    public void pushPayloadOpensItsArticleOnColdStartAndOnTheRunningHome() {
        // The same payload serves twice: as the launcher's "stringType" extra on a cold start, and
        // as the push message's bytes once the home runs.
        String payload = "{\"pushtype\":\"article\",\"id\":\"401\",\"cmsid\":\"401\"}";
        startUp(new Intent().putExtra("stringType", payload));
        assertEquals(401, started(UgcArticleNewActivity.class).getIntExtra("cms_id", -1));

        // onReceiveMessageData is called directly, with the service itself passed as the context.
        GalteTraPushIntentService service = Robolectric.setupService(GalteTraPushIntentService.class);
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, message);
        Intent article = started(UgcArticleNewActivity.class);
        assertEquals(401, article.getIntExtra("cms_id", -1));
        // Opened so that closeScreens also destroys it.
        open(article);
    }

    /** A link as the browser hands it to the app, in the form MainActivity.handleIntentUrl reads. */
    static Intent viewLink(String query) {
        // ACTION_VIEW with the browsable category is what lets the manifest's filter match a
        // browser's link.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("galtetra://app/open?" + query)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void launcherLinksOpenTheArticleAfterTheStartAndThePostOnTheRunningHome() {
        Intent article = viewLink("type=article&cmsId=401");
        // Checks through the package manager that the link resolves to ToolsActivity before the
        // start is driven.
        assertEquals(ToolsActivity.class.getName(), app().getPackageManager().resolveActivity(article, 0).activityInfo.name);
        startUp(article);
        assertEquals(401, started(UgcArticleNewActivity.class).getIntExtra("cms_id", -1));

        // the home runs: the launcher and the splash hand the link to it
        open(viewLink("type=dynamic&detailId=101").setClass(app(), ToolsActivity.class));
        // The home is already running, so only the splash and the post are opened here. started
        // passes over any other intents the launcher started.
        open(started(SplashActivity.class));
        Activity post = open(started(DynamicNewActivity.class));
        // The post's text arrives by request, so the test waits for it rather than reading it
        // once.
        Api.waitFor("the post from the stand-in", () -> text(post, R.id.tv_content).startsWith("宝宝六个月了"));
    }

    @Test
    public void pageLinkKeysOpenTheirScreens() throws Exception {
        UgcRouterProxy.goWebViewFull("banner", "https://h5.example/act", "活动页");
        // The web screen started by goWebViewFull holds the WebView that every key below is sent
        // through.
        WebView page = open(next()).findViewById(R.id.WebView);
        // Each row holds the key, its param, the expected class below com.galtetra, and optionally
        // an int extra's name and value. Four-entry rows have no value, so key[4] is read only
        // when key[3] is set. The two html rows differ only in URL: the rules page opens
        // WebViewActivity, while the dm page opens LoginNewActivity while signed out.
        String[][] keys = {
                {"dynamicDetail", "{\"dynamicId\":\"101\"}", "ugccontroller.dynamic.DynamicNewActivity", "feed_id", "101"},
                {"topicDetail", "{\"topicId\":\"1\"}", "ugccontroller.activity.TopicDetailActivity", "topicId", "1"},
                {"articleDetail", "{\"articleId\":\"401\"}", "ugccontroller.ugcarticle.UgcArticleNewActivity", "cms_id", "401"},
                {"leaderBoardDetail", "{\"top_list_id\":\"12\"}", "ugccontroller.activity.billboard.BillBoardDetailActivity", "billId", "12"},
                {"topicList", "", "ugccontroller.activity.TopicChooseActivity", null},
                {"leaderBoardList", "", "ugccontroller.activity.billboard.BillBoardActivity", null},
                {"communitySearch", "", "ugccontroller.activity.SearchActivity", null},
                {"samplingHomePage", "", "sampleinspect.activity.SampleMainIntroActivity", null},
                {"html", "{\"loadUrl\":\"https://h5.example/rules\"}", "contentcontroller.webview.WebViewActivity", null},
                {"html", "{\"loadUrl\":\"https://h5.example/dm\"}", "daddylabbaselibrary.activity.LoginNewActivity", null},
        };
        for (String[] key : keys) {
            pageCalls(page, "jumpToPageWithParam", link(key[0], key[1]));
            // next rather than started: the expected screen must be the very next intent started.
            Intent screen = next();
            assertNotNull(key[0] + " opened nothing", screen);
            assertEquals(key[0], "com.galtetra." + key[2], screen.getComponent().getClassName());
            if (key[3] != null) {
                assertEquals(key[0], Integer.parseInt(key[4]), screen.getIntExtra(key[3], 0));
            }
            // Opened so it is closed after the test; later rows still call through the same page.
            open(screen);
        }

        // the page's 发布 key opens the editor on its topic
        pageCalls(page, "jumpToPageWithParam", link("communitySubmit", "{\"topicId\":\"1\",\"topicName\":\"辅食日记\"}"));
        // The editor's binding field tvSend shows the topic name passed in the key's param.
        assertEquals("辅食日记", ((WriteTopicActivity) open(next())).DB.tvSend.getText().toString());

        Api.signIn(1);
        // Signed in, the same dm link now opens WebViewActivity carrying the URL as its "url"
        // extra.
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
        assertEquals("https://h5.example/act", shadowOf(page).getLastLoadedUrl());

        pageCalls(page, "shareWithParam", "{\"type\":\"url\",\"title\":\"Spring sale\",\"intro\":\"All week\","
                + "\"url\":\"https://h5.example/act\",\"imgUrl\":\"\",\"id\":\"7\",\"from\":\"page\"}");
        // The share call is expected to show a dialog rather than start a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // openUrl takes a bare JSON string as its data, not an object.
        pageCalls(page, "openUrl", "\"https://h5.example/next\"");
        assertEquals("https://h5.example/next", started(WebViewActivity.class).getStringExtra("url"));

        pageCalls(page, "mallToLogin", "{}");
        started(LoginNewActivity.class);

        Api.signIn(1);
        // The call only creates a pay request on order 5001; the order itself stays unpaid.
        pageCalls(page, "payWithParam", "{\"payWay\":2,\"orders\":[{\"id\":5001}]}");
        Api.waitFor("the pay request", () -> mallOrder(5001).containsKey("payRequest"));
        assertEquals("unpaid", mallOrder(5001).getString("payState"));

        // the page saves a picture it holds, as a data URL or as bare base64: it lands in the camera folder
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // As the byte checks show, only the payload after the data URL header reaches the file.
        pageCalls(page, "onlyDownLoadImageWithUrl", "{\"imgUrl\":\"data:image/png;base64,AQID\"}");
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(camera.listFiles()[0].toPath()));
        // Deleted so that listFiles()[0] next holds the second picture alone.
        camera.listFiles()[0].delete();
        pageCalls(page, "onlyDownLoadImageWithUrl", "{\"imgUrl\":\"BAUG\"}");
        assertArrayEquals(new byte[] {4, 5, 6}, Files.readAllBytes(camera.listFiles()[0].toPath()));

        pageCalls(page, "nativeGoBack", "{}");
        assertTrue(activity.isFinishing());

        // The same bridge inside a WebViewFragment on a plain activity: the link key still opens
        // its screen, payWithParam only raises a toast naming the method, and nativeGoBack
        // finishes the host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://h5.example/tab");
        fragment.setArguments(args);
        // commitNow creates the fragment's view at once, so its webView exists and has loaded
        // before the URL is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("https://h5.example/tab", shadowOf(fragment.webView).getLastLoadedUrl());

        pageCalls(fragment.webView, "jumpToPageWithParam", link("dynamicDetail", "{\"dynamicId\":\"101\"}"));
        assertEquals(101, started(DynamicNewActivity.class).getIntExtra("feed_id", 0));

        pageCalls(fragment.webView, "payWithParam", "{\"payWay\":1,\"orders\":[{\"id\":5001}]}");
        assertEquals("payWithParam", ShadowToast.getTextOfLatestToast());

        pageCalls(fragment.webView, "nativeGoBack", "{}");
        assertTrue(host.isFinishing());
    }

    /** What WeChat hands to the app's callback activity: the answer's bundle and WeChat's signature of the message. */
    static Intent fromWeChat(Class<?> entry, BaseResp answer) {
        Bundle bundle = new Bundle();
        // The answer's fields go into the bundle the SDK reads back in the callback activity.
        answer.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int version = 0x28000000;
        // The checksum is computed from the same content, version and package put into the other
        // extras, so those values must change together.
        return new Intent(app(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }

    @Test
    public void weChatLoginAnswerSignsInOrAsksForAPhone() {
        // The login screen is opened first so the bind-phone dialog has a screen to attach to.
        AppRouter.navigatePreLoginDefault();
        BaseActivity login = open(next());
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "wx-doudou";
        answer.state = "state";
        Activity entry = open(fromWeChat(WXEntryActivity.class, answer));
        Api.waitFor("WeChat sign-in", entry::isFinishing);
        // The token the sign-in stored is mapped back to a user by the server state; code
        // "wx-doudou" belongs to user 2.
        String token = String.valueOf(CacheManager.getInstance().getPersistent("TOKEN"));
        assertEquals(2, Api.state().userOfToken(token).getIntValue("id"));

        // An unknown code makes a new user, which leads to the bind-phone dialog on the login
        // screen rather than a sign-in.
        answer.code = "wx-newcomer";
        open(fromWeChat(WXEntryActivity.class, answer));
        Api.waitFor("bind-phone dialog", () -> login.getSupportFragmentManager().findFragmentByTag("dialog") instanceof BindPhoneDialogFragment);
    }

    @Test
    public void weChatPayAnswerReachesThePayScreen() {
        Api.signIn(1);
        MallRouterProxy.goPayOrderPage("{\"payWay\":2,\"orders\":[{\"id\":5001}]}");
        Activity pay = open(next());
        // The adapter is set only once the order's pay data has loaded, so the taps below meet a
        // ready screen.
        Api.waitFor("the order's pay state", () -> ((RecyclerView) pay.findViewById(R.id.rv)).getAdapter() != null);
        // the user chooses WeChat and pays: the app hands the stand-in's pay data to the WeChat SDK
        com.galtetra.host.Tap.tap(pay.findViewById(R.id.rl_pay_method));
        com.galtetra.host.Tap.tap(pay.findViewById(R.id.tv_goto_pay));
        com.alibaba.fastjson.JSONObject order = apiserver.State.find(Api.state().list("mall", "orders"), "id", 5001);
        Api.waitFor("the WeChat pay request", () -> order.containsKey("payRequest"));
        // Only the channel of the pay request is checked; the order stays unpaid until the test
        // changes it below.
        assertEquals("wechat", order.getJSONObject("payRequest").getString("channel"));

        // WeChat answers: cancelled; the pay state shows the order still to pay and its amount
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity entry = open(fromWeChat(WXPayEntryActivity.class, answer));
        // The callback activity finishes at once and starts the pay state screen.
        assertTrue(entry.isFinishing());
        Activity state = open(started(PayStateActivity.class));
        assertEquals("支付失败", text(state, R.id.tv_toolbar_title));
        // The order state and amount arrive by request, hence the wait.
        Api.waitFor("the order's state and amount", () -> "待支付".equals(text(state, R.id.tv_order)) && "¥79.80".equals(text(state, R.id.tv_pay_invalid_sum)));

        // WeChat answers paid (its notice to the shop marks the order paid): the wait page asks the
        // stand-in by the order's id and the pay state shows it paid
        order.put("payState", "paid");
        // Written straight into the live order object, so the wait page's request by id finds it
        // paid.
        order.put("status", 2);
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        open(fromWeChat(WXPayEntryActivity.class, answer));
        Intent wait = started(WaitResultActivity.class);
        // "how" is checked as the string "2", not as an int extra.
        assertEquals("2", wait.getStringExtra("how"));
        open(wait);
        Activity paid = open(started(PayStateActivity.class));
        // The pay state screen gets the order's id as the "oid" extra.
        assertEquals(5001, paid.getIntent().getIntExtra("oid", 0));
        assertEquals("支付成功", text(paid, R.id.tv_toolbar_title));
        assertEquals("微信支付", text(paid, R.id.tv_pay));
        Api.waitFor("the paid order's state", () -> "已支付".equals(text(paid, R.id.tv_order)) && text(paid, R.id.tv_price).contains("79.8"));
    }
}
