/*
 * Copies the int "topicId" intent extra into the TopicDetailActivity passed to inject. If the
 * extra is absent, the field keeps the value it already had.
 */
package com.galtetra.ugccontroller.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailActivity substitute = (TopicDetailActivity)target;
    // The field's current value is the fallback, so an intent without the extra leaves topicId
    // unchanged rather than zeroing it.
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
  }
}
