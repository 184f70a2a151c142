/*
 * Hosts a bridged web page in a fragment. The page URL comes from the "url" argument and is loaded
 * in initData, where a JsBridge object is also registered so page scripts can call native code.
 * Through the bridge the page can finish the activity, route deep links, open the share sheet,
 * save an image, submit a payment order and clear login data. Link navigations reported by the
 * DLabWebView listener go to UgcRouterProxy instead of loading in place. The static
 * Constants.flagC links logout in layoutAction to a one-time cache clear in the next fragment's
 * initData.
 */
package com.galtetra.daddylabbaselibrary.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.base.BaseFragmentV2;
import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.entity.PayBody;
import com.galtetra.daddylabbaselibrary.entity.PayMethodBody;
import com.galtetra.daddylabbaselibrary.entity.PayResult;
import com.galtetra.daddylabbaselibrary.entity.PayReturnEntity;
import com.galtetra.daddylabbaselibrary.entity.PayWeChatEntity;
import com.galtetra.daddylabbaselibrary.entity.ShareEntity;
import com.galtetra.daddylabbaselibrary.event.CheckEvent;
import com.galtetra.daddylabbaselibrary.event.HomeEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.login.LoginRepository;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.daddylabbaselibrary.utils.ShareUtils;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.daddylabbaselibrary.view.DLabWebView;

