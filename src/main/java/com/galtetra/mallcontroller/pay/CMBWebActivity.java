/*
 * Shows a web payment page in a WebView and reports how it ended as an activity result. onCreate
 * reads the url and jsonData extras, enables JavaScript, exposes CmbJsBridge to page scripts as
 * CMBSDK and ties the progress bar to page loading. Last, it passes the url and the bytes of
 * jsonData to SensorsDataAutoTrackHelper.postUrl. The page can end the activity by calling the
 * bridge's callback, which sets a result code and data, or by navigating to one specific URL; the
 * toolbar back action ends it with RESULT_OK.
 */
package com.galtetra.mallcontroller.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galtetra.app.R;
import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CMBWebActivity extends BaseActivity {
    String jsonData;
    ProgressBar progressBar;
    String url;
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cmbpay;
    }

    final class CmbJsBridge {
        CmbJsBridge() {
        }

        // Called by the page's script with the result code and the result data
        @JavascriptInterface
        public String callback(String resultCode, String resultData) {
            // resultCode must be an integer string, or Integer.parseInt throws before any result
            // is set; resultData goes back in the "result" extra, e.g. callback("0", data) gives
            // result code 0.
            CMBWebActivity.this.setResult(Integer.parseInt(resultCode), new Intent().putExtra("result", resultData));
            CMBWebActivity.this.finish();
            return resultCode;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initMallToolbarWithBack(2, "示例商城", R.mipmap.ic_back, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
                // Leaving through the toolbar back action reports RESULT_OK without a "result"
                // extra.
                CMBWebActivity.this.setResult(RESULT_OK);
                CMBWebActivity.this.finish();
            }
        });
        this.toolbarTitle.setTextColor(Color.BLACK);
        this.webView = findViewById(R.id.webView);
        this.progressBar = findViewById(R.id.progressBar);
        this.url = getIntent().getStringExtra("url");
        this.jsonData = getIntent().getStringExtra("jsonData");
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        this.webView.addJavascriptInterface(new CmbJsBridge(), "CMBSDK");
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // An exact, case-insensitive match on this URL closes the activity; either way the
                // default return value is kept, so the WebView's own handling of the navigation is
                // unchanged.
                if (url.equalsIgnoreCase("http://cmbnprm/")) {
                    CMBWebActivity.this.finish();
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                CMBWebActivity.this.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                CMBWebActivity.this.progressBar.setVisibility(View.GONE);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                CMBWebActivity.this.progressBar.setProgress(newProgress);
            }
        });
        // The jsonData extra must be present because getBytes() is called on it directly; with no
        // argument it encodes with the platform default charset.
        SensorsDataAutoTrackHelper.postUrl(this.webView, this.url, this.jsonData.getBytes());
    }
}
