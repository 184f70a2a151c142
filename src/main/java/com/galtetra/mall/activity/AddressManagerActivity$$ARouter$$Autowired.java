/*
 * Copies the boolean "canDel" extra of the starting Intent into AddressManagerActivity.canDelete
 * when inject is called with that activity. If the extra is absent, the field keeps its current
 * value.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddressManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressManagerActivity substitute = (AddressManagerActivity)target;
    substitute.canDelete = substitute.getIntent().getBooleanExtra("canDel", substitute.canDelete);
  }
}
