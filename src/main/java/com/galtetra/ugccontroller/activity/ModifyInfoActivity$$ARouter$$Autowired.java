/*
 * Fills ModifyInfoActivity's type and initValue from its launching intent's extras "type" and
 * "value". Each field keeps its current value when its extra is absent; value also stays unchanged
 * when the intent has no extras at all.
 */
package com.galtetra.ugccontroller.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ModifyInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ModifyInfoActivity target = (ModifyInfoActivity) obj;
        target.type = target.getIntent().getIntExtra("type", target.type);
        target.initValue = target.getIntent().getExtras() == null ? target.initValue : target.getIntent().getExtras().getString("value", target.initValue);
    }
}
