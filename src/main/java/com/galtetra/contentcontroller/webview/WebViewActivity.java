/*
 * Hosts a bridge-enabled WebView page whose url and tag come from intent extras. onCreate calls
 * initViews, which configures the web settings and picks a title-bar text from tag. It then
 * registers a JsApi object, plus an InJavaScriptLocalObj named "scan" for the "scan" tag, and
 * loads url. Page scripts call the @JavascriptInterface methods of these two inner classes, which
 * may be invoked off the main thread, so methods that touch the title bar, popups or the WebView
 * post their work through runOnUiThread. Activity fields link the pieces: payWithParam stores
 * completionHandler and payMethodBody before startPayment, openCamera stores cameraType, and each
 * share popup must be created before its matching alpha method attaches a dismiss listener. A
 * ReloadWebEvent on Rx2Bus reloads the page, and back navigation steps through WebView history
 * before closing the activity.
 */
package com.galtetra.contentcontroller.webview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galtetra.MainApplication;
import com.galtetra.app.R;
import com.galtetra.app.R2;
import com.galtetra.httphelper.MallApi;
import com.galtetra.contentcontroller.activity.AccountBindActivity;
import com.galtetra.daddylabbaselibrary.analytics.EventTracker;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.base.TrackEvents;
import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayMethodBody;
import com.galtetra.daddylabbaselibrary.entity.PayResult;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.PayWeChatEntity;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.event.LoginEvent;
import com.galtetra.daddylabbaselibrary.event.ReloadWebEvent;
import com.galtetra.daddylabbaselibrary.event.RxBusBaseEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.BackgroundTaskRunner;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.AppRouter;
import com.galtetra.daddylabbaselibrary.router.MallRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;
import com.galtetra.daddylabbaselibrary.utils.DialogHelper;
import com.galtetra.daddylabbaselibrary.utils.MediaUtils;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.aop.annotation.RequirePermission;
import com.galtetra.dialog.DialogUtils;
import com.galtetra.ugccontroller.activity.WriteTopicActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import wendu.dsbridge.CompletionHandler;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses titleBar, mContext, disposables and trackEntry without declaring them, so these are
 * inherited; the layout it shows is returned by getLayoutResId.
 */
public class WebViewActivity extends BaseActivity {
    public static final String TAG = "WebViewActivity";
    /**
     * Set from the "url" intent extra by the ARouter injector; initViews passes it to loadUrl, and
     * openUrl launches a new instance with this extra.
     */
    @Autowired
    String url;
    /**
     * Chooses the title text and whether the "scan" bridge is added in initViews, whether
     * trackStay reports, and which refresh event onPause posts; a null or unknown tag matches none
     * of these branches.
     */
    @Autowired
    String tag;
    @BindView(R2.id.WebView)
    WebView webView;
    @BindView(R2.id.ProgressBar)
    ProgressBar progressBar;
    /**
     * Parsed from the page's payWithParam argument; supplies the pay way and order list that
     * startPayment sends.
     */
    private PayMethodBody payMethodBody;
    /**
     * Replaced by a new popup on every showSharePopup call; setWindowAlpha attaches its dismiss
     * listener to whatever popup this holds, so it must be set first.
     */
    private PopupWindow sharePopup;
    private View shareView;

    /**
     * Same role as shareView and sharePopup, but for showAltSharePopup and setAltWindowAlpha.
     */
    private View altShareView;
    private PopupWindow altSharePopup;

    /**
     * For what == 1 it wraps msg.obj, which must be a Map<String, String>, in a PayResult and
     * checks its status against "9000"; other what values reach the empty default.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // payment succeeded
                    }
                }
                default:
            }
        }
    };
    /**
     * Set by payWithParam to the callback the page passed along with its payment request.
     */
    CompletionHandler completionHandler;
    /**
     * Last value passed to openCamera; stays 0 until the page calls it.
     */
    private int cameraType = 0;

    /**
     * Overrides dispatchMessage rather than handleMessage, so any message, whatever its what,
     * shows the logo_out toast after normal dispatch. Built with the no-arg constructor, it runs
     * on the thread that created the activity, which lets tokenInvalid raise a toast from a bridge
     * call.
     */
    Handler logoutHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            Toast.makeText(mContext, R.string.logo_out, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bridge_webview;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }



