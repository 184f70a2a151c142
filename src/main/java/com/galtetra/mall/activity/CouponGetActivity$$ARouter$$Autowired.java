/*
 * Copies the launch extras grant_id, coupon_id and grant_token into a CouponGetActivity's public
 * fields. A missing extra leaves that field at its current value.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CouponGetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponGetActivity substitute = (CouponGetActivity)target;
    substitute.grant_id = substitute.getIntent().getIntExtra("grant_id", substitute.grant_id);
    substitute.coupon_id = substitute.getIntent().getIntExtra("coupon_id", substitute.coupon_id);
    // getExtras returns null when the intent carries no extras at all, so the string read is
    // guarded; getIntExtra handles that case itself.
    substitute.grant_token = substitute.getIntent().getExtras() == null ? substitute.grant_token : substitute.getIntent().getExtras().getString("grant_token", substitute.grant_token);
  }
}
