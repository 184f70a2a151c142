package com.galtetra.sampleinspect.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.sampleinspect.entity.SampleUserInfoEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The Observable type comes from io.reactivex; no call is made until a caller
 * subscribes to the returned value.
 */
public interface PersonalInfoApi {
    @GET("/checker/app/user-task/personal-info/get")
    Observable<NetResult<SampleUserInfoEntity>> getPersonalInfo();

    @POST("/checker/app/user-task/personal-info/update-info")
    Observable<NetResult<String>> updateInfo(@Body SampleUserInfoEntity.InfoBean body);

    /**
     * The body is typed as Object, so the shape of the request is not checked at compile time.
     */
    @POST("/checker/app/user-task/personal-info/sendcode")
    Observable<NetResult<String>> sendCode(@Body Object info);
}
