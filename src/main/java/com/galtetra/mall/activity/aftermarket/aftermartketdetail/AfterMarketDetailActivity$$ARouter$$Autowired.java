/*
 * Copies the "reqid" int extra from the launching intent into AfterMarketDetailActivity's reqid
 * field, keeping the field's current value when the extra is absent.
 */
package com.galtetra.mall.activity.aftermarket.aftermartketdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AfterMarketDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AfterMarketDetailActivity substitute = (AfterMarketDetailActivity) target;
        // The field's own value is the fallback, so an intent without "reqid" leaves it at the int
        // default of 0.
        substitute.reqid = substitute.getIntent().getIntExtra("reqid", substitute.reqid);
    }
}
