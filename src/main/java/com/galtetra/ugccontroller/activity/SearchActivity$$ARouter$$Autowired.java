/*
 * Copies the "key_word" string extra from the launching intent into SearchActivity.word when
 * ARouter injects the activity. If the intent has no extras, or lacks that key, the field keeps
 * its previous value.
 */
package com.galtetra.ugccontroller.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    substitute.word = substitute.getIntent().getExtras() == null ? substitute.word : substitute.getIntent().getExtras().getString("key_word", substitute.word);
  }
}
