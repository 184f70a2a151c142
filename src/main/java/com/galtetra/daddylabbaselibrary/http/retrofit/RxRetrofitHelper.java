/*
 * Lazily creates one shared helper that builds Retrofit service proxies through NetEngine and
 * caches one proxy per service interface.
 */
package com.galtetra.daddylabbaselibrary.http.retrofit;

import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.http.NetEngine;

import java.util.HashMap;

public class RxRetrofitHelper {
    private static RxRetrofitHelper INSTANCE = null;
    private HashMap<Class, Object> mServersHashMap;

    public static RxRetrofitHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (RxRetrofitHelper.class) {
                // This second null check inside the lock stops a thread that waited on the lock
                // from creating another instance.
                if (INSTANCE == null) {
                    INSTANCE = new RxRetrofitHelper();
                }
            }
        }
        return INSTANCE;
    }

    private RxRetrofitHelper() {
        init();
    }

    private void init() {
        mServersHashMap = new HashMap<>();
    }

    public <T> T getRetrofitServer(Class<T> restServiceClass) {
        // apiHost is filled in on first use if initServerUrls has not been called yet.
        if (Constants.apiHost == null) {
            Constants.initServerUrls();
        }
        return getRetrofitServer(restServiceClass, Constants.apiHost);
    }

    public <T> T getRetrofitServer(Class<T> restServiceClass, String baseUrl) {
        // The map key is only the interface class, so baseUrl matters only the first time a class
        // is requested. Later calls return the cached proxy, whatever URL they pass.
        if (mServersHashMap.containsKey(restServiceClass)) {
            return (T) mServersHashMap.get(restServiceClass);
        } else {
            T t = NetEngine.retrofit(baseUrl).create(restServiceClass);
            mServersHashMap.put(restServiceClass, t);
            return t;
        }
    }
}
