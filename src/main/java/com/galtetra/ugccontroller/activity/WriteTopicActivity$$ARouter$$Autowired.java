/*
 * Copies Intent extras into a WriteTopicActivity's fields when ARouter injection runs for it. Each
 * field's current value is the fallback, so a missing extra leaves the field unchanged. The string
 * fields are also left alone when the Intent has no extras Bundle at all; getIntExtra and
 * getBooleanExtra need no such check.
 */
package com.galtetra.ugccontroller.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WriteTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WriteTopicActivity substitute = (WriteTopicActivity)target;
    substitute.topicName = substitute.getIntent().getExtras() == null ? substitute.topicName : substitute.getIntent().getExtras().getString("topicName", substitute.topicName);
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
    substitute.trackEntry = substitute.getIntent().getExtras() == null ? substitute.trackEntry : substitute.getIntent().getExtras().getString("trackEntry", substitute.trackEntry);
    substitute.topicImgUrl = substitute.getIntent().getExtras() == null ? substitute.topicImgUrl : substitute.getIntent().getExtras().getString("topicImgUrl", substitute.topicImgUrl);
    // defaultText is read from the key key_type_default_text, not a key matching the field name,
    // so a caller has to put the extra under that key.
    substitute.defaultText = substitute.getIntent().getExtras() == null ? substitute.defaultText : substitute.getIntent().getExtras().getString("key_type_default_text", substitute.defaultText);
    substitute.ifFromTopic = substitute.getIntent().getBooleanExtra("ifFromTopic", substitute.ifFromTopic);
  }
}