    /**
     * initViews issues the first loadUrl before the cache check below, so a pending cache clear
     * happens after that load has been requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        // flagC is a one-shot flag set when logout is confirmed in layoutAction; the next
        // WebViewActivity created clears its cache, disk files included because of the true
        // argument, and resets the flag so later instances skip this.
        if (Constants.flagC){
            webView.clearCache(true);
            Constants.flagC=false;
        }

        // The subscription is added to disposables so it follows the base class's handling of that
        // container. Events are observed on the main thread because WebView.reload must run there.
        // layoutAction posts ReloadWebEvent, so every subscribed instance reloads after logout.
        disposables.add(Rx2Bus.getInstance().toObservable(ReloadWebEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ReloadWebEvent>) event -> onReloadEvent(event)));
    }

    private void onReloadEvent(ReloadWebEvent event) throws Exception {
        webView.reload();
    }


    /**
     * Settings and bridge objects are registered before loadUrl because an object added with
     * addJavascriptInterface only becomes visible to pages loaded after the call.
     */
    public void initViews() {
        initWebView();
        titleBar.setOnTextLeftLeftDrawableClickListener(this::onBackClick);
        titleBar.setOnTextLeftClickListener(this::onCloseClick);
        titleBar.setOnTextRightClickListener(this::onReloadClick);
        // Only one branch can match; "scan" is the only tag that does more than set a title, and
        // unmatched tags leave the title as it was.
        if ("protocol".equals(tag)) {
            titleBar.setTextTitle("隐私政策");
        } else if ("law".equals(tag)) {
            titleBar.setTextTitle("用户协议");
        } else if ("scan".equals(tag)) {
            titleBar.setTextTitle("拍照");
            // Exposed to page scripts as window.scan through the plain WebView interface, separate
            // from the dsbridge registration of JsApi below.
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "scan");
        } else if ("banner".equals(tag)) {
            titleBar.setTextTitle("活动页");
        } else if ("makeup".equals(tag)) {
            titleBar.setTextTitle("化妆品鉴别");
        } else if ("rules".equals(tag)) {
            titleBar.setTextTitle("社区公约");
        } else if ("mallh5".equals(tag)) {
            titleBar.setTextTitle("商城");
        } else if ("zhengzhao".equals(tag)) {
            titleBar.setTextTitle("证照中心");
        }else if ("loginpolicy".equals(tag)) {
            titleBar.setTextTitle("登录政策");
        }
        ((wendu.dsbridge.DWebView) webView).addJavascriptObject(new JsApi(), null);
        webView.loadUrl(url);
    }

    /**
     * Steps back one page in WebView history and finishes only when there is no earlier page;
     * onBackPressed follows the same rule.
     */
    private void onBackClick(View view) {
        if (!webView.canGoBack()) {
            finish();
        } else {
            webView.goBack();
        }
    }

    /**
     * Finishes at once, ignoring any WebView history, unlike onBackClick.
     */
    private void onCloseClick(View view) {
        finish();
    }

    private void onReloadClick(View view) {
        webView.reload();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * JavaScript and DOM storage are enabled for the bridge pages. The wide viewport with overview
     * mode fits wide pages to the screen, and compatibility mode lets HTTPS pages load some HTTP
     * subresources.
     */
    public void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    /**
     * Each annotated method receives the page's argument as an Object. Most turn it into text with
     * String.valueOf and parse it with fastjson, so a non-JSON argument makes parseObject throw.
     * Methods with a CompletionHandler parameter use dsbridge's asynchronous call form.
     */
    class JsApi {
        private JsApi() {
        }

        /**
         * Finishes the whole activity rather than stepping back in history; the argument is
         * ignored.
         */
        @JavascriptInterface
        public void nativeGoBack(Object object) {
            finish();
        }

        /**
         * Hands the raw page argument and this screen's trackEntry to DeepLinkRouter, which picks
         * the destination.
         */
        @JavascriptInterface
        public void jumpToPageWithParam(Object object, CompletionHandler completionHandler) {
            //路由跳转
            DeepLinkRouter.route(mContext, object, trackEntry);
        }

        /**
         * Builds a ShareEntity from the type, title, intro, url, imgUrl, id and from keys of the
         * JSON argument, then opens the share sheet at once.
         */
        @JavascriptInterface
        public void shareWithParam(Object object, CompletionHandler completionHandler) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
            String type = jsonObject.getString("type");
            String title = jsonObject.getString("title");
            String intro = jsonObject.getString("intro");
            String url = jsonObject.getString("url");
            String imgUrl = jsonObject.getString("imgUrl");
            String id = jsonObject.getString("id");
            String from = jsonObject.getString("from");
            ShareEntity shareEntity = new ShareEntity(url);
            shareEntity.setId(id);
            shareEntity.setWhere(from);
            // An empty or missing imgUrl falls back to the launcher logo's resource URI, so the
            // entity always gets an image URI.
            shareEntity.setImageUri(TextUtils.isEmpty(imgUrl) ? AppUtils.getResourceUri(getApplicationContext(),R.drawable.ic_launcher_logo) : Uri.parse(imgUrl));
            // "url" maps to type 1 and "image" to type 2; any other value leaves the entity's own
            // default type.
            if ("url".equals(type)) {
                shareEntity.setType(1);
            } else if ("image".equals(type)) {
                shareEntity.setType(2);
            }
            shareEntity.setTitle(title);
            shareEntity.setProfile(intro);
            ShareEntity.ShareSensorEntity shareSensorEntity = new ShareEntity.ShareSensorEntity();
            shareSensorEntity.setCms_page_type("活动页");
            shareSensorEntity.setCms_content_type("活动页");
            // A missing or non-numeric id, for example "abc", makes Integer.valueOf throw
            // NumberFormatException; it is caught, so the share still goes ahead without a content
            // id.
            try {
                shareSensorEntity.setCms_content_id(Integer.valueOf(id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            shareSensorEntity.setCms_content_name(title);
            shareEntity.setShareSensorEntity(shareSensorEntity);
            // Posted to the UI thread because showing the sheet is view work and bridge calls
            // arrive off that thread.
            runOnUiThread(() -> ShareUtils.showShare(mContext, shareEntity, 17, 34, 51, 68, 85, 102, 119));
        }

        /**
         * topicId must be a decimal integer string: "12" launches the topic editor with 12, while
         * a missing or non-numeric value makes parseInt throw out of this bridge call.
         */
        @JavascriptInterface
        public void jumpToReleasePage(Object object, CompletionHandler completionHandler) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
            String topicId = jsonObject.getString("topicId");
            String topicName = jsonObject.getString("topicName");
            WriteTopicActivity.launch(Integer.parseInt(topicId), topicName, "");
        }


        /**
         * The RequirePermission annotation requests storage permission for this call. An imgUrl
         * starting with "http", which also covers "https", is downloaded by saveImageToLocal with
         * a callback that ignores the result. Any other value goes to MediaUtils.saveBase64Image
         * as encoded image data.
         */
        @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
        @JavascriptInterface
        public void onlyDownLoadImageWithUrl(Object object) throws IOException {
            String imgUrl = JSONObject.parseObject(String.valueOf(object)).getString("imgUrl");
            if (imgUrl.startsWith("http")) {
                AppUtils.saveImageToLocal(WebViewActivity.this, imgUrl, (saved, path) -> {
                });
            } else {
                // Makes sure a "galtetra" folder exists at the external storage root before the
                // base64 save; mkdir creates only that single level.
                File file = new File(Environment.getExternalStorageDirectory(), "galtetra");
                if (!file.exists()) {
                    file.mkdir();
                }
                MediaUtils.saveBase64Image(imgUrl, mContext);
            }
        }

        /**
         * Saves the image and, only when saved is true, runs openWeChatApp on the UI thread; a
         * failed save does nothing further.
         */
        @JavascriptInterface
        public void downLoadImageWithUrl(Object object, CompletionHandler completionHandler) {
            String imgUrl = JSONObject.parseObject(String.valueOf(object)).getString("imgUrl");
            AppUtils.saveImageToLocal(WebViewActivity.this, imgUrl, (saved, path) -> {
                if (saved) {
                    //跳转微信
                    runOnUiThread(() -> openWeChatApp());
                }
            });
        }

        /**
         * Starts the launch activity of the package named here, found through the package manager.
         */
        private void openWeChatApp() {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            startActivity(intent);
        }


        /**
         * Builds a share entity but shows no sheet yet: it puts a share icon on the title bar, and
         * a click on that icon opens the sheet. With isShare "-1" it returns before touching the
         * title bar, so an icon installed by an earlier call stays.
         */
        @JavascriptInterface
        public void contentShare(Object object) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
            String key = jsonObject.getString("key");
            String isShare = jsonObject.getString("isShare");
            String param = jsonObject.getString("param");
            if ("-1".equals(isShare)) {
                //禁止分享
                return;
            }
            // param holds a JSON string nested inside the argument, so it is parsed a second time;
            // the share fields come from this inner object.
            JSONObject paramObject = JSONObject.parseObject(param);
            String shareFriendCircle = paramObject.getString("share_friend_circle");
            String shareFriendIntro = paramObject.getString("share_friend_intro");
            String shareFriendTitle = paramObject.getString("share_friend_title");
            String title = paramObject.getString("title");
            String url = paramObject.getString("url");
            String imgUrl = paramObject.getString("imgUrl");
            ShareEntity shareEntity = new ShareEntity(url);
            Uri uriImg = null;
            if (!TextUtils.isEmpty(imgUrl)) {
                uriImg = Uri.parse(imgUrl);
            } else {
                uriImg = AppUtils.getResourceUri(mContext, R.drawable.ic_launcher_logo);
            }
            // share_friend_title and share_friend_intro become the main title and profile, and
            // share_friend_circle fills both the circle title and the circle profile.
            shareEntity.setTitle(shareFriendTitle);
            shareEntity.setProfile(shareFriendIntro);
            shareEntity.setImageUri(uriImg);
            shareEntity.setCircletitle(shareFriendCircle);
            shareEntity.setShareUrl(url);
            shareEntity.setCircleProfile(shareFriendCircle);
            shareEntity.setType(1);
            ShareEntity.ShareSensorEntity shareSensorEntity = new ShareEntity.ShareSensorEntity();
            shareSensorEntity.setCms_page_type("活动页");
            shareSensorEntity.setCms_content_type("活动页");
            shareSensorEntity.setCms_content_name(title);
            shareEntity.setShareSensorEntity(shareSensorEntity);
            // The click lambda captures this call's entity, so a later contentShare replaces the
            // listener and the icon shares the newest content.
            runOnUiThread(() -> {
                titleBar.setTextRightDrawableRight(R.mipmap.ic_btn_share);
                titleBar.setOnTextRightRightDrawableClickListener(view -> ShareUtils.showShare(mContext, shareEntity, 17, 34, 51, 68));
            });
        }

        /**
         * Parses like contentShare but reads the image from "imageUrl", uses the page title as the
         * main title and shows the sheet at once with type 2.
         */
        @JavascriptInterface
        public void imageShare(Object object) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
            String key = jsonObject.getString("key");
            String isShare = jsonObject.getString("isShare");
            String param = jsonObject.getString("param");
            if ("-1".equals(isShare)) {
                //禁止分享
                return;
            }
            JSONObject paramObject = JSONObject.parseObject(param);
            String shareFriendCircle = paramObject.getString("share_friend_circle");
            String shareFriendIntro = paramObject.getString("share_friend_intro");
            String shareFriendTitle = paramObject.getString("share_friend_title");
            String title = paramObject.getString("title");
            String url = paramObject.getString("url");
            String imageUrl = paramObject.getString("imageUrl");
            ShareEntity shareEntity = new ShareEntity(url);
            shareEntity.setTitle(title);
            shareEntity.setProfile(shareFriendIntro);
            shareEntity.setImageUri(TextUtils.isEmpty(imageUrl) ? AppUtils.getResourceUri(mContext, R.drawable.ic_launcher_logo) : Uri.parse(imageUrl));
            // Here share_friend_title goes to the circle title while the main title comes from
            // title, which differs from contentShare.
            shareEntity.setCircletitle(shareFriendTitle);
            shareEntity.setProfile(shareFriendIntro);
            shareEntity.setTitle(title);
            shareEntity.setShareUrl(url);
            shareEntity.setCircleProfile(shareFriendCircle);
            shareEntity.setType(2);
            ShareEntity.ShareSensorEntity shareSensorEntity = new ShareEntity.ShareSensorEntity();
            shareSensorEntity.setCms_page_type("活动页");
            shareSensorEntity.setCms_content_type("活动页");
            shareSensorEntity.setCms_content_name(title);
            shareEntity.setShareSensorEntity(shareSensorEntity);
            runOnUiThread(() -> ShareUtils.showShare(mContext, shareEntity, 17, 34, 51, 68));
        }

        /**
         * Forwards imgUrl and the flag true to DialogHelper.showWechatTipsDialog.
         */
        @JavascriptInterface
        public void getInfoFromCodeImage(Object object) {
            String imgUrl = JSONObject.parseObject(String.valueOf(object)).getString("imgUrl");
            DialogHelper.showWechatTipsDialog(mContext, true, imgUrl);
        }


        @JavascriptInterface
        public void jumpToCallCenter(Object object) {
            JSON.toJSONString(object);
        }

        /**
         * Shows a two-button dialog; only the first listener acts, and the second is empty.
         */
        @JavascriptInterface
        public void layoutAction(Object object, CompletionHandler completionHandler) {
            DialogUtils.showLogoutDialog(mContext, new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {
                    // On confirm, it wipes the "GalteTra" preferences and the cache and tells
                    // every subscribed WebViewActivity to reload. It then starts a guest login
                    // whose callback posts LoginEvent(false) only when that login succeeds.
                    PrefsHelper.getInstance(mContext,"GalteTra").clear();
                    CacheManager.getInstance().clear();
                    Rx2Bus.getInstance().post(new ReloadWebEvent());
                    LoginRepository.guestLogin(mContext, (success, entity) -> {
                        if (success) {
                            Rx2Bus.getInstance().post(new LoginEvent(false));
                        }
                    });

                    // firstOpen is written after clear() so it survives the wipe. flagC makes the
                    // next WebViewActivity created clear its WebView cache in onCreate.
                    PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("firstOpen", "false");
                    Constants.flagC = true;

                }
            }, new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {

                }
            });
        }


        /**
         * Opens AccountBindActivity through mContext; the argument is ignored.
         */
        @JavascriptInterface
        public void jumpToSafeSet(Object object) {
            Intent intent = new Intent(mContext, AccountBindActivity.class);
            mContext.startActivity(intent);
        }

        /**
         * Stores the callback and the parsed PayMethodBody on the activity before starting the
         * request. object.toString is called directly, so a null argument throws before any
         * request is sent.
         */
        @JavascriptInterface
        public void payWithParam(Object object, CompletionHandler completionHandler) {
            WebViewActivity.this.completionHandler = completionHandler;
            Log.e("object", object.toString());
            payMethodBody = JSONObject.parseObject(object.toString(), PayMethodBody.class);
            startPayment(payMethodBody.getPayWay(), payMethodBody.getOrders());
        }

        /**
         * Routes to the default pre-login screen; the argument is ignored.
         */
        @JavascriptInterface
        public void mallToLogin(Object object){
            AppRouter.navigatePreLoginDefault();
        }

        /**
         * Starts a new WebViewActivity whose "url" extra is the argument as text. No "tag" extra
         * is sent, so the new screen keeps its title unchanged and registers only JsApi.
         */
        @JavascriptInterface
        public void openUrl(Object object) {
            Intent intent=new Intent(WebViewActivity.this,WebViewActivity.class);
            intent.putExtra("url",String.valueOf(object));
            startActivity(intent);
        }

        /**
         * Returns Constants.apiHost synchronously so the page can read the host setting; the
         * argument is ignored.
         */
        @JavascriptInterface
        public String getHostApiType(Object object){
            return Constants.apiHost;
        }

        /**
         * Always answers "1" synchronously, whatever the argument.
         */
        @JavascriptInterface
        public String isStayInApp(Object object) {
            return "1";
        }

    }







    /**
     * Sets the window alpha to f, 0.5 when called from shareImg, and attaches a dismiss listener
     * that sets it back to 1. It reads sharePopup, so it must run after showSharePopup has created
     * one.
     */
    private void setWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The restore is posted to the UI thread so window attributes are changed on the
                // thread that owns the window.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Inflates a fresh share layout and popup on each call, replacing the earlier references. The
     * two friend buttons get the static handlers below, the weibo and qq buttons are hidden, and
     * the popup opens at the bottom.
     */
    private void showSharePopup(String shareUrl) {
        shareView = View.inflate(mContext, R.layout.layout_share_all_webview, null);
        sharePopup = new PopupWindow(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setFocusable(true);
        sharePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        shareView.findViewById(R.id.share_cancle).setOnClickListener(this::dismissSharePopup);
        shareView.findViewById(R.id.weixinghaoyou).setOnClickListener(WebViewActivity::onWeixinFriendClick);
        shareView.findViewById(R.id.weixingquan).setOnClickListener(WebViewActivity::onWeixinCircleClick);
        shareView.findViewById(R.id.weibo).setVisibility(View.GONE);
        shareView.findViewById(R.id.qqhaoyou).setVisibility(View.GONE);
        sharePopup.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);
    }

    private void dismissSharePopup(View view) {
        sharePopup.dismiss();;
    }

    /**
     * Glide loads imgUrl asynchronously, so this method returns before the image arrives; the
     * drawable then reaches onDrawableReady through onResourceReady.
     */
    public void shareWXProjectImage(String title, String imgUrl) throws IOException {
        Glide.with(mContext).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                onDrawableReady(resource, transition);
            }

            public void onDrawableReady(Drawable resource, Transition<? super Drawable> transition) {
            }
        });

    }


    public void shareWXProjectScanUrl(String title, String imgUrl) throws IOException {
    }


    private static void onWeixinFriendClick(View view) {
    }

    private static void onWeixinCircleClick(View view) {
    }


    /**
     * Same dimming as setWindowAlpha, but it reads altSharePopup, so showAltSharePopup must create
     * that popup first.
     */
    private void setAltWindowAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
        altSharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Calls setAltWindowAlpha(0.5f) itself. shareUrl calls it again, but the second call sets the
     * same alpha and replaces the dismiss listener with an identical one, so the result matches a
     * single call.
     */
    private void showAltSharePopup(String shareUrl) {
        altShareView = View.inflate(mContext, R.layout.layout_share_all_webview, null);
        altSharePopup = new PopupWindow(altShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        altSharePopup.setFocusable(true);
        altSharePopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        altShareView.findViewById(R.id.share_cancle).setOnClickListener(this::dismissAltSharePopup);
        altShareView.findViewById(R.id.weixinghaoyou).setOnClickListener(WebViewActivity::onWeixinFriendClickAlt);
        altShareView.findViewById(R.id.weixingquan).setOnClickListener(WebViewActivity::noopViewAction);
        altShareView.findViewById(R.id.weibo).setVisibility(View.GONE);
        altShareView.findViewById(R.id.qqhaoyou).setVisibility(View.GONE);
        altSharePopup.showAtLocation(altShareView, Gravity.BOTTOM, 0, 0);

        setAltWindowAlpha(0.5f);
    }

    private static void onWeixinFriendClickAlt(View view) {
    }

    private void dismissAltSharePopup(View view) {
        altSharePopup.dismiss();
    }

    private static void noopViewAction(View view) {}
    /**
     * Acts only on ACTION_DOWN. Back with history steps back and returns true to consume the key.
     * Back without history finishes the activity yet returns false, and every other key returns
     * false so default handling continues.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return false;
    }

    /**
     * Reports only for the "banner" tag: the entry source, the current title text, a fixed active
     * id of 0 and the time argument, under the cmsActivePageView event.
     */
    @Override
    protected void trackStay(int time) {
        if ("banner".equals(tag)) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("cms_income_way", trackEntry);
            properties.put("cms_active_page_name", titleBar.getTextTitle());
            properties.put("cms_active_id", 0);
            properties.put("cms_stay_time", time);
            EventTracker.trackObjectMap(properties, TrackEvents.cmsActivePageView);
        }
    }

    /**
     * Mirrors onBackClick; with no history it calls super.onBackPressed and then finish.
     */
    @Override
    public void onBackPressed() {
        if (!webView.canGoBack()) {
            super.onBackPressed();
            finish();
        } else {
            webView.goBack();
        }
    }








    /**
     * The PayBody is built with the fixed arguments 1 and "" plus the pay way and orders. The same
     * payBody and type are handed to onPayResult so it can branch without re-reading
     * payMethodBody.
     */
    private void startPayment(int type, List<PayMethodBody.OrdersBean> orders) {
        PayBody payBody = new PayBody(1, "", type, orders);
        MallApi.requestPay(mContext, payBody, (success, body) -> onPayResult(payBody, type, success, body));
    }

    /**
     * A failed request does nothing. On success, a zero-amount result skips payment and opens the
     * pay-state page with "0.0" and "success". Otherwise type 1 hands pay_data to openWeChatAsync,
     * type 2 parses it as a PayDataBean, and other types do nothing.
     */
    private void onPayResult(PayBody payBody, int type, boolean success, PayReturnEntity.DataBean body) {
        if (success) {
            //零元购后跳转支付成功页
            if (body.isIs_zero_amount()) {
                List<PayMethodBody.OrdersBean> orderList = payBody.getOrders();
                // Only the first order's id is used; an empty order list throws
                // IndexOutOfBoundsException here.
                PayMethodBody.OrdersBean orderBean = orderList.get(0);
                int id = orderBean.getId();
                MallRouterProxy.goPayStatePage(id, "0.0", "0", "success");
                return;
            }
            String payData = body.getPay_data();
            if (type == 1) {
                openWeChatAsync(payData);
            } else if (type == 2) {
                // A pay_data string that does not parse as a PayDataBean is caught and printed, so
                // the payment callback does not throw.
                try {
                    PayWeChatEntity.DataBean.PayDataBean result = JSON.parseObject(payData, PayWeChatEntity.DataBean.PayDataBean.class);
                    noopPayAction(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void noopPayAction(PayWeChatEntity.DataBean.PayDataBean result) {}

    /**
     * Runs its task on BackgroundTaskRunner rather than the calling thread.
     */
    private void openWeChatAsync(String payData) {
        BackgroundTaskRunner.getInstance().execute(() -> {
            noopAction();
        });
    }

    private static void noopAction() {}

    /**
     * Posts on every pause, not only when finishing: RefreshSaMain(false) for "samplemain",
     * RefreshSaMain(true) for "sampledetail", and nothing for other tags.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if ("samplemain".equals(tag)) {
            Rx2Bus.getInstance().post(new RxBusBaseEvent.RefreshSaMain(false));
        } else if ("sampledetail".equals(tag)) {
            Rx2Bus.getInstance().post(new RxBusBaseEvent.RefreshSaMain(true));
        }

    }


    /**
     * Added only for the "scan" tag, through addJavascriptInterface under the name "scan". It
     * repeats several JsApi calls and adds title, token, camera, popup and token-expiry calls.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void nativeGoBack(Object object) {
            WebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void jumpToReleasePage(Object object, CompletionHandler completionHandler) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
            String topicId = jsonObject.getString("topicId");
            String topicName = jsonObject.getString("topicName");
            WriteTopicActivity.launch(Integer.parseInt(topicId), topicName, "");
        }

        @JavascriptInterface
        public void shareWithParam(Object object, CompletionHandler completionHandler) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
            String type = jsonObject.getString("type");
            String title = jsonObject.getString("title");
            String intro = jsonObject.getString("intro");
            String url = jsonObject.getString("url");
            String imgUrl = jsonObject.getString("imgUrl");
            String id = jsonObject.getString("id");
            String from = jsonObject.getString("from");
            ShareEntity shareEntity = new ShareEntity(url);
            shareEntity.setId(id);
            shareEntity.setWhere(from);
            shareEntity.setImageUri(TextUtils.isEmpty(imgUrl) ? AppUtils.getResourceUri(mContext,R.drawable.ic_launcher_logo) : Uri.parse(imgUrl));
            if ("url".equals(type)) {
                shareEntity.setType(1);
            } else if ("image".equals(type)) {
                shareEntity.setType(2);
            }
            shareEntity.setTitle(title);
            shareEntity.setProfile(intro);
            ShareEntity.ShareSensorEntity shareSensorEntity = new ShareEntity.ShareSensorEntity();
            shareSensorEntity.setCms_page_type("活动页");
            shareSensorEntity.setCms_content_type("活动页");
            try {
                shareSensorEntity.setCms_content_id(Integer.valueOf(id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            shareSensorEntity.setCms_content_name(title);
            shareEntity.setShareSensorEntity(shareSensorEntity);
            runOnUiThread(() -> ShareUtils.showShare(mContext, shareEntity, 17, 34, 51, 68, 85, 102, 119));
        }

        /**
         * Takes the title as a plain string rather than JSON and sets it on the UI thread.
         */
        @JavascriptInterface
        public void changeTitle(String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleBar.setTextTitle(title);
                }
            });
        }

        /**
         * Reads "url" from the JSON argument and pairs it with AppUtils.getToken. It returns both
         * to the page by evaluating window.giveToken with the map's JSON in single quotes:
         * {"url":"a"} becomes giveToken('{"url":"a","token":...}'), with key order left to
         * HashMap. loadUrl must run on the UI thread, hence runOnUiThread.
         */
        @JavascriptInterface
        public void callToken(String ccc) {
            Map<String, String> param = new HashMap<>();
            param.put("url", JSON.parseObject(ccc).getString("url"));
            param.put("token", AppUtils.getToken());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:window.giveToken('" + JSON.toJSONString(param) + "');");
                }
            });
        }

        /**
         * cameraType is stored before branching. Type 1 calls openCameraMax with argument 1, type
         * 2 calls openCameraCrop, and any other value only updates cameraType.
         */
        @JavascriptInterface
        public void openCamera(int type) {
            cameraType = type;
            if (type == 1) {
                CameraHelper.getInstance().openCameraMax(WebViewActivity.this, 1);
            } else if (type == 2) {
                CameraHelper.getInstance().openCameraCrop(WebViewActivity.this);
            }
        }

        @JavascriptInterface
        public void getInfoFromCodeImage(Object object) {
            String imgUrl = JSONObject.parseObject(String.valueOf(object)).getString("imgUrl");
            DialogHelper.showWechatTipsDialog(mContext, true, imgUrl);
        }


        /**
         * Same flow as JsApi.downLoadImageWithUrl, but the save runs with mContext and the storage
         * permission annotation sits on this method.
         */
        @JavascriptInterface
        @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
        public void downLoadImageWithUrl(Object object, CompletionHandler completionHandler) {
            String imgUrl = JSONObject.parseObject(String.valueOf(object)).getString("imgUrl");
            AppUtils.saveImageToLocal(mContext, imgUrl, (saved, path) -> {
                if (saved) {
                    //跳转微信
                    runOnUiThread(() -> openWeChatApp());
                }
            });
        }

        private void openWeChatApp() {
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            startActivity(intent);
        }


        @JavascriptInterface
        public String isStayInApp(Object object) {
            return "1";
        }

        /**
         * Same as JsApi.contentShare: isShare "-1" returns early, otherwise the title-bar share
         * icon is installed with this entity.
         */
        @JavascriptInterface
        public void contentShare(Object object) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
            String key = jsonObject.getString("key");
            String isShare = jsonObject.getString("isShare");
            String param = jsonObject.getString("param");
            if ("-1".equals(isShare)) {
                //禁止分享
                return;
            }
            JSONObject paramObject = JSONObject.parseObject(param);
            String shareFriendCircle = paramObject.getString("share_friend_circle");
            String shareFriendIntro = paramObject.getString("share_friend_intro");
            String shareFriendTitle = paramObject.getString("share_friend_title");
            String title = paramObject.getString("title");
            String url = paramObject.getString("url");
            String imgUrl = paramObject.getString("imgUrl");
            ShareEntity shareEntity = new ShareEntity(url);
            Uri uriImg = null;
            if (!TextUtils.isEmpty(imgUrl)) {
                uriImg = Uri.parse(imgUrl);
            } else {
                uriImg = AppUtils.getResourceUri(mContext, R.drawable.ic_launcher_logo);
            }
            shareEntity.setTitle(shareFriendTitle);
            shareEntity.setProfile(shareFriendIntro);
            shareEntity.setImageUri(uriImg);
            shareEntity.setCircletitle(shareFriendCircle);
            shareEntity.setShareUrl(url);
            shareEntity.setCircleProfile(shareFriendCircle);
            shareEntity.setType(1);
            ShareEntity.ShareSensorEntity shareSensorEntity = new ShareEntity.ShareSensorEntity();
            shareSensorEntity.setCms_page_type("活动页");
            shareSensorEntity.setCms_content_type("活动页");
            shareSensorEntity.setCms_content_name(title);
            shareEntity.setShareSensorEntity(shareSensorEntity);
            runOnUiThread(() -> {
                titleBar.setTextRightDrawableRight(R.mipmap.ic_btn_share);
                titleBar.setOnTextRightRightDrawableClickListener(view -> ShareUtils.showShare(mContext, shareEntity, 17, 34, 51, 68));
            });
        }

        /**
         * Differs from JsApi.imageShare: no main title is set and the entity type is 1, not 2.
         */
        @JavascriptInterface
        public void imageShare(Object object) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
            String key = jsonObject.getString("key");
            String isShare = jsonObject.getString("isShare");
            String param = jsonObject.getString("param");
            if ("-1".equals(isShare)) {
                //禁止分享
                return;
            }
            JSONObject paramObject = JSONObject.parseObject(param);
            String shareFriendCircle = paramObject.getString("share_friend_circle");
            String shareFriendIntro = paramObject.getString("share_friend_intro");
            String shareFriendTitle = paramObject.getString("share_friend_title");
            String title = paramObject.getString("title");
            String url = paramObject.getString("url");
            String imageUrl = paramObject.getString("imageUrl");
            ShareEntity shareEntity = new ShareEntity(url);
            shareEntity.setProfile(shareFriendIntro);
            shareEntity.setImageUri(TextUtils.isEmpty(imageUrl) ? AppUtils.getResourceUri(mContext, R.drawable.ic_launcher_logo) : Uri.parse(imageUrl));
            shareEntity.setCircletitle(shareFriendTitle);
            shareEntity.setShareUrl(url);
            shareEntity.setCircleProfile(shareFriendCircle);
            shareEntity.setType(1);
            ShareEntity.ShareSensorEntity shareSensorEntity = new ShareEntity.ShareSensorEntity();
            shareSensorEntity.setCms_page_type("活动页");
            shareSensorEntity.setCms_content_type("活动页");
            shareSensorEntity.setCms_content_name(title);
            shareEntity.setShareSensorEntity(shareSensorEntity);
            runOnUiThread(() -> ShareUtils.showShare(mContext, shareEntity, 17, 34, 51, 68));
        }

        @JavascriptInterface
        public void jumpToPageWithParam(Object object, CompletionHandler completionHandler) {
            //路由跳转
            DeepLinkRouter.route(mContext, object, trackEntry);
        }

        /**
         * showAltSharePopup must come first because setAltWindowAlpha reads the altSharePopup it
         * creates.
         */
        @JavascriptInterface
        public void shareUrl(String shareUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAltSharePopup(shareUrl);
                    setAltWindowAlpha(0.5f);
                }
            });
        }

        /**
         * showSharePopup must come first because setWindowAlpha attaches its listener to the
         * sharePopup it creates.
         */
        @JavascriptInterface
        public void shareImg(String shareUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSharePopup(shareUrl);
                    setWindowAlpha(0.5f);
                }
            });
        }
        /**
         * Removes TOKEN and sets ISEXPIRE to true in "GalteTra" preferences, posts to
         * logoutHandler so its toast runs on the handler's thread rather than the bridge thread,
         * and then routes to pre-login.
         */
        @JavascriptInterface
        public void tokenInvalid() {
            PrefsHelper.getInstance(getApplicationContext(),"GalteTra").remove("TOKEN");
            PrefsHelper.getInstance(getApplicationContext(),"GalteTra").put("ISEXPIRE", true);
            logoutHandler.sendEmptyMessage(1);
            AppRouter.navigatePreLoginDefault();

        }



    }
}
