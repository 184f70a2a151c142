/*
 * Fills ConfirmOrderActivity's routed fields from its launch Intent. The "confirmOrder" parcelable
 * becomes confirmOrderEntity, and "fromShoppingCart" sets isFromShoppingCart, keeping the field's
 * current value when that extra is absent.
 */
package com.galtetra.mall.activity.order;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.galtetra.daddylabbaselibrary.entity.OrderConfirmDetailEntity;

public class ConfirmOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmOrderActivity substitute = (ConfirmOrderActivity)target;
    // A missing "confirmOrder" extra yields null, which ConfirmOrderActivity.initData dereferences
    // straight away.
    substitute.confirmOrderEntity = (OrderConfirmDetailEntity) substitute.getIntent().getParcelableExtra("confirmOrder");
    substitute.isFromShoppingCart = substitute.getIntent().getBooleanExtra("fromShoppingCart",
            substitute.isFromShoppingCart);
  }
}
