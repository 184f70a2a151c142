/*
 * Static helpers that start shared screens by ARouter path and pass values as named extras.
 * openAppHome picks the home screen from the running package name.
 */
package com.galtetra.daddylabbaselibrary.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.base.Constants;

public class AppRouter {

    public static void navigateFirstOpen(String data) {
        ARouter.getInstance().build("/common/com/galtetra/common/FirstOpenActivity").withString("data", data).navigation();
    }

    public static void navigatePreLoginDefault() {
        navigatePreLogin(true);
    }

    public static void navigatePreLogin(boolean cblaw) {
        ARouter.getInstance().build("/common/com/galtetra/common/PreLoginActivity").withBoolean("cblaw", cblaw).navigation();
    }

    public static void handlePreLoginFlag(boolean cblaw) {
    }

    /**
     * The baby-growth mini program: like DeepLinkRouter's "BABY" key, it starts nothing here.
     */
    public static void navigateBaby() {
    }

    public static void navigateSplash(String data, String intentJsonStr) {
        // Server URLs are set up on the first navigateSplash that finds
        // Constants.serverUrlsInitialized false, before the splash screen opens.
        if (!Constants.serverUrlsInitialized) Constants.initServerUrls();
        ARouter.getInstance().build("/common/com/galtetra/common/SplashActivity").withString("data", data).withString("intentJsonStr", intentJsonStr).navigation();
    }

    public static void openAppHome(String data, String intentJsonStr, boolean refreshToken) {
        // For the com.galtetra.mall and com.galtetra.sampleinspect packages a tools page opens,
        // and data, intentJsonStr and refreshToken are dropped. Any other package goes to
        // UgcRouterProxy.goMainGuest with all three values.
        if ("com.galtetra.mall".equals(BaseApplication.getInstance().getPackageName())) MallRouterProxy.goToolsPage();
        else if ("com.galtetra.sampleinspect".equals(BaseApplication.getInstance().getPackageName()))
            SampleRouterProxy.goSampleToolsPage();
        else UgcRouterProxy.goMainGuest(data, intentJsonStr,refreshToken);
    }

    public static void openAppHomeDefault(String data, String intentJsonStr) {
        openAppHome(data, intentJsonStr, false);
    }


}
