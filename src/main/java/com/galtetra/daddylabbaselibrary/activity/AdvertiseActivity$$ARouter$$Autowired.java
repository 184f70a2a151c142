/*
 * Copies three string extras of the starting intent, advertise_data, data and intentJsonStr, into
 * the matching fields of an AdvertiseActivity. When the intent has no extras, or lacks a key, the
 * field keeps the value it already had. The target must be an AdvertiseActivity, or the cast
 * throws.
 */
package com.galtetra.daddylabbaselibrary.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AdvertiseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdvertiseActivity substitute = (AdvertiseActivity)target;
    substitute.advertiseData = substitute.getIntent().getExtras() == null ? substitute.advertiseData : substitute.getIntent().getExtras().getString("advertise_data", substitute.advertiseData);
    substitute.dataString = substitute.getIntent().getExtras() == null ? substitute.dataString : substitute.getIntent().getExtras().getString("data", substitute.dataString);
    substitute.intentJsonStr = substitute.getIntent().getExtras() == null ? substitute.intentJsonStr : substitute.getIntent().getExtras().getString("intentJsonStr", substitute.intentJsonStr);
  }
}
