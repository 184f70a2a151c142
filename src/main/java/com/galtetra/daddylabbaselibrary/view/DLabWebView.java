/*
 * Renders HTML in a WebView whose own height follows the page content, so the view can sit inside
 * a scrolling parent. Page script calls the Java object registered as ViewHolder with a height in
 * CSS pixels. JsBridge.resize keeps the latest value and waits for a 100 ms quiet period. Then
 * resizeRunnable makes the view visible and sets its height to that value times the screen
 * density. Heights come from the polling script built by wrapHtml, and from requestResize after
 * each page finish while needResize is true.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.router.UgcRouterProxy;
import com.galtetra.daddylabbaselibrary.utils.ImageSizeUtil;
import com.galtetra.daddylabbaselibrary.utils.ImageUrlParser;
import com.galtetra.daddylabbaselibrary.utils.ViewUtils;

public class DLabWebView extends wendu.dsbridge.DWebView {

    /**
     * When false, onPageFinished skips its height request, but the script added by wrapHtml still
     * reports heights by itself.
     */
    private boolean needResize = true;
    /**
     * Runs on the UI thread via postDelayed and converts the CSS-pixel contentHeight to device
     * pixels, e.g. 600 at density 3 gives 1800 px, keeping the current width.
     */
    private Runnable resizeRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(VISIBLE);
            ViewUtils.setSize(DLabWebView.this, getWidth(),
                    (int) (contentHeight * getResources().getDisplayMetrics().density));
        }
    };
    private PageListener listener;
    /**
     * Last height reported by page script, in CSS pixels; JsBridge.resize compares against it so
     * repeated equal reports don't reschedule the resize.
     */
    int contentHeight;

    public PageListener getListener() {
        return listener;
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public DLabWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public DLabWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    public void setNeedResize(boolean needResize) {
        this.needResize = needResize;
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启 application Cache功能
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAppCacheEnabled(true);

        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setDefaultTextEncodingName("UTF-8");
        //设置布局类型
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        );
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.SMALLER);
        // Overrides the zoom that setTextSize applied on the previous line, leaving text at 100
        // percent.
        settings.setTextZoom(100);
        // The name ViewHolder must match the object that the scripts in requestResize and wrapHtml
        // call.
        addJavascriptInterface(new JsBridge(), "ViewHolder");
        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, so without a
                // listener every link goes to UgcRouterProxy.goWebViewByTag instead of opening in
                // place.
                if (listener != null) {
                    return listener.shouldOverrideUrl(view, url);
                } else {
                    UgcRouterProxy.goWebViewByTag(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (needResize) {
                    // Posted so the script runs after this callback returns; the height it
                    // measures arrives later through JsBridge.resize.
                    view.post(() -> requestResize(view));
                }
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
            }
        });
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Inserts an inline style after every occurrence of the text "<img", making each image a block
     * no wider than its container.
     */
    public static String fitImagesToWidth(String html) {
        return html.replace("<img", "<img style=\"display: block;max-width:100%;\"");
    }

    /**
     * 使用脚本获取文章高度
     * @param view
     */
    private static void requestResize(WebView view) {
        // The measured height is not returned here; it comes back asynchronously through
        // ViewHolder.resize.
        view.loadUrl("javascript:ViewHolder.resize(document.body.getBoundingClientRect().height)");
    }

    /**
     * Wraps the fragment in a page with zero body margin, a trailing footer div and an onload
     * script. The script stretches images to full width and reports the footer's offsetTop to
     * ViewHolder.resize every 50 ms. It stops when two readings agree, and when there are images
     * it only reads once all have loaded. It also gives video elements the video-js class.
     */
    public static String wrapHtml(String html, int screenWidth) {
        html = "<html>\n" +
                "  <head>\n" +
                "    <link href=\"https://vjs.zencdn.net/7.10.2/video-js.css\" rel=\"stylesheet\" />\n" +
                "    <meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />\n" +
                "    <style type=\"text/css\">\n" +
                "      body {\n" +
                "        font-size: 15px;margin: 0;padding: 0;\n" +
                "      }\n" +
                "#footer{margin: 0;padding: 0;}" +
                "    </style>\n" +
                "  </head>\n" +
                "  <body onload=\"alertComplete()\">\n" +
                html +
                "<div id='footer'></div>" +
                "        <script type='text/javascript'>\n" +
                "            function alertComplete() {\n" +
                "              var $img = document.getElementsByTagName('img');\n" +
                "              var $video = document.getElementsByTagName('video');\n" +
                "              var imgList = Array.from($img);\n" +
                "              var videoList = Array.from($video);\n" +
                "              var height = 0;" +
                "              \n" +
                "              if(imgList.length){\n" +
                "                  imgList.forEach(item => {\n" +
                "                      item.style.width = '100%';\n" +
                "                      item.style.height = 'auto';\n" +
                "                  });\n" +
                "                 const timer = setInterval(function(){" +
                "                  \n" +
                "                   if (imgList.every(vo => vo.complete)) {\n" +
                "                     var currentHeight = document.getElementById('footer').offsetTop;\n" +
                "                      ViewHolder.resize(currentHeight); \n" +
                "                    if(currentHeight!=height){\n" +
                "                      height = currentHeight;\n" +
                "                    } else { \n" +
                "                      ViewHolder.resize(height); \n" +
                "                      timer && clearInterval(timer);\n" +
                "                    }" +
                "                    }\n" +
                "                },50)\n" +
                "              } else {\n" +
                "                const timer2 = setInterval(function(){\n" +
                "                  var currentHeight = document.getElementById('footer').offsetTop;\n" +
                "                  ViewHolder.resize(currentHeight);\n" +
                "                  if(currentHeight!=height){\n" +
                "                    height = currentHeight;\n" +
                "                  }else { \n" +
                "                      ViewHolder.resize(height); \n" +
                "                      timer2 && clearInterval(timer2);\n" +
                "                    }  \n" +
                "                },50)\n" +
                "                ViewHolder.resize(document.getElementById('footer').offsetTop)" +
                "              \n" +
                "              }\n" +
                "                if(videoList.length){\n" +
                "                  videoList.forEach(item => {item.className = 'video-js';});\n" +
                "                }\n" +
                "            }\n" +
                "          </script>\n" +
                "    </body>\n" +
                "</html>";
        // Each URL found in the wrapped page gets width 100 percent and a computed height, so
        // space is reserved before the image loads; only the exact src="url" form is matched.
        for (String urlList : ImageUrlParser.parseUrls(html)) {
            int[] imageSize = ImageSizeUtil.getImageSize(urlList);
            int drawHeight = getDrawHeight(screenWidth, imageSize);
                // Converts device pixels to CSS pixels: a 1080 px screen and an 800x600 image give
                // drawHeight 810, and at density 3 the attribute becomes height=270.
                float density = BaseApplication.getApp().getResources().getDisplayMetrics().density;
                html = html.replace("src=\"" + urlList + "\"", "src=\"" + urlList + "\" width=100%" + " height=" + ((int) (drawHeight / density)) + " style='object-fit:scale-down' preload='auto' controlsList='nofullscreen nodownload noremote footbar'");
        }
        return html;
    }

    /**
     * Treats imageSize as {width, height} and scales the height by screenWidth / width in double
     * arithmetic. A zero width gives infinity or NaN, which the int cast turns into
     * Integer.MAX_VALUE or 0.
     */
    private static int getDrawHeight(int screenWidth, int[] imageSize) {
        return (int) (screenWidth * 1.0 * imageSize[1] / imageSize[0]);
    }

    private class JsBridge {

        @JavascriptInterface
        public void resize(int contentHeight) {
            // Called on the WebView's JavaScript thread, so the view work is posted. Removing the
            // pending runnable first means a burst of changing heights, such as the 50 ms polling,
            // ends in one resize 100 ms after the last change.
            if (DLabWebView.this.contentHeight != contentHeight) {
                DLabWebView.this.contentHeight = contentHeight;
                DLabWebView.this.removeCallbacks(resizeRunnable);
                DLabWebView.this.postDelayed(resizeRunnable, 100);
            }
        }
    }

    public interface PageListener {
        boolean shouldOverrideUrl(WebView view, String url);

        void onPageFinished(WebView view, String url);
    }


}
