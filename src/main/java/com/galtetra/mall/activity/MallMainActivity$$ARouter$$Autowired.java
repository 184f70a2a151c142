/*
 * Copies launch extras into a MallMainActivity: "pageType" and "pageId" as ints and "titleName" as
 * a string. Each field keeps its current value when its extra is absent.
 */
package com.galtetra.mall.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MallMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MallMainActivity substitute = (MallMainActivity)target;
    substitute.pageType = substitute.getIntent().getIntExtra("pageType", substitute.pageType);
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    // The extras bundle can be null, so it is checked first. getString then falls back to the
    // current titleName when the key is missing.
    substitute.titleName = substitute.getIntent().getExtras() == null ? substitute.titleName : substitute.getIntent().getExtras().getString("titleName", substitute.titleName);
  }
}
