package com.galtetra.mallcontroller.webview;

import com.galtetra.mvp.presenter.BasePresenter;

/**
 * Presenter of {@link ShopWebViewActivity}: it only holds the view, context and activity that
 * BasePresenter.init stores.
 */
public class ShopWebViewPresenter extends BasePresenter<ShopWebViewView> {
}
