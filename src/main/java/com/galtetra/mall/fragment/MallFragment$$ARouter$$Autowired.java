/*
 * Copies the pageType, pageId and titleName arguments of a MallFragment into its fields, and each
 * field keeps its current value when its key is missing from the arguments Bundle.
 */
package com.galtetra.mall.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallFragment$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a MallFragment.
    MallFragment substitute = (MallFragment) target;
    substitute.pageType =
        substitute.getArguments().getInt("pageType", substitute.pageType);
    substitute.pageId =
        substitute.getArguments().getInt("pageId", substitute.pageId);
    substitute.titleName =
        substitute.getArguments().getString("titleName", substitute.titleName);
  }
}
