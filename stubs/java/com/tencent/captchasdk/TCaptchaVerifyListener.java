// Stand-in for Tencent's captcha SDK listener (com.tencent.captchasdk; not served).
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    /** The verification result: "ret" 0 with "ticket", "appid" and "randstr" when passed. */
    void onVerifyCallback(JSONObject result);
}