import wendu.dsbridge.CompletionHandler;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class WebViewFragment extends BaseFragmentV2{
    @BindView(R.id.webView)
    public DLabWebView webView;
    /**
     * Null until loadPage sets it. The listener installed in initData reads it on every page
     * finish, so a callback set once also fires for all later page loads, not only the URL passed
     * to loadPage.
     */
    private WebViewFragment.PageFinishedCallback pageFinishedCallback;

    /**
     * Holds the last order parsed by payWithParam. It is written from the JavaScript bridge rather
     * than from fragment lifecycle code.
     */
    private PayMethodBody payMethod;
    private String url;
    /**
     * Only messages with what 1 are handled. Their obj is cast unchecked to Map<String, String>
     * and wrapped in PayResult, so any other object type would throw ClassCastException. Every
     * other what code is ignored.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them url stays null, and initData passes that null to
        // loadUrl.
        if (getArguments() != null) {
            url = (String) getArguments().get("url");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bridge_webview;
    }

    /**
     * Needs webView to be bound already, that is after the view has been created and before
     * onDestroy nulls it. The new callback replaces any earlier one.
     */
    public void loadPage(String url, PageFinishedCallback pageFinishedCallback) {
        this.pageFinishedCallback = pageFinishedCallback;
        webView.loadUrl(url);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        webView.loadUrl(url);
        webView.addJavascriptObject(new JsBridge(), null);
        // layoutAction sets flagC on logout. The next fragment to reach this point clears the
        // WebView cache, including disk files because of the true argument, and then resets the
        // flag. As a result, only one clear happens per logout, and later fragments keep their
        // cache.
        if(Constants.flagC) {
            webView.clearCache(true);
            Constants.flagC = false;
        }
        webView.setListener(new DLabWebView.PageListener() {
            // Always returns true after handing the URL to UgcRouterProxy.goWebViewByTag. This
            // signals that this fragment handled the navigation itself.
            @Override
            public boolean shouldOverrideUrl(WebView view, String url) {
                UgcRouterProxy.goWebViewByTag(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The check is needed because initData installs this listener whether or not
                // loadPage was ever called.
                if (pageFinishedCallback != null) {
                    pageFinishedCallback.onPageFinished(webView, url);
                }
            }
        });
    }


    public interface PageFinishedCallback {
        void onPageFinished(WebView webView, String url);
    }

    // js的桥梁
    private class JsBridge {
        @JavascriptInterface
        public void nativeGoBack(Object dataStr) {
            getActivity().finish();
        }
        @JavascriptInterface
        public void jumpToPageWithParam(Object dataStr, CompletionHandler callBackFucName) {
            DeepLinkRouter.route(getActivity(), dataStr, "活动页");
        }
        @JavascriptInterface
        public void shareWithParam(Object dataStr, CompletionHandler callBackFucName) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(dataStr));
            String type = jsonObject.getString("type");
            String title = jsonObject.getString("title");
            String intro = jsonObject.getString("intro");
            String url = jsonObject.getString("url");
            String imgUrl = jsonObject.getString("imgUrl");
            String id = jsonObject.getString("id");
            String from=jsonObject.getString("from");
            ShareEntity shareEntity=new ShareEntity(url);
            shareEntity.setId(id);
            shareEntity.setWhere(from);
            // If imgUrl is null or empty, the app's launcher logo resource is shared instead.
            if (!TextUtils.isEmpty(imgUrl)){
                shareEntity.setImageUri(Uri.parse(imgUrl));
            }else {
                shareEntity.setImageUri(AppUtils.getResourceUri(getActivity(),R.mipmap.ic_launcher_logo));
            }
            // "url" maps to 1 and "image" maps to 2. Any other type leaves the type as
            // ShareEntity's constructor set it.
            if ("url".equals(type)){
                shareEntity.setType(1);
            }else if ("image".equals(type)){
                shareEntity.setType(2);
            }
            shareEntity.setTitle(title);
            shareEntity.setProfile(intro);

            ShareEntity.ShareSensorEntity shareSensorEntity = new ShareEntity.ShareSensorEntity();
            shareSensorEntity.setCms_page_type("活动页");
            shareSensorEntity.setCms_content_type("活动页");
            shareSensorEntity.setCms_content_name(title);
            // A non-numeric id such as "abc" throws NumberFormatException, and so does a missing
            // id, because Integer.valueOf(null) throws it too. In that case the content id stays
            // unset and the share still opens.
            try {
                shareSensorEntity.setCms_content_id(Integer.valueOf(id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            shareEntity.setShareSensorEntity(shareSensorEntity);

            ShareUtils.showShare(mContext, shareEntity, 17, 34, 51, 68, 85, 102, 119);
        }
        @JavascriptInterface
        public void jumpToReleasePage(Object dataStr, CompletionHandler callBackFucName) {
            // topicId must be an integer string. If it is missing or non-numeric, parseInt throws
            // and the release page is not opened.
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(dataStr));
            String topicId = jsonObject.getString("topicId");
            UgcRouterProxy.goWriteTopicDefault(jsonObject.getString("topicName"), Integer.parseInt(topicId));
        }
        @JavascriptInterface
        public void downLoadImageWithUrl(Object url, CompletionHandler result) {
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(url));
            String imgUrl = jsonObject.getString("imgUrl");
            AppUtils.saveImageToLocal(getActivity(),imgUrl, (success, filePath) -> {
                onImageDownloaded(success,filePath);
            });
        }

        private void onImageDownloaded(boolean success, String filePath) {
            // A failed save does nothing. On success, starting the other app is posted to the UI
            // thread.
            if (success) {
                getActivity().runOnUiThread(()->{
                    openWeChat();
                });
            }
        }
        private void openWeChat() {
            PackageManager packageManager = getActivity().getPackageManager();
            // getLaunchIntentForPackage returns null when that package is not installed or has no
            // launcher activity. In that case nothing is started.
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            if (intent != null) {
                startActivity(intent);
            }
        }
        @JavascriptInterface
        public String getHostApiType (Object url) {
            return Constants.apiHost;
        }
        @JavascriptInterface
        public String isStayInApp(Object url) {
            return "1";
        }


        @JavascriptInterface
        public void payWithParam(Object url, CompletionHandler result) {
            ToastUtils.showLong("payWithParam");
            payMethod=com.alibaba.fastjson.JSONObject.parseObject(url.toString(), PayMethodBody.class);
            startPay(payMethod.getPayWay(),payMethod.getOrders());
        }
        @JavascriptInterface
        public void jumpToCallCenter(Object url) {
        }

        @JavascriptInterface
        public void waterProofCheckBcock(Object obj) throws JSONException {
            Log.e("123",obj.toString());
            org.json.JSONObject result = new org.json.JSONObject(obj.toString());
            int ret = result.getInt("ret");
            if (ret == 0) {
                String ticket = result.getString("ticket");
                String appid = result.getString("appid");
                String randstr = result.getString("randstr");
                Rx2Bus.getInstance().post(new CheckEvent(true));
            } else if (ret == -1001) {
                Rx2Bus.getInstance().post(new CheckEvent(false));
            } else {
                Rx2Bus.getInstance().post(new CheckEvent(false));
            }
        }

        @JavascriptInterface
        public void layoutAction(Object obj, CompletionHandler result){
            PrefsHelper.getInstance(mContext,"GalteTra").clear();
            CacheManager.getInstance().clear();
            Rx2Bus.getInstance().post(new HomeEvent(1));
            PrefsHelper.getInstance(BaseApplication.getApp(), "GalteTra").put("firstOpen","false");
            Constants.flagC=true;
        }



    }
    /**
     * The int parameter shadows the payMethod field. The callback does nothing when the request
     * fails or the order is flagged as zero amount. Otherwise, pay_data is passed on as is for way
     * 1, or parsed into PayDataBean for way 0. Any other way does nothing.
     */
    private void startPay(int payMethod, List<PayMethodBody.OrdersBean> orders) {
        PayBody payBody = new PayBody(1, "", payMethod, orders);
        LoginRepository.submitPay(getContext(), payBody, (b, entity) -> {
            PayReturnEntity.DataBean data = entity;
            if (b && !data.isIs_zero_amount()) {
                String string_pay_data = data.getPay_data();
                if (payMethod == 1) {
                    launchAliPay(string_pay_data);
                } else if (payMethod == 0) {
                    try {
                        PayWeChatEntity.DataBean.PayDataBean weChatEntity = JSON.parseObject(string_pay_data, PayWeChatEntity.DataBean.PayDataBean.class);
                        launchWeChatPay(weChatEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void launchAliPay(String orderInfo) {
    }

    private void launchWeChatPay(PayWeChatEntity.DataBean.PayDataBean payDataBean) {
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient(null);
            // CookieSyncManager.getInstance throws IllegalStateException when createInstance was
            // never called, so the exception is caught here to let destroy still run.
            try {
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }
}
