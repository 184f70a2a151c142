/*
 * ARouter injector that sets ProductCommentActivity.orderId from the string extra "oid". When the
 * intent has no extras, or no such key, orderId keeps its value.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProductCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductCommentActivity substitute = (ProductCommentActivity)target;
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("oid", substitute.orderId);
  }
}
