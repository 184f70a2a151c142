/*
 * Copies the extras of the Intent that started an ActiveGoodsActivity into its fields when inject
 * is called with that activity. The ints come from "id" and "type", and the strings from
 * "marketType" and "titleName". An absent extra leaves the field at its current value, so field
 * defaults act as fallbacks.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ActiveGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActiveGoodsActivity substitute = (ActiveGoodsActivity)target;
    substitute.activityId = substitute.getIntent().getIntExtra("id", substitute.activityId);
    // String extras are read through the extras Bundle, so a null Bundle is checked first; the int
    // reads at 15 and 17 need no check because getIntExtra takes the default itself.
    substitute.marketType = substitute.getIntent().getExtras() == null ? substitute.marketType : substitute.getIntent().getExtras().getString("marketType", substitute.marketType);
    substitute.activityType = substitute.getIntent().getIntExtra("type", substitute.activityType);
    substitute.titleName = substitute.getIntent().getExtras() == null ? substitute.titleName : substitute.getIntent().getExtras().getString("titleName", substitute.titleName);
  }
}
