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
        public String callback(String str, String str2) {
            CMBWebActivity.this.setResult(Integer.parseInt(str), new Intent().putExtra("result", str2));
            CMBWebActivity.this.finish();
            return str;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initMallToolbarWithBack(2, "示例商城", R.mipmap.ic_back, new BaseActivity.LeftClickListener() {
            @Override
            public void onLeftClick() {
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
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                if (str.equalsIgnoreCase("http://cmbnprm/")) {
                    CMBWebActivity.this.finish();
                }
                return super.shouldOverrideUrlLoading(webView, str);
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                CMBWebActivity.this.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                CMBWebActivity.this.progressBar.setVisibility(View.GONE);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                CMBWebActivity.this.progressBar.setProgress(i);
            }
        });
        SensorsDataAutoTrackHelper.postUrl(this.webView, this.url, this.jsonData.getBytes());
    }
}
