/*
 * Copies the "toolList" extra from the launching Intent into a SettingActivity when ARouter
 * injection runs, leaving the field as it was if the Intent has no extras or no such key.
 */
package com.galtetra.contentcontroller.settingshopping;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast needs target to be a SettingActivity; any other object throws ClassCastException
    // before a field is touched.
    SettingActivity substitute = (SettingActivity)target;
    substitute.toolList = substitute.getIntent().getExtras() == null ? substitute.toolList : substitute.getIntent().getExtras().getString("toolList", substitute.toolList);
  }
}
