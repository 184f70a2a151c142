/*
 * Retrofit API with one GET call to the configs path, returning the wrapped CDNTypeEntity as an
 * RxJava Observable.
 */
package com.galtetra.daddylabbaselibrary;

import com.galtetra.daddylabbaselibrary.entity.CDNTypeEntity;
import com.galtetra.daddylabbaselibrary.http.NetResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ConfigService {

    @GET("/gateway4j/mallCommon/configs")
    Observable<NetResult<CDNTypeEntity>> getConfigs();

}
