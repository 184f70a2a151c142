/*
 * Copies the "data" string extra of the starting intent into FirstOpenActivity.cacheKey. Without
 * extras, or without that key, cacheKey keeps its current value. The target must be a
 * FirstOpenActivity, or the cast throws.
 */
package com.galtetra.daddylabbaselibrary.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FirstOpenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FirstOpenActivity substitute = (FirstOpenActivity)target;
    substitute.cacheKey = substitute.getIntent().getExtras() == null ? substitute.cacheKey : substitute.getIntent().getExtras().getString("data", substitute.cacheKey);
  }
}
