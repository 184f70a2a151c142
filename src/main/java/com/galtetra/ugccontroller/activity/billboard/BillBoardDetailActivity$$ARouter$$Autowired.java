/*
 * Copies launch Intent extras into BillBoardDetailActivity's fields. Each lookup passes the
 * field's current value as the default, so a field keeps its initial value (for example needScroll
 * = true) when its extra is absent.
 */
package com.galtetra.ugccontroller.activity.billboard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BillBoardDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BillBoardDetailActivity substitute = (BillBoardDetailActivity)target;
    substitute.billId = substitute.getIntent().getIntExtra("billId", substitute.billId);
    substitute.pageIndex = substitute.getIntent().getIntExtra("pageIndex", substitute.pageIndex);
    // getExtras() returns null when the Intent carries no extras, so this check keeps the default
    // instead of failing.
    substitute.fromPage = substitute.getIntent().getExtras() == null ? substitute.fromPage : substitute.getIntent().getExtras().getString("fromPage", substitute.fromPage);
    substitute.fromPos = substitute.getIntent().getIntExtra("fromPos", substitute.fromPos);
    // The extra key is "canScroll", while the field it fills is needScroll.
    substitute.needScroll = substitute.getIntent().getBooleanExtra("canScroll", substitute.needScroll);
  }
}
