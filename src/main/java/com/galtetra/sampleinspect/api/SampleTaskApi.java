/*
 * A Retrofit interface for the sampling-officer backend; every method returns an Observable of
 * NetResult, which runs only when a caller subscribes. GET calls carry their inputs as query
 * parameters, and POST calls either take no input or send a Map body.
 */
package com.galtetra.sampleinspect.api;

import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.sampleinspect.entity.SampleRightEntity;
import com.galtetra.sampleinspect.entity.SampleTaskEntity;
import com.galtetra.sampleinspect.entity.SamplingOfficerEntity;
import com.galtetra.sampleinspect.entity.TaskInfoEntity;
import com.galtetra.sampleinspect.entity.TaskRewardEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sampling-officer service: the officer's profile, tasks, rewards and rights, beside
 * PersonalInfoApi's profile form.
 */
public interface SampleTaskApi {
    @GET("/checker/app/user/info")
    Observable<NetResult<SamplingOfficerEntity>> getSamplingOfficer();

    @POST("/checker/app/user/become-checker")
    Observable<NetResult<String>> becomeChecker();

    /**
     * The body keys are chosen by the caller; this interface does not fix them.
     */
    @POST("/checker/app/user/verify-code")
    Observable<NetResult<String>> verifyCode(@Body Map<String, Object> body);

    @GET("/checker/app/user/rights")
    Observable<NetResult<SampleRightEntity>> getMyRights();

    /**
     * Task paging uses the keys page and size, unlike the mall's page_index and page_size.
     */
    @GET("/checker/app/user-task/list")
    Observable<NetResult<SampleTaskEntity>> getUserTasks(@Query("page") int page, @Query("size") int size);

    @POST("/checker/app/user-task/sign-in")
    Observable<NetResult<TaskRewardEntity>> signIn();

    /**
     * Base rewards and task rewards both answer with TaskRewardEntity, so which one applies is
     * chosen by the endpoint, not by the reply type.
     */
    @POST("/checker/app/user-task/receive-reward")
    Observable<NetResult<TaskRewardEntity>> receiveBaseReward(@Body Map<String, Object> body);

    @GET("/checker/app/task/detail")
    Observable<NetResult<TaskInfoEntity>> getTaskDetail(@Query("id") int id);

    @POST("/checker/app/task/apply")
    Observable<NetResult<String>> applyTask(@Body Map<String, Object> body);

    @POST("/checker/app/task/reward")
    Observable<NetResult<TaskRewardEntity>> receiveTaskReward(@Body Map<String, Object> body);
}
