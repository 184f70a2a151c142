/*
 * Declares a single Retrofit GET that fetches the community activity list. The caller's map is
 * sent as query parameters, and the result comes back as an RxJava Observable wrapping NetResult.
 */
package com.galtetra.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.ugcentity.EventsEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ActivityService {

    @GET("/app/community/activity/list")
    Observable<NetResult<EventsEntity>> fetchActivityList(@QueryMap HashMap<String, Object> params);

}
