/*
 * Fills a MyOrderFragment's keyWord and orderStatus from its arguments bundle, reading keys
 * "keyWord" and "num" and keeping each field's current value when a key is absent; it also fetches
 * ARouter's SerializationService.
 */
package com.galtetra.mall.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MyOrderFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrderFragment substitute = (MyOrderFragment)target;
    substitute.keyWord = substitute.getArguments().getString("keyWord", substitute.keyWord);
    substitute.orderStatus = substitute.getArguments().getInt("num", substitute.orderStatus);
  }
}
