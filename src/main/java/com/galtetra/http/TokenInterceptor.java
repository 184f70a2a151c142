/*
 * Adds a form content-type header and an Android source header to every request, then reads the
 * whole reply body and parses it as an error envelope. Depending on the envelope's code, it asks
 * for a new token, clears the stored login token, stores a guest token, or posts a forced-update
 * event. The TOKEN and GUEST_TOKEN entries it changes are the ones CommonParamsInterceptor reads
 * to fill the authorization header on later requests. Because reading consumes the body, it
 * returns a copy of the response with a fresh body built from the text it read.
 */
package com.galtetra.http;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.IOUtils;
import com.galtetra.daddylabbaselibrary.base.entity.ErrorEntity;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.event.GetTokenEvent;
import com.galtetra.daddylabbaselibrary.utils.DaddyLog;
import com.galtetra.utils.AppPrefs;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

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
    /**
     * One event instance is reused for every delayed token request this interceptor posts.
     */
    private GetTokenEvent getTokenEvent = new GetTokenEvent();

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        long t1 = System.nanoTime();

        request = request.newBuilder()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("request-source", "android")
                .build();

        DaddyLog.debug(String.format("sending request %s on %s\n%n",request.url(),chain.connection(),request.headers()));

        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();

        // Decodes with UTF-8 unless the reply's content type names another charset.
        Charset UTF8 = IOUtils.UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            UTF8 = contentType.charset(UTF8);
        }
        // Reads from a clone so the buffered bytes stay available for the body().string() call
        // below.
        String responseStr = buffer.clone().readString(UTF8);

        long t2 = System.nanoTime();
        Log.d("Daddy",String.format("receive response for %s in %.1fms%n%s",response.request().url(),(t2 - t1) / 1e6d,response.headers()));

        MediaType mediaType = response.body().contentType();
        String content = response.body().string();
        Log.d("Daddy",content);
        ErrorEntity entity = null;
        try {
            // A non-JSON body is only logged and leaves entity null, so no code handling runs and
            // the reply passes through unchanged.
            entity = JSON.parseObject(responseStr, ErrorEntity.class);
        } catch (JSONException e) {
            Log.d("Daddy", "response body is not JSON", e);
        }
        if (entity != null) {
            if (406 == entity.getCode()) {
                // Code 406, and likewise 421 and 422, posts the token event after an 800 ms delay
                // and resets the analytics login.
                Rx2Bus.getInstance().postDelay(getTokenEvent, 800);
                SensorsDataAPI.sharedInstance().logout();
            } else if (407 == entity.getCode()) {
                AppPrefs.getInstance().remove("TOKEN");//清除token
                SensorsDataAPI.sharedInstance().logout(); //重置神策匿名登陆id
            } else if (408 == entity.getCode()) {
                // Code 408 stores the guest token, falling back to the data field when guest_token
                // is empty.
                String token = entity.getGuest_token();
                if (TextUtils.isEmpty(token)) {
                    token = entity.getData();
                }
                AppPrefs.getInstance().put("GUEST_TOKEN", token);//游客token记录
            } else if (601 == entity.getCode()) {//更新app
                EventBus.getDefault().post("forceupdate");//强制更新
                SensorsDataAPI.sharedInstance().logout(); //重置神策匿名登陆id
            } else if (entity.getCode() == 422 || entity.getCode() == 421) {
                Rx2Bus.getInstance().postDelay(getTokenEvent, 800);
                SensorsDataAPI.sharedInstance().logout(); //重置神策匿名登陆id

            }
        }
        // Rebuilds the body from the text already read, with the original media type, because the
        // original body has been read to its end.
        Response response2 = response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();


        return response2;
    }


}
