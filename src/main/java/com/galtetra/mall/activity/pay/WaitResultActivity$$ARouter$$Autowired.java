/*
 * Copies the launching intent's string extras "how" and "pay" into WaitResultActivity's payMethod
 * and payResultJson. With no extras bundle or an absent key, the field keeps its current value.
 */
package com.galtetra.mall.activity.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WaitResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WaitResultActivity substitute = (WaitResultActivity)target;
    substitute.payMethod = null == substitute.getIntent().getExtras() ? substitute.payMethod : substitute.getIntent().getExtras().getString("how", substitute.payMethod);
    // onCreate parses payResultJson, so it must hold the pay result JSON by then.
    substitute.payResultJson = null == substitute.getIntent().getExtras() ? substitute.payResultJson : substitute.getIntent().getExtras().getString("pay", substitute.payResultJson);
  }
}
