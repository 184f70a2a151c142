/*
 * Copies RightActivity's launch extras into its @Autowired fields. Missing primitive and string
 * extras fall back to the field's current value, while missing Parcelable extras set the field to
 * null.
 */
package com.galtetra.mall.activity.aftermarket;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galtetra.daddylabbaselibrary.entity.RightChoose;
import com.galtetra.daddylabbaselibrary.entity.RightDetailEntity;

public class RightActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RightActivity substitute = (RightActivity)target;
    substitute.rightChoose = (RightChoose) substitute.getIntent().getParcelableExtra("rightChoose");
    substitute.mode = substitute.getIntent().getIntExtra("mode", substitute.mode);
    // The Bundle is null-checked first, because getString with a default is called on the extras
    // Bundle itself rather than on the Intent.
    substitute.tag = substitute.getIntent().getExtras() == null ? substitute.tag : substitute.getIntent().getExtras().getString("tag", substitute.tag);
    substitute.rightDetailEntity = (RightDetailEntity.DataBean) substitute.getIntent().getParcelableExtra("rightDetailEntity");
    // The extra key is "req_id", while the field is named reqid.
    substitute.reqid = substitute.getIntent().getIntExtra("req_id", substitute.reqid);
  }
}
