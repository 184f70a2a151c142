/*
 * Copies the "groupId" string extra from a BuyTogetherDetailActivity's launch intent into its
 * groupId field. The field keeps its current value when the intent has no extras bundle or no
 * "groupId" key.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BuyTogetherDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BuyTogetherDetailActivity substitute = (BuyTogetherDetailActivity)target;
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("groupId", substitute.groupId);
  }
}
