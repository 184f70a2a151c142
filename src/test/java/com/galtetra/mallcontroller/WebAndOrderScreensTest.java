package com.galtetra.mallcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtetra.app.R;
import com.galtetra.mallcontroller.order.ConfirmOrderSuccessActivity;
import com.galtetra.mallcontroller.webview.ShopWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mall controller's shop web page and order-success screen, opened by their intents. */
@RunWith(RobolectricTestRunner.class)
public class WebAndOrderScreensTest {

    @Test
    public void shopWebPageTitlesItselfByTagAndLoadsTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopWebViewActivity.class)
                .putExtra("url", "https://mall.example/h5/order")
                .putExtra("tag", "orderdetail");
        ShopWebViewActivity activity = Robolectric.buildActivity(ShopWebViewActivity.class, intent).setup().get();
        assertEquals("订单详情", ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://mall.example/h5/order", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void orderSuccessScreenShowsItsLayout() {
        ConfirmOrderSuccessActivity activity = Robolectric.buildActivity(ConfirmOrderSuccessActivity.class).setup().get();
        assertTrue(activity.findViewById(android.R.id.content).isShown());
    }
}
