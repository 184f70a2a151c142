/*
 * Fills an EditAddressActivity's fields from its launch intent: the address parcel under "data",
 * plus canDel, dataJson and type. The boolean, int and string fall back to the field's current
 * value when absent, and the parcel read yields null when absent.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.galtetra.daddylabbaselibrary.entity.AddressEntity;

public class EditAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditAddressActivity substitute = (EditAddressActivity)target;
    substitute.address = (AddressEntity) substitute.getIntent().getParcelableExtra("data");
    substitute.canDelete = substitute.getIntent().getBooleanExtra("canDel", substitute.canDelete);
    // getExtras is null for an intent with no extras, so only this string read needs the guard;
    // the other reads return null or their default on their own.
    substitute.addressJson = substitute.getIntent().getExtras() == null ? substitute.addressJson : substitute.getIntent().getExtras().getString("dataJson", substitute.addressJson);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
