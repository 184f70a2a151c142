/*
 * Builds one shared HTTP client lazily and makes Retrofit instances on top of it. The client goes
 * through ContextInterceptor, CommonParamsInterceptor and TokenInterceptor in that order.
 */
package com.galtetra.daddylabbaselibrary.http;

import net.inspect.http.ContextInterceptor;
import com.galtetra.BaseApplication;
import com.galtetra.daddylabbaselibrary.http.retrofit.CommonParamsInterceptor;
import com.galtetra.daddylabbaselibrary.http.retrofit.FastJsonConverterFactory;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetEngine {


    private static BLOkhttpClient okHttpClient;
    /**
     * In seconds, used for the connect, read and write timeouts alike.
     */
    private static final int DEFAULT_TIME_OUT = 10;


    /**
     * Synchronized so concurrent first callers still build just one client; later calls return the
     * cached wrapper.
     */
    public static synchronized BLOkhttpClient okHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)//设置连接超时时间
                    .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)//设置写入超时时间
                    .proxy(Proxy.NO_PROXY);

            //添加自定义拦截器
            builder.addInterceptor(new ContextInterceptor(BaseApplication.getApp()));

            builder.addInterceptor(new CommonParamsInterceptor());

            // Added last, so among these interceptors it sees the request after the other two have
            // changed it and sees the response first.
            builder.addInterceptor(new TokenInterceptor()); //打印请求参数
            // Keeps at most 20 idle connections, each evicted after 1 second idle.
            builder.connectionPool(new ConnectionPool(20, 1, TimeUnit.SECONDS));//复用连接

            builder.retryOnConnectionFailure(true);
            okHttpClient = new BLOkhttpClient(builder.build());
        }
        return okHttpClient;
    }


    /**
     * Builds a new Retrofit on every call, but all of them share the single client and its
     * connection pool, using FastJson conversion and RxJava2 call adaptation.
     */
    public static Retrofit retrofit(String baseUrl){
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient().client())
                .addConverterFactory(FastJsonConverterFactory.create()) //使用fastjson
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //支持使用Rxjava
                .build();
    }

    public static void cancel(String tag) {
    }


}
