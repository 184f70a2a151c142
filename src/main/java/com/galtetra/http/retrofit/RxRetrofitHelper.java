/*
 * Hands out one Retrofit service proxy per interface class from a lazily created singleton,
 * creating the proxy on the first request and reusing it afterwards.
 */
package com.galtetra.http.retrofit;

import com.galtetra.base.Constants;
import com.galtetra.http.NetEngine;

import java.util.HashMap;

import retrofit2.Retrofit;

public class RxRetrofitHelper {
    private HashMap<Class, Object> mServersHashMap;
    private static RxRetrofitHelper instance;

    private RxRetrofitHelper() {
        init();
    }

    public static RxRetrofitHelper getInstance() {
        if (instance == null) {
            // Double-checked locking, so concurrent first calls create a single instance.
            synchronized (RxRetrofitHelper.class) {
                if (null == instance) {
                    instance = new RxRetrofitHelper();
                }
            }
        }
        return instance;
    }

    private void init() {
        mServersHashMap = new HashMap<>();
    }

    public <T> T getRetrofitServer(Class<T> cls) {
        // Loads the base URLs when they have not been set yet.
        if (Constants.apiBaseUrl == null) Constants.initUrls();

        return getRetrofitServer(cls, Constants.apiBaseUrl);
    }

    /**
     * 加上访问服务器的url
     */
    @SuppressWarnings("unchecked")
    public <T> T getRetrofitServer(Class<T> cls, String baseUrl) {
        // The cache key is only the class, so a later call with another baseUrl returns the proxy
        // built for the first URL.
        if (mServersHashMap.containsKey(cls)) {
            return (T) mServersHashMap.get(cls);
        } else {
            Retrofit retrofit = NetEngine.retrofit(baseUrl);
            T t = retrofit.create(cls);
            mServersHashMap.put(cls, t);
            return t;
        }
    }
}
