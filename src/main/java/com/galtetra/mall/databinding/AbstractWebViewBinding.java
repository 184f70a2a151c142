/*
 * Base binding for a layout whose only bound view is a DLabWebView, stored by the constructor in a
 * public final field.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {

    public final com.galtetra.daddylabbaselibrary.view.DLabWebView webView;

    protected AbstractWebViewBinding(Object bindingComponent, View root, int localFieldCount
        , com.galtetra.daddylabbaselibrary.view.DLabWebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
