/*
 * Copies the "params" intent extra into SmallToolsActivity.string when inject receives that
 * activity. If the intent has no extras, or the key is missing, the field keeps its current value.
 */
package com.galtetra.contentcontroller.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SmallToolsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched and stored but not used by this injection.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmallToolsActivity substitute = (SmallToolsActivity)target;
    substitute.string = substitute.getIntent().getExtras() == null ? substitute.string : substitute.getIntent().getExtras().getString("params", substitute.string);
  }
}
