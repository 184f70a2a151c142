/*
 * Binds WebViewFragment's webView field to the DWebView with id webView in the source view and
 * clears it in unbind; a missing or mistyped view fails at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.galtetra.contentcontroller.webview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

import wendu.dsbridge.DWebView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
