// Stand-in for an outside network-inspection OkHttp interceptor (net.inspect.http; not served), built with the
// application context. The inspection tool is not part of this build, so requests pass through unchanged.
package net.inspect.http;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ContextInterceptor implements Interceptor {

    private final Context context;

    public ContextInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
