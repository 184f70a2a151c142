/*
 * Copies the "tag" and "oid" integer extras from the launching intent into a
 * MallAddCommentActivity's commentType and oid fields. When an extra is absent, the field's
 * current value is passed as the default, so it stays unchanged. It also looks up the router's
 * SerializationService and stores it in a field.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallAddCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallAddCommentActivity substitute = (MallAddCommentActivity) target;
    // getIntExtra returns its second argument when the key is missing, so the field initialiser
    // (commentType = 1) survives a launch without "tag".
    substitute.commentType = substitute.getIntent().getIntExtra("tag", substitute.commentType);
    substitute.oid = substitute.getIntent().getIntExtra("oid", substitute.oid);
  }
}
