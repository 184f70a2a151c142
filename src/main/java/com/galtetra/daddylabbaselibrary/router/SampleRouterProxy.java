/*
 * Static helpers that open sampleinspect screens by ARouter path. goSampleMainPage chooses between
 * the main and intro screens from AppUtils token and sample checks.
 */
package com.galtetra.daddylabbaselibrary.router;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;

public class SampleRouterProxy {

    /**
     * AppRouter.openAppHome opens this when the running package is com.galtetra.sampleinspect.
     */
    public static void goSampleToolsPage(){
        ARouter.getInstance().build("/sampleinspect/com/galtetra/sampleinspect/ToolsActivity").navigation();
    }

    public static void goSampleMainPage(){
        // A missing token or a false hasSample opens the intro screen. SampleMainActivity opens
        // only when both hasToken and hasSample return true.
        if(!AppUtils.hasToken()||!AppUtils.hasSample()) goSampleMainIntroPage();
        else if(AppUtils.hasSample()) ARouter.getInstance().build("/sampleinspect/com/galtetra/sampleinspect/SampleMainActivity").navigation();
    }

    public static void goSampleMainIntroPage(){
        ARouter.getInstance().build("/sampleinspect/com/galtetra/sampleinspect/SampleMainIntroActivity").navigation();
    }

    public static void goMyRightPage() {
        ARouter.getInstance().build("/sampleinspect/com/galtetra/sampleinspect/MyRightActivity").navigation();
    }

    public static void goFactoryInspectPage(int taskId) {
        ARouter.getInstance().build("/sampleinspect/com/galtetra/sampleinspect/FactoryInspectActivity")
                .withInt("taskId",taskId)
                .navigation();
    }

    public static void goEditUserInfoPage() {
        ARouter.getInstance().build("/sampleinspect/com/galtetra/sampleinspect/EditUserInfoActivity").navigation();
    }

    /**
     * Started for a result, so the reply returns to activity under requestCode.
     */
    public static void goChooseIndustryPage(Activity activity, int requestCode) {
        ARouter.getInstance().build("/sampleinspect/com/galtetra/sampleinspect/ChooseIndustryActivity").navigation(activity,requestCode);
    }
}
