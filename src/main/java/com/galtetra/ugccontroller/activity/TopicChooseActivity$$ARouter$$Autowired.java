/*
 * Copies the "tag" int extra from a TopicChooseActivity's launch intent into its tag field. When
 * the extra is absent, the field keeps its current value, which starts at 0.
 */
package com.galtetra.ugccontroller.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicChooseActivity substitute = (TopicChooseActivity)target;
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
  }
}
