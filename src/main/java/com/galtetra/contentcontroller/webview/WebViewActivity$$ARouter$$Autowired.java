/*
 * Fills a WebViewActivity's url and tag fields from its launching intent when ARouter's ISyringe
 * inject is called with that activity as the target.
 */
package com.galtetra.contentcontroller.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    // With no extras the field keeps its current value; getString with a default also keeps it
    // when the key is absent, so an intent carrying only "tag" leaves url unchanged.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.tag = substitute.getIntent().getExtras() == null ? substitute.tag : substitute.getIntent().getExtras().getString("tag", substitute.tag);
  }
}
