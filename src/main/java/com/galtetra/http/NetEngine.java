/*
 * Provides a shared BLOkhttpClient and builds Retrofit instances on its OkHttpClient, with
 * FastJson conversion and RxJava2 call adapters. okHttpClient creates the client on first use.
 * retrofit creates a new Retrofit for each base URL passed in, and all of them share that one
 * client.
 */
package com.galtetra.http;

import com.galtetra.MainApplication;
import com.galtetra.http.retrofit.CommonParamsInterceptor;
import com.galtetra.daddylabbaselibrary.http.retrofit.FastJsonConverterFactory;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import net.inspect.http.ContextInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetEngine {

    private static final int DEFAULT_TIME_OUT = 10;
    private static BLOkhttpClient okHttpClient;


    public static BLOkhttpClient okHttpClient() {
        // This null check takes no lock, unlike APIRetrofit. Interceptors run in the order added:
        // context, common parameters, then token. Failed connections are retried.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                    .addInterceptor(new ContextInterceptor(MainApplication.getInstance()))
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new TokenInterceptor())
                    .connectionPool(new ConnectionPool(20, 1, TimeUnit.SECONDS))
                    .retryOnConnectionFailure(true);
            // The built client is wrapped so that calls made through BLOkhttpClient.newCall can be
            // cancelled by tag.
            okHttpClient = new BLOkhttpClient(builder.build());
        }
        return okHttpClient;
    }

    public static Retrofit retrofit(String url) {
        return new Retrofit.Builder().baseUrl(url)
                .client(okHttpClient().client())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static void cancel(String tag) {
    }

}
