// Stand-in for the old Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuthListener (not in the served 11.x SDK).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    /** values holds the token fields (Oauth2AccessToken.parseAccessToken reads them). */
    void onComplete(Bundle values);

    void onWeiboException(WeiboException e);

    void onCancel();
}
