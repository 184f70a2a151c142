// Stand-in for Tencent's captcha dialog (com.tencent.captchasdk; not served). The check runs on Tencent's
// servers, which this build cannot reach: show() answers at once with a failed verification (ret -1001).
package com.tencent.captchasdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class TCaptchaDialog {

    private final TCaptchaVerifyListener listener;

    public TCaptchaDialog(Context context, String appId, TCaptchaVerifyListener listener, String params) {
        this.listener = listener;
    }

    public void show() {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("ret", -1001);
            result.put("info", "captcha service not available");
        } catch (JSONException ignored) {
        }
        listener.onVerifyCallback(result);
    }
}
