/*
 * Adds fixed headers to every request, logs the request and response, and acts on status codes
 * found in the response JSON. The body is read twice: once by peeking a buffered copy for parsing,
 * and once in full for logging. Because the full read consumes it, a fresh body built from that
 * text is returned. Codes 406, 421 and 422 post a delayed token event; 407 and 408 update
 * persisted tokens; 601 posts a force-update message.
 */
package com.galtetra.daddylabbaselibrary.http;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.IOUtils;
import com.galtetra.daddylabbaselibrary.base.entity.ErrorEntity;
import com.galtetra.daddylabbaselibrary.event.GetTokenEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;
import com.galtetra.daddylabbaselibrary.utils.DaddyLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class TokenInterceptor implements Interceptor {

    private GetTokenEvent getTokenEvent;

    public TokenInterceptor() {
        getTokenEvent = new GetTokenEvent();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();//请求发起的时间

        // addHeader appends, so a request that already carries these names ends up with two values
        // for each.
        Request newRequest = request.newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("request-source","android")
                .build();
        DaddyLog.debug(String.format("sending request %s on %s\n%n", newRequest.url(), chain.connection(), newRequest.headers()));
        Response response = chain.proceed(newRequest);


        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Buffers the whole body so the cloned buffer below can be read without consuming the
        // source.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.getBuffer();
        Charset charset = IOUtils.UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(IOUtils.UTF8);
        }
        // Decoded with the charset from the content type, or UTF-8 when none is given.
        String s = buffer.clone().readString(charset);

        // Taken after the body is fully buffered, so the logged time includes downloading the
        // body.
        long t2 = System.nanoTime();//收到响应的时间
        Log.d("Daddy", String.format("receive response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));


        MediaType mediaType = response.body().contentType();

        // Consumes the original body; after this it cannot be read again, which is why a new body
        // is built before returning.
        String content = response.body().string();
        Log.d("Daddy", content);

        //解析返回的数据
        ErrorEntity errorEntity = null;
        try {
            // Bodies that are not JSON leave errorEntity null and skip every code check; valid
            // JSON is checked whatever the HTTP status.
            errorEntity = JSON.parseObject(s, ErrorEntity.class);
        } catch (JSONException e) {
            Log.d("Daddy", "response body is not JSON", e);
        }
        if (errorEntity != null) {
            if (406 == errorEntity.getCode()) {
                // The same event instance is reused for every delayed post.
                Rx2Bus.getInstance().postDelay(getTokenEvent, 800);
            } else if (407 == errorEntity.getCode()) {
                //清空本地 token
                CacheManager.getInstance().removePersistent("TOKEN");
            } else if (408 == errorEntity.getCode()) {

                String guestT = errorEntity.getGuest_token();

                // Stores guest_token, or data when guest_token is null or empty.
                CacheManager.getInstance().putPersistent("GUEST_TOKEN", TextUtils.isEmpty(guestT) ?
                        errorEntity.getData() : guestT);
            } else if (601 == errorEntity.getCode()) {
                // Posts the plain string forceupdate on the default EventBus, so subscribers must
                // accept a String.
                EventBus.getDefault().post("forceupdate");
            } else if (422 == errorEntity.getCode()||421 == errorEntity.getCode()) {
                Rx2Bus.getInstance().postDelay(getTokenEvent, 800);
            }
        }
        // Rebuilds the response with the logged text and the original media type, in place of the
        // body consumed above.
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }


}
