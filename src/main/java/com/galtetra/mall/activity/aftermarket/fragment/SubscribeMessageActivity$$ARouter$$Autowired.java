/*
 * Copies the reqid intent extra into SubscribeMessageActivity.reqid when injection runs on that
 * activity.
 */
package com.galtetra.mall.activity.aftermarket.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubscribeMessageActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SubscribeMessageActivity substitute = (SubscribeMessageActivity)target;
        // When the extra is absent, the field keeps its current value, which is 0 unless it was
        // set earlier.
        substitute.reqid = substitute.getIntent().getIntExtra("reqid", substitute.reqid);
    }
}
