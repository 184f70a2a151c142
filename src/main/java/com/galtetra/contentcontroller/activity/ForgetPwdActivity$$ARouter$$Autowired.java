/*
 * Copies the int "type" extra from the launching intent into ForgetPwdActivity's pageType through
 * ARouter's ISyringe injection hook.
 */
package com.galtetra.contentcontroller.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetPwdActivity substitute = (ForgetPwdActivity)target;
    // Without the extra, the field keeps whatever value it held before injection.
    substitute.pageType = substitute.getIntent().getIntExtra("type", substitute.pageType);
  }
}
