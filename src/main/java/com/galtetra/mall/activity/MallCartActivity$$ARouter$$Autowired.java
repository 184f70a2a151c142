/*
 * Copies the intent's Parcelable extra "data" into MallCartActivity.addCartResult when ARouter
 * calls inject with that activity, and a missing extra leaves the field null. The
 * SerializationService lookup is stored but not read here.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galtetra.mall.entity.AddToCartOneResultEntity;

public class MallCartActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallCartActivity substitute = (MallCartActivity)target;
    substitute.addCartResult = substitute.getIntent().getParcelableExtra("data");
  }
}
