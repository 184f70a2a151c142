/*
 * Fills the cms_id and scrollToComment fields of a UgcArticleNewActivity from its launch Intent
 * extras when ARouter injects the target, which must be that activity.
 */
package com.galtetra.ugccontroller.ugcarticle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UgcArticleNewActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UgcArticleNewActivity substitute = (UgcArticleNewActivity)target;
    // Each read falls back to the field's current value, so a missing extra keeps the activity's
    // default.
    substitute.cms_id = substitute.getIntent().getIntExtra("cms_id", substitute.cms_id);
    substitute.scrollToComment = substitute.getIntent().getBooleanExtra("scrollToComment", substitute.scrollToComment);
  }
}
