/*
 * Injects SearchProductActivity's hotWords field from the launching intent's "hotWords"
 * serializable extra, cast to an ArrayList of strings. The target must be that activity, and a
 * missing extra leaves hotWords null.
 */
package com.galtetra.mall.activity.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class SearchProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchProductActivity substitute = (SearchProductActivity)target;
    substitute.hotWords = (ArrayList<String>)substitute.getIntent().getSerializableExtra("hotWords");
  }
}
