/*
 * Shows a shop web page for a URL given in the launching intent, with a toolbar title chosen by
 * the intent's "tag" extra. onCreate runs initViews, which first configures the WebView and its
 * clients, then reads the extras, sets up the toolbar and loads the page. For the two
 * confirm-order tags, the first finished page load pushes order data into the page by calling
 * window.set('orderInfo', ...) with a JSON string. pageLoaded stops that from repeating. Back
 * navigation, from the key or the toolbar, walks the web history before closing the screen, and
 * onDestroy tears the WebView down.
 */
package com.galtetra.mallcontroller.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.mallentity.OrderConfirmEntity;
import com.galtetra.mvp.BaseMvpActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ShopWebViewActivity extends BaseMvpActivity<ShopWebViewPresenter> implements ShopWebViewView {
    public static final String TAG = "ShopWebViewActivity";
    private String url;
    String title;
    OrderConfirmEntity orderConfirm;
    private String tag;
    /**
     * Becomes true after the first onPageFinished, so order data is injected into the first page
     * only.
     */
    boolean pageLoaded = false;
    private String confirmJson;
    @BindView(R.id.myProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ShopWebViewPresenter();
        mPresenter.init(this, this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void initView() {

    }


    public void initViews() {
        initWebView();
        url = getIntent().getStringExtra("url");
        tag = getIntent().getStringExtra("tag");
        // A missing or unmatched tag leaves title null. The "confirmorder" tag expects a
        // serialized OrderConfirmEntity under "confirm", while "confirmorderdetail" expects a
        // ready JSON string under the same key.
        if ("address".equals(getIntent().getStringExtra("tag"))) {
            title = "添加地址";
        } else if ("confirmorder".equals(getIntent().getStringExtra("tag"))) {
            title = "确认订单";
            orderConfirm = (OrderConfirmEntity) getIntent().getSerializableExtra("confirm");
        } else if ("confirmorderdetail".equals(tag)) {
            title = "确认订单";
            confirmJson = getIntent().getStringExtra("confirm");
        } else if ("orderdetail".equals(getIntent().getStringExtra("tag"))) {
            title = "订单详情";
        } else if ("productdetail".equals(getIntent().getStringExtra("tag"))) {
            title = "商品详情";
        } else if ("".equals(getIntent().getStringExtra("tag"))) {
            title = "维权列表";
        }
        toolbarTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        try {
            // The setting is reached by reflection and turned off on API 16 and up. getMethod
            // throws NoSuchMethodException rather than returning null, and each failure is only
            // printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                if (m != null) {
                    m.invoke(webView.getSettings(), new Object[]{false});
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Toolbar back behaves like the hardware back key: it steps back in the page history and
        // finishes only when there is none.
        initMallToolbarWithBack(
                2,
                title,
                R.mipmap.ic_back,
                new BaseActivity.LeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                }
        );

        // Loaded last, after the clients are set, so the progress and page-finished callbacks see
        // this load.
        SensorsDataAutoTrackHelper.loadUrl(webView, url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initWebView() {
        webView = findViewById(R.id.webView);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and kept in the app's cache
        // directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setSupportZoom(true);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value reshows it if hidden and updates it, so a
                // new navigation brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new PageWebViewClient());
    }

    final class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every navigated URL itself instead of handing
            // it to another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if ("address".equals(tag)) {

            }
            // Both injections wait for onPageFinished, so the page has finished loading before
            // window.set is called.
            if ("confirmorder".equals(tag) && !pageLoaded) {
                writeConfirmOrder(webView);
            }
            if ("confirmorderdetail".equals(tag) && !pageLoaded) {
                injectOrderInfo(webView);
            }
            pageLoaded = true;
        }

    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeForJsString(String value) {
        // Backslashes are doubled before quotes are escaped, so the added escapes are not doubled
        // again: a'b\c becomes a\'b\\c. A null value becomes the text null through String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    private void injectOrderInfo(WebView mWebView) {
        String json = escapeForJsString(confirmJson);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // evaluateJavascript exists from API 19; older versions run the same script by loading
            // a javascript: URL.
            mWebView.evaluateJavascript("javascript:"+"window.set('orderInfo',"+"'" + json + "');", null);
        } else {
            SensorsDataAutoTrackHelper.loadUrl(mWebView,"javascript:"+"window.set('orderInfo',"+"'" + json + "');");
        }
    }

    public void writeConfirmOrder(WebView webView) {
        // Serializes orderConfirm with fastjson first, then sends it the same way as
        // injectOrderInfo.
        String json = escapeForJsString(JSON.toJSONString(orderConfirm));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:"+"window.set('orderInfo',"+"'" + json + "');", null);
        } else {
            SensorsDataAutoTrackHelper.loadUrl(webView, "javascript:"+"window.set('orderInfo',"+"'" + json + "');");
        }
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent and stopped before destroy.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
