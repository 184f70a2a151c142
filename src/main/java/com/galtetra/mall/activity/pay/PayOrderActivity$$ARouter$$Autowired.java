/*
 * Fills PayOrderActivity.orderJson from the "order" string extra of its intent, keeping the
 * field's current value when the intent has no extras or no such key; this must run before
 * onCreate parses orderJson.
 */
package com.galtetra.mall.activity.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayOrderActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PayOrderActivity substitute = (PayOrderActivity)target;
        substitute.orderJson = substitute.getIntent().getExtras() == null ? substitute.orderJson : substitute.getIntent().getExtras().getString("order", substitute.orderJson);
    }
}
