// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api; not served). The chat service lives on Qiyu's
// servers and is never initialised in this build, so it reports itself unavailable and opens nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public final class Unicorn {

    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    public static boolean isServiceAvailable() {
        return false;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        // no service to open
    }
}
