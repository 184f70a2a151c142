/*
 * ARouter injector for the fans screen: inject casts the target to MyFansActivity and copies the
 * int "uid" intent extra into its uid field, keeping the field's current value when the extra is
 * absent.
 */
package com.galtetra.ugccontroller.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyFansActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MyFansActivity substitute = (MyFansActivity)target;
        substitute.uid = substitute.getIntent().getIntExtra("uid", substitute.uid);
    }
}
