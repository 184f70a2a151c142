/*
 * Butter Knife view binding for WebViewFragment. The constructor finds R.id.webView in the
 * inflated view and assigns it as a DLabWebView, failing if the view is missing. unbind clears the
 * field once and throws if it is called again.
 */
package com.galtetra.daddylabbaselibrary.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.R;
import com.galtetra.daddylabbaselibrary.view.DLabWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DLabWebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
