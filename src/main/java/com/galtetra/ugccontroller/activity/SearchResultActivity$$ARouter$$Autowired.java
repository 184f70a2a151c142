/*
 * Fills the word and keyWordType fields of a SearchResultActivity from its Intent extras under the
 * keys "key_word" and "keyWordType".
 */
package com.galtetra.ugccontroller.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultActivity substitute = (SearchResultActivity)target;
    // Null extras or a missing key leave the field's current value, so an unset word stays null.
    substitute.word = substitute.getIntent().getExtras() == null ? substitute.word : substitute.getIntent().getExtras().getString("key_word", substitute.word);
    substitute.keyWordType = substitute.getIntent().getExtras() == null ? substitute.keyWordType : substitute.getIntent().getExtras().getString("keyWordType", substitute.keyWordType);
  }
}
