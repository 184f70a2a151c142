/*
 * Hosts a DWebView page in a fragment and exposes app features to the page's script: token lookup,
 * sharing, image saving, logout, navigation, customer service, camera and payment. onCreate reads
 * the url argument and sets up CMBApi. initData configures and loads the page, registers JsApi for
 * dsbridge calls and ViewportBridge under the name ViewHolder, and installs a WebViewClient that
 * routes links through UgcRouterProxy and resizes the view after each load. A payment call from
 * the page goes through startPayment to MallApi, and handlePayReturn hands the returned pay data
 * to one of three SDK paths chosen by payType. onDestroy tears the web view down and nulls it.
 */
package com.galtetra.contentcontroller.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.galtetra.MainApplication;
import com.galtetra.app.R;
import com.galtetra.httphelper.MallApi;
import com.galtetra.daddylabbaselibrary.base.BaseFragmentV2;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.event.HomeEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.BackgroundTaskRunner;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.CameraHelper;
import com.galtetra.daddylabbaselibrary.utils.CornerTransformUtils;
import com.galtetra.daddylabbaselibrary.utils.DrawableUtils;
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.utils.ViewLayoutUtils;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayMethodBody;
import com.galtetra.daddylabbaselibrary.entity.PayResult;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.PayWeChatEntity;
import com.galtetra.mallcontroller.pay.PayLogger;
import com.galtetra.ugccontroller.activity.WriteTopicActivity;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class WebViewFragment extends BaseFragmentV2 implements CMBEventHandler {
    @BindView(R.id.webView)
    DWebView webView;
    /**
     * Taken from the "url" argument in onCreate; stays null when the fragment has no arguments.
     */
    private String url;
    /**
     * Last payment request parsed from the page by payWithParam.
     */
    private PayMethodBody payMethodBody;
    /**
     * Created on the first payWeChat call and reused after that.
     */
    private IWXAPI wxApi;
    private CMBApi cmbApi;
    /**
     * Set by loadPage and called from onPageFinished for every later page finish, not only for the
     * page loadPage asked for.
     */
    private PageFinishedListener pageFinishedListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bridge_webview;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = (String) getArguments().get("url");
        }
        //招行的api
        cmbApi = CMBApiFactory.createCMBAPI(getActivity(), "YOUR_CMB_APP_ID");
        // The activity's launching intent is checked with this fragment as the CMBEventHandler,
        // whose onResp receives the result.
        cmbApi.handleIntent(getActivity().getIntent(), this);

    }

    /**
     * Replaces any earlier listener and loads into the same web view; webView must already be
     * bound.
     */
    public void loadPage(String url, PageFinishedListener listener) {
        this.pageFinishedListener = listener;
        SensorsDataAutoTrackHelper.loadUrl(webView, url);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Settings are applied before the first load so DOM storage and the wide viewport hold for
        // it.
        configureWebSettings();
        SensorsDataAutoTrackHelper.loadUrl(webView, url);
        // Registered with a null namespace, so the page calls JsApi methods by their bare names.
        webView.addJavascriptObject(new JsApi(), null);
        // layoutAction sets this flag on logout; the next initData clears the cache once and
        // resets it.
        if (Constants.clearWebCache) {
            webView.clearCache(true);
            Constants.clearWebCache = false;
        }
        // ViewHolder is the name the resize script below calls into.
        webView.addJavascriptInterface(new ViewportBridge(), "ViewHolder");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                UgcRouterProxy.goWebViewByTag(url);
                return true;
            }

            private void resizeViewport(WebView webView) {
                // Runs script in the page that sends the body's height, in CSS pixels, back to
                // ViewportBridge.resize.
                SensorsDataAutoTrackHelper.loadUrl(webView, "javascript:ViewHolder.resize(document.body.getBoundingClientRect().height)");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Posted to the view's queue so the height query runs after this callback returns.
                view.post(() -> resizeViewport(view));

                if (pageFinishedListener != null) {
                    pageFinishedListener.onPageFinished(view, url);
                }
            }

        });
    }

    @Override
    public void onResp(CMBResponse response) {
        // respCode 0 is logged as success; every response, whatever its code, is then written to
        // PayLogger.
        if (response.respCode == 0) {
            Log.e("PayDebug", "招行支付成功");
        }

        String resp = String.format("onResp：respcode:%s.respmsg:%s", response.respCode, response.respMsg);
        PayLogger.getInstance().log(resp);
    }


    public void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();

        // DOM storage lets page scripts use localStorage; wide viewport with overview mode makes
        // pages follow their viewport meta tag and fit the screen width.
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


    }

    class JsApi {

        private JsApi() {
        }

        /**
         * 获取token
         *
         * @param obj            对应的参数，没有填 "" ;
         * @param completionHand completionHand 是高阶函数，
         */
        @JavascriptInterface
        public void getTokenString(Object obj, CompletionHandler<String> completionHand) {
            // Falls back to the default token when the stored one is empty; the answer goes back
            // through the handler, not a return value.
            completionHand.complete(!TextUtils.isEmpty(DrawableUtils.getToken())
                    ? DrawableUtils.getToken()
                    : DrawableUtils.getDefaultToken());
        }


        /**
         * 分享 JS method
         *
         * @param obj type/ title / intro/ url / imgUrl/
         */
        @JavascriptInterface
        public void shareWithParam(Object obj, CompletionHandler<String> completionHand) {
            // A key missing from the page's JSON reads as null and is passed on to ShareEntity as
            // is.
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(obj));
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
            // Without imgUrl the launcher logo resource is shared instead.
            shareEntity.setImageUri(!TextUtils.isEmpty(imgUrl) ? Uri.parse(imgUrl) : DrawableUtils.getResourceUri(getActivity(), R.drawable.ic_launcher_logo));
            // Any type other than "url" or "image" leaves the entity's type unset.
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
            shareSensorEntity.setCms_content_name(title);
            // A non-numeric id such as "a12" only prints the exception; the share still goes ahead
            // without a content id.
            if (!TextUtils.isEmpty(id)) {
                try {
                    shareSensorEntity.setCms_content_id(Integer.valueOf(id));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            shareEntity.setShareSensorEntity(shareSensorEntity);
            // The share panel must be shown on the UI thread, since this bridge call may arrive on
            // another one.
            getActivity().runOnUiThread(() -> ShareUtils.showShare(mContext, shareEntity, 17
                    , 34, 51
                    , 68, 85
                    , 102, 119));
        }


        /**
         * 仅分享到微信
         *
         * @param obj JS 传过来的参数
         */
        @JavascriptInterface
        public void onlyShareWeChat(Object obj, CompletionHandler<String> handler) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(obj));
            String url = jsonObject.getString("url");
            String title = jsonObject.getString("title");
            String intro = jsonObject.getString("intro");
            String type = jsonObject.getString("type");
            String imgUrl = jsonObject.getString("imgUrl");
            ShareEntity shareEntity = new ShareEntity(url);
            shareEntity.setTitle(title);
            shareEntity.setProfile(intro);
            if ("url".equals(type)) {
                shareEntity.setType(1);
            } else if ("image".equals(type)) {
                shareEntity.setType(2);
            }
            shareEntity.setImageUri(!TextUtils.isEmpty(imgUrl) ? Uri.parse(imgUrl) : DrawableUtils.getResourceUri(getActivity(), R.drawable.ic_launcher_logo));
            // The title is reused as the circle title, and only the first two of the values passed
            // in shareWithParam are passed here.
            shareEntity.setCircletitle(title);

            getActivity().runOnUiThread(() -> ShareUtils.showShare(getActivity(), shareEntity, 17, 34));
        }

        /**
         * js 告诉app，下载图片
         */
        @JavascriptInterface
        public void downLoadImageWithUrl(Object obj, CompletionHandler<String> handler) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(obj));
            String imgUrl = jsonObject.getString("imgUrl");
            // The download reports back through a callback; only a successful save leads on to
            // openWeChat.
            DrawableUtils.downloadImage(getActivity(), imgUrl, (result, key) -> onImageSaved(result, key));
        }

        private void onImageSaved(boolean result, String key) {
            if (result) {
                // The callback's thread is not assumed, so the toast and app launch are posted to
                // the UI thread.
                getActivity().runOnUiThread(this::openWeChat);
            }
        }
        //其次打开微信
        private void openWeChat() {
            ToastUtils.showResId(R.string.save_success);
            //启动微信
            PackageManager packageManager = getActivity().getPackageManager();
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity; then only the toast shows.
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            if (intent != null) {
                startActivity(intent);
            }
        }

        /**
         * 退出登录
         *
         * @param obj 传过来的参数
         */
        @JavascriptInterface
        public void layoutAction(Object obj, CompletionHandler<String> handler) {
            //清楚shareprefence用户信息
            PrefsHelper.getInstance(mContext, "GalteTra").clear();
            //清除缓存中的用户信息
            CacheManager.getInstance().clear();

            // Posts HomeEvent(1) so Rx2Bus subscribers can react to the logout.
            Rx2Bus.getInstance().post(new HomeEvent(1));
            //清除客服信息
            Unicorn.logout();

            SensorsDataAPI.sharedInstance().logout();
            // Written after the clear of the same "GalteTra" store, so this one key survives the
            // logout.
            PrefsHelper.getInstance(MainApplication.getApp(), "GalteTra").put("firstOpen", "false");

            // Makes the next initData clear the web cache.
            Constants.clearWebCache = true;
        }

        @JavascriptInterface
        public String isStayInApp(Object obj) {
            // Returned straight to the page; the answer is always "1".
            return "1";
        }

        @JavascriptInterface
        public void jumpToReleasePage(Object obj, CompletionHandler<String> handler) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(obj));
            String topicId = jsonObject.getString("topicId");
            String topicName = jsonObject.getString("topicName");
            // A missing or non-numeric topicId makes Integer.parseInt throw NumberFormatException.
            WriteTopicActivity.launch(Integer.parseInt(topicId), topicName, "");
        }

        /**
         * 跳转页面动作
         *
         * @param obj     JS 传递过来的参数
         * @param handler handler
         */
        @JavascriptInterface
        public void jumpToPageWithParam(Object obj, CompletionHandler<String> handler) {
            // The raw argument is passed on unparsed; DeepLinkRouter picks the target, tagged with
            // the page source label.
            DeepLinkRouter.route(getActivity(), obj, "活动页");
        }


        /**
         * 获取 h5 用了什么系统
         *
         * @param obj 传过来的参数
         */
        @JavascriptInterface
        public String getHostApiType(Object obj) {
            // Answers directly with the configured api host so the page can tell which backend is
            // in use.
            return Constants.apiHost;
        }

        /**
         * 唤起支付
         */
        @JavascriptInterface
        public void payWithParam(Object obj, CompletionHandler<String> handler) {
            // The parsed body is kept in payMethodBody; its payWay later selects the SDK path in
            // handlePayReturn.
            payMethodBody = com.alibaba.fastjson.JSONObject.parseObject(obj.toString(), PayMethodBody.class);
            startPayment(payMethodBody.getPayWay(), payMethodBody.getOrders());
        }


        //呼叫客服
        @JavascriptInterface
        public void jumpToCallCenter(Object obj) {

            // Opens customer service only when Unicorn reports the service available; otherwise
            // the call does nothing.
            if (Unicorn.isServiceAvailable()) {
                ConsultSource source = new ConsultSource("www.app.example", "UserName", "商品详情");
                Unicorn.openServiceActivity(mContext, "客服中心", source);
            }
        }

        /**
         * js 调用拍照回调
         */
        @JavascriptInterface
        public void callCamera(Object obj, CompletionHandler<String> completionHandler) {
            CameraHelper.getInstance().openCameraMax(getActivity(), 1);
            // Kept in cameraCallback; a second call replaces the stored handler.
            cameraCallback = completionHandler;
        }

    }

    /**
     * 调用app 的接口支付{@link JsApi#payWithParam(Object, CompletionHandler) }
     *
     * @param payType      0：微信  1：支付宝  2：招行
     * @param ordersBeans
     */
    private void startPayment(int payType, List<PayMethodBody.OrdersBean> ordersBeans) {
        // The order id starts empty and the first PayBody value is fixed at 1; only payType and
        // the orders come from the page.
        String payResultId = "";
        PayBody payBody = new PayBody(1, payResultId, payType, ordersBeans);
        // MallApi answers through a callback, and payType is captured so handlePayReturn knows
        // which SDK path to take.
        MallApi.requestPay(getContext(), payBody, (isSuccess, response) -> handlePayReturn(payType, isSuccess, response));
    }

    private void handlePayReturn(int payType, boolean isSuccess, PayReturnEntity.DataBean mData) {
        if (isSuccess) {
            // A zero-amount order needs no SDK step, so the method stops here.
            if (mData.isIs_zero_amount()) {
                return;
            }
            // 支付方式 0 微信 1 支付宝 2 招商银行
            String payBodyStr = mData.getPay_data();
            // For example, payType 1 sends pay_data to PayTask on a background thread, 0 parses it
            // into fields for IWXAPI, and 2 wraps it in a CMBRequest; any other value, or
            // isSuccess false, does nothing.
            if (payType == 1) {
                payAlipayAsync(payBodyStr);
            } else if (payType == 0) {
                try {
                    PayWeChatEntity.DataBean.PayDataBean payDataEntity = JSON.parseObject(payBodyStr, PayWeChatEntity.DataBean.PayDataBean.class);
                    payWeChat(payDataEntity);
                } catch (Exception e1) {
                    // Malformed pay_data is only printed, so no payment request is sent.
                    e1.printStackTrace();
                }
            } else if (payType == 2) {//招行支付
                CMBRequest cmbPayModel = new CMBRequest();
                cmbPayModel.requestData = payBodyStr;
                cmbPayModel.CMBJumpAppUrl = getString(R.string.cmbmobilebank_schema2);
                cmbPayModel.CMBH5Url = getString(R.string.h5url2);
                cmbPayModel.method = "pay";
                // At least one of the jump url and the H5 url must be set; when both are empty a
                // toast shows and nothing is sent.
                if (TextUtils.isEmpty(cmbPayModel.CMBH5Url) && TextUtils.isEmpty(cmbPayModel.CMBJumpAppUrl)) {
                    Toast.makeText(getContext(), "调用失败,cmbJumpUrl,h5Url不能同时为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {   //调用一网通支付
                    // An IllegalArgumentException from sendReq for bad arguments is shown as a
                    // toast instead of propagating.
                    cmbApi.sendReq(cmbPayModel);
                } catch (IllegalArgumentException e) {//捕获传入参数错误异常
                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * 支付宝异步支付
     *
     * @param payInfo
     */
    private void payAlipayAsync(final String payInfo) {
        // PayTask.payV2 blocks until payment ends, so it runs on BackgroundTaskRunner's thread,
        // not the caller's.
        BackgroundTaskRunner.getInstance().execute(() -> payAlipay(payInfo));
    }

    /**
     * 支付宝同步支付(需要在子线程运行)
     */
    private void payAlipay(final String payInfo) {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(((Activity) mContext));
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(payInfo, true);
        Log.i("msp", result.toString());

        // The result map goes to payHandler with what = 1, which moves its handling onto
        // payHandler's looper thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds the
     * fragment.
     */
    private final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Wraps the map from payAlipay in PayResult to read its status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // the status is checked but not acted upon here
                    if (TextUtils.equals(resultStatus, "9000")) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    private void payWeChat(PayWeChatEntity.DataBean.PayDataBean payDataEntity) {
        // The IWXAPI is created and registered once per fragment, then reused on later payments.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, null);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }

        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = payDataEntity.getPartnerid();
        req.prepayId = payDataEntity.getPrepayid();
        // packageValue is a fixed string; the other fields come from the pay_data that MallApi
        // returned.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payDataEntity.getNoncestr();
        req.timeStamp = payDataEntity.getTimestamp();
        req.sign = payDataEntity.getSign();

        wxApi.sendReq(req);
    }

    public interface PageFinishedListener {
        void onPageFinished(WebView view, String url);
    }
    @Override
    public void onDestroy() {
        // Skipped when webView is already null; then only super runs.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViewsInLayout();

            webView.removeAllViews();
            // Detaching the client keeps onPageFinished from reaching pageFinishedListener during
            // teardown.
            webView.setWebViewClient(null);
            try {
                // CookieSyncManager.getInstance throws if no instance was created; any exception
                // is printed and teardown continues.
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // destroy comes after loading stops and the client is removed, and nulling the field
            // makes the guard above skip a second pass.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Holds the handler from the latest callCamera call.
     */
    private CompletionHandler<String> cameraCallback;


    /**
     * Exposed to page script as ViewHolder; resize receives the body height in CSS pixels.
     */
    private class ViewportBridge {
        @JavascriptInterface
        public void resize(int height) {
            int appContentWidth = CornerTransformUtils.getContentWidth(getContext());
            // Example: height 500 at density 3 gives 1500 pixels, and the cast drops any fraction.
            // The width comes from CornerTransformUtils, not from the page.
            int appContentHeight = (int) (height * getResources().getDisplayMetrics().density);
            ViewLayoutUtils.setSize(webView, appContentWidth, appContentHeight);
        }
    }
}
