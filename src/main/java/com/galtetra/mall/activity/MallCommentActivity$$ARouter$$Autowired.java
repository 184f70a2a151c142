/*
 * Fills MallCommentActivity.sourceId from the intent's "sid" string extra. If the intent has no
 * extras bundle, the field keeps its current value; the same happens if the bundle lacks "sid",
 * because the current value is the default. It also fetches and stores the router's
 * SerializationService.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallCommentActivity substitute = (MallCommentActivity) target;
    // The null check on getExtras is needed because getString is called on the Bundle itself.
    substitute.sourceId = substitute.getIntent().getExtras() == null ? substitute.sourceId : substitute.getIntent().getExtras().getString("sid", substitute.sourceId);
  }
}
