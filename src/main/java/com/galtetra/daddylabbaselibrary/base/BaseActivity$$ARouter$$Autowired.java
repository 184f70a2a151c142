/*
 * Fills BaseActivity's trackEntry from the launching intent's extras when ARouter injects into it;
 * if the intent has no extras or no "trackEntry" key, the field keeps the value it already had.
 */
package com.galtetra.daddylabbaselibrary.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseActivity substitute = (BaseActivity)target;
    substitute.trackEntry = substitute.getIntent().getExtras() == null ? substitute.trackEntry : substitute.getIntent().getExtras().getString("trackEntry", substitute.trackEntry);
  }
}
