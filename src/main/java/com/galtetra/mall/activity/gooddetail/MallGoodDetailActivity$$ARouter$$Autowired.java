/*
 * Copies the int "goodId" extra from the launching intent into the detail activity's goodId field,
 * and keeps the field's current value when the extra is absent. Before that copy it looks up
 * ARouter's serialization service.
 */
package com.galtetra.mall.activity.gooddetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MallGoodDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MallGoodDetailActivity substitute = (MallGoodDetailActivity)target;
        substitute.goodId = substitute.getIntent().getIntExtra("goodId", substitute.goodId);
    }
}
