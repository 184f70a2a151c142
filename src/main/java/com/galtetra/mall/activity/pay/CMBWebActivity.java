/*
 * Shows a bank payment page in a WebView by POSTing the jsonData extra to the url extra, then
 * waits for the page to report back through a JavaScript bridge named CMBSDK. The bridge's
 * callback turns the page's error code into this activity's result code and its data into a
 * "result" extra, then closes the screen. Backing out through the toolbar returns RESULT_OK
 * instead, and navigating to one fixed url closes the screen with no result set here.
 */
package com.galtetra.mall.activity.pay;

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

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.mall.R;

public class CMBWebActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    String url;
    String jsonData;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cmbpay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMallToolbarWithBack(2, "示例商城",
                R.mipmap.ic_back,
                new BaseActivity.LeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        CMBWebActivity.this.setResult(RESULT_OK);
                        CMBWebActivity.this.finish();
                    }
                });
        toolbarTitle.setTextColor(Color.BLACK);


        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        url = getIntent().getStringExtra("url");
        jsonData = getIntent().getStringExtra("jsonData");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);

        // Page script calls CMBSDK.callback(errcode, outdata); such bridge methods run on a
        // WebView background thread, not the main thread.
        webView.addJavascriptInterface(new JsCallback(),"CMBSDK");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // A match closes the activity, but super still returns false, so the WebView goes
                // on loading that url while finishing.
                if(s.equalsIgnoreCase("http://cmbnprm/")){
                    finish();
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                progressBar.setProgress(i);
            }
        });
        // The intent must carry "jsonData", since getBytes on a missing extra throws; the bytes
        // use the platform default charset.
        webView.postUrl(url, jsonData.getBytes());
    }

    final class JsCallback{
        @JavascriptInterface
        public String callback(String errcode, String outdata) {
            // errcode must be a decimal integer string, for example "0" gives result code 0; any
            // other text makes parseInt throw NumberFormatException.
            CMBWebActivity.this.setResult(Integer.parseInt(errcode), new Intent().putExtra("result",outdata));
            CMBWebActivity.this.finish();
            return errcode;
        }
    }


}
