/*
 * Holds one shared OkHttpClient and one Retrofit instance, each built lazily with double-checked
 * locking on the class, and turns that Retrofit into ApiService proxies. getRetrofitInstance
 * builds the client first through getOkHttpClient, so all proxies share the same interceptors and
 * timeouts. Gson parses response bodies and RxJava2 adapts the calls.
 */
package com.galtetra.http;

import com.galtetra.MainApplication;
import com.galtetra.api.ApiService;
import com.galtetra.base.Constants;
import com.galtetra.http.retrofit.CommonParamsInterceptor;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import net.inspect.http.ContextInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIRetrofit {

    private static final int DEFAULT_TIME_OUT = 10;
    /**
     * volatile makes a fully built instance visible to other threads after the unlocked null
     * check.
     */
    private volatile static Retrofit sRetrofit;
    private volatile static OkHttpClient sOkHttpClient;

    public static ApiService getAPIService() {
        // Each call creates a new proxy from the shared Retrofit.
        return getRetrofitInstance().create(ApiService.class);
    }

    public static OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            synchronized (APIRetrofit.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // still build only one client. Interceptors run in the order added: context,
                // token, then common parameters. The pool keeps up to 20 idle connections for 1
                // second each.
                if (sOkHttpClient == null)
                sOkHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                        .addInterceptor(new ContextInterceptor(MainApplication.getInstance()))
                        .addInterceptor(new TokenInterceptor())
                        .connectionPool(new ConnectionPool(20, 1, TimeUnit.SECONDS))
                        .addInterceptor(new CommonParamsInterceptor())
                        .build();
            }
        }
        return sOkHttpClient;
    }

    public static Retrofit getRetrofitInstance() {
        if (sRetrofit == null) {
            synchronized (APIRetrofit.class) {
                // Base URLs are loaded lazily on first use, as in RxRetrofitHelper.
                if (Constants.apiBaseUrl == null) Constants.initUrls();
                if (sRetrofit == null)
                sRetrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(getOkHttpClient())
                        .baseUrl(Constants.apiBaseUrl)
                        .build();
            }
        }
        return sRetrofit;
    }
}
