/*
 * Copies the launching intent's extras into PayStateActivity's fields: the int "oid" goes into
 * orderId, and the strings "num", "how" and "tag" go into price, payMethod and status. When a key
 * is absent, its field keeps its current value.
 */
package com.galtetra.mall.activity.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayStateActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayStateActivity substitute = (PayStateActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("oid", substitute.orderId);
    // The string reads check for a null extras bundle first. The int read relies on getIntExtra,
    // which returns the passed default when there are no extras.
    substitute.price = null == substitute.getIntent().getExtras() ? substitute.price : substitute.getIntent().getExtras().getString("num", substitute.price);
    substitute.payMethod = null == substitute.getIntent().getExtras() ? substitute.payMethod : substitute.getIntent().getExtras().getString("how", substitute.payMethod);
    substitute.status = null == substitute.getIntent().getExtras() ? substitute.status : substitute.getIntent().getExtras().getString("tag", substitute.status);
  }
}
