/*
 * Copies intent extras into a LoginNewActivity when ARouter injects it: the boolean extras "cblaw"
 * and "guest" set isChecked and isGuest, and each keeps the field's current value when its extra
 * is absent.
 */
package com.galtetra.daddylabbaselibrary.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginNewActivity substitute = (LoginNewActivity)target;
    substitute.isChecked = substitute.getIntent().getBooleanExtra("cblaw", substitute.isChecked);
    substitute.isGuest = substitute.getIntent().getBooleanExtra("guest", substitute.isGuest);
  }
}
