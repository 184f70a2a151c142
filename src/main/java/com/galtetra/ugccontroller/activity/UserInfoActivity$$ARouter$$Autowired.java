/*
 * Copies launch-intent extras into a UserInfoActivity: inject casts its target and reads the
 * boolean "isUser" and the ints "userId" (stored as uid) and "index". When an extra is missing,
 * each read falls back to the field's current value, so the activity's field defaults act as
 * fallbacks.
 */
package com.galtetra.ugccontroller.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoActivity substitute = (UserInfoActivity) target;
    substitute.isUser = substitute.getIntent().getBooleanExtra("isUser", substitute.isUser);
    substitute.uid = substitute.getIntent().getIntExtra("userId", substitute.uid);
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
  }
}
