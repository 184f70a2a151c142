/*
 * Fills a MainActivity's injected fields from its launching intent when ARouter calls inject,
 * keeping each field's current value when the matching extra is absent.
 */
package com.galtetra;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.guestLogin = substitute.getIntent().getBooleanExtra("guestlogin", substitute.guestLogin);

    // The extras bundle is checked for null first, so an intent without extras leaves routerInfo
    // as it was.
    substitute.routerInfo = substitute.getIntent().getExtras() == null ? substitute.routerInfo : substitute.getIntent().getExtras().getString("routerInfo", substitute.routerInfo);

  }
}
