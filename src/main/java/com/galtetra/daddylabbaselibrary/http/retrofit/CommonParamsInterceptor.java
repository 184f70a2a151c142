/*
 * Rewrites each outgoing OkHttp request before passing it down the chain. The rewrite always adds
 * an api-version header holding the app's version name, and adds an authorization header when a
 * token is cached.
 */
package com.galtetra.daddylabbaselibrary.http.retrofit;

import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.utils.AppUtils;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(addCommonParams(chain));
    }

    public Request addCommonParams(Chain chain) {
        Request.Builder builder = chain.request().newBuilder();
        // A cached user TOKEN wins over GUEST_TOKEN, and the stored value is converted with
        // toString() and trimmed. header() replaces any value the caller already set under the
        // same name.
        if (CacheManager.getInstance().getPersistent("TOKEN") != null) {
            return builder
                    .header("api-version", AppUtils.getVersionName(BaseApplication.getApp()))
                    .header("authorization", CacheManager.getInstance().getPersistent("TOKEN").toString().trim())
                    .build();
        } else if (CacheManager.getInstance().getPersistent("GUEST_TOKEN") != null) {
            return builder
                    .header("api-version", AppUtils.getVersionName(BaseApplication.getApp()))
                    .header("authorization", CacheManager.getInstance().getPersistent("GUEST_TOKEN").toString().trim())
                    .build();
        }
        // When neither token is cached, the request goes out without an authorization header.
        return builder
                .header("api-version", AppUtils.getVersionName(BaseApplication.getApp()))
                .build();
    }
}
