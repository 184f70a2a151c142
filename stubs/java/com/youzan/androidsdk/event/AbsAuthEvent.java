// Stand-in for the Youzan shop SDK's com.youzan.androidsdk.event.AbsAuthEvent (not served): the shop page's
// request for the app's user; the page's data tells whether login is needed.
package com.youzan.androidsdk.event;

import android.content.Context;

import org.json.JSONObject;

public abstract class AbsAuthEvent {

    /** The page event this answers. */
    public String subscribe() {
        return "getUserInfo";
    }

    /** Called with the page's JSON data. */
    public void call(Context context, String data) {
        boolean needLogin = false;
        try {
            needLogin = new JSONObject(data).optBoolean("need_login", false);
        } catch (Exception ignored) {
            // not JSON: no login asked
        }
        call(context, needLogin);
    }

    public abstract void call(Context context, boolean needLogin);
}
