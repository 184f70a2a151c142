/*
 * Fills DynamicNewActivity's fields from its launch intent. inject first looks up ARouter's
 * SerializationService, then copies the int extra "feed_id" onto the activity, keeping the
 * activity's current value when the extra is absent.
 */
package com.galtetra.ugccontroller.dynamic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicNewActivity substitute = (DynamicNewActivity)target;
    substitute.feed_id = substitute.getIntent().getIntExtra("feed_id", substitute.feed_id);
  }
}
