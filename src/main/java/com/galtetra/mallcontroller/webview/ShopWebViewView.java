package com.galtetra.mallcontroller.webview;

import com.galtetra.mvp.base.MvpView;

/**
 * The view side of the shop web page: the page itself does all its work in the WebView, so it
 * asks nothing of its presenter beyond MvpView.
 */
public interface ShopWebViewView extends MvpView {
}
