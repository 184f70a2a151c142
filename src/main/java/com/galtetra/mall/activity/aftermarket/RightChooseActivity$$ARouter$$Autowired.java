/*
 * Copies the "rightChoose" Parcelable extra into RightChooseActivity.rightChoose, and sets it to
 * null when the extra is absent. onCreate dereferences that field without checking it.
 */
package com.galtetra.mall.activity.aftermarket;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galtetra.daddylabbaselibrary.entity.RightChoose;

public class RightChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RightChooseActivity substitute = (RightChooseActivity)target;
    substitute.rightChoose = (RightChoose) substitute.getIntent().getParcelableExtra("rightChoose");
  }
}
