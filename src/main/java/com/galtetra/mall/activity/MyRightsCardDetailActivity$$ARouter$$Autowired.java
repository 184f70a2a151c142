/*
 * ARouter injector for MyRightsCardDetailActivity. It sets cardId from the int extra "id" and
 * dataJson from the string extra "dataJson"; a missing extra leaves that field's current value.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyRightsCardDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyRightsCardDetailActivity substitute = (MyRightsCardDetailActivity)target;
    substitute.cardId = substitute.getIntent().getIntExtra("id", substitute.cardId);
    // getExtras() can be null, so it is checked before the string is read; getIntExtra above
    // handles absent extras itself.
    substitute.dataJson = substitute.getIntent().getExtras() == null ? substitute.dataJson : substitute.getIntent().getExtras().getString("dataJson", substitute.dataJson);
  }
}
