// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (not in the served 11.x SDK). Sign-in
// goes through the Weibo app, which this build cannot reach: it reports the app missing and authorize answers
// with a WeiboException.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /** Whether the Weibo app is there to sign in with. */
    public boolean isWeiboAppInstalled() {
        return false;
    }

    public void authorize(WeiboAuthListener listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("Weibo is not available"));
        }
    }

    /** Hands the Weibo app's activity result on; none comes here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
