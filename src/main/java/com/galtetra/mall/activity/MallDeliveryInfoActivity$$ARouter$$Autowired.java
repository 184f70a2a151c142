/*
 * Copies launch extras into a MallDeliveryInfoActivity: the "reqId" int goes into requestId and
 * the "type" int goes into deliveryType.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MallDeliveryInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallDeliveryInfoActivity substitute = (MallDeliveryInfoActivity)target;
    // The field's current value is the getIntExtra default, so a missing extra leaves the field
    // unchanged.
    substitute.requestId = substitute.getIntent().getIntExtra("reqId", substitute.requestId);
    substitute.deliveryType = substitute.getIntent().getIntExtra("type", substitute.deliveryType);
  }
}
