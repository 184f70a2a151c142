/*
 * Wraps each sampling-officer endpoint of SampleTaskApi in one static method that pairs the API
 * call with an observer and hands both to request. request fixes the threading for every call, and
 * body builds the JSON-style maps the POST endpoints take. Two results, task detail and rights,
 * are handled by inline observers that reduce the outcome to a success flag and the entity. All
 * the others use named observers, each built with the same context passed twice.
 */
package com.galtetra.sampleinspect.httphelper;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.base.ResultCallback;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.sampleinspect.api.SampleTaskApi;
import com.galtetra.sampleinspect.entity.SampleRightEntity;
import com.galtetra.sampleinspect.entity.SampleTaskEntity;
import com.galtetra.sampleinspect.entity.SamplingOfficerEntity;
import com.galtetra.sampleinspect.entity.TaskInfoEntity;
import com.galtetra.sampleinspect.entity.TaskRewardEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the sampling-officer screens. Each one runs on the io scheduler and reports on the
 * main thread through the observers of this package.
 */
public class SaRetrofitHelper {

    /**
     * Constant log tag; nothing in this class reads it.
     */
    public static final String tag = "SaRetrofitHelper";

    /** Rewards of a task: for signing up, for finishing it, and for sharing it. */
    public enum RewardType {
        /**
         * Each constant's name() goes into the request as reward_type, so renaming a constant
         * changes the value the server receives.
         */
        APPLY_REWARD, COMPLATE_REWARD, SHARE_REWARD
    }

    /**
     * Looks up the service from the shared helper on every call instead of caching it in a field.
     */
    private static SampleTaskApi api() {
        return RxRetrofitHelper.getInstance().getRetrofitServer(SampleTaskApi.class);
    }

    /**
     * The shared T keeps the response type of the observable and the observer in step, so a
     * mismatched observer does not compile.
     */
    private static <T> void request(Observable<NetResult<T>> observable, Observer<NetResult<T>> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns a new mutable map, so callers such as fetchReward can add more keys before sending.
     */
    private static Map<String, Object> body(String key, Object value) {
        Map<String, Object> body = new HashMap<>();
        body.put(key, value);
        return body;
    }

    public static void getSamplingOfficer(Context context, Callback<SamplingOfficerEntity> callback) {
        // The same named observer types are reused across methods. SignTaskObserver serves both
        // signTask and receiveReward, and VerifyBeCheckerObserver serves both checkInspector and
        // verifyCode.
        request(api().getSamplingOfficer(), new SamplingOfficerObserver(callback, context, context));
    }

    public static void getSampleTasks(Context context, int page, int size, Callback<SampleTaskEntity> callback) {
        request(api().getUserTasks(page, size), new UserTaskObserver(callback, context, context));
    }

    public static void signTask(Context context, Callback<TaskRewardEntity> callback) {
        request(api().signIn(), new SignTaskObserver(callback, context, context));
    }

    /** Claims the reward of a finished base task, named by its task type. */
    public static void receiveReward(Context context, String taskType, Callback<TaskRewardEntity> callback) {
        request(api().receiveBaseReward(body("task_type", taskType)), new SignTaskObserver(callback, context, context));
    }

    /** Claims one reward of an inspection task. */
    public static void fetchReward(Context context, int taskId, RewardType type, ResultCallback<TaskRewardEntity> callback) {
        Map<String, Object> body = body("task_id", taskId);
        // For example, task 42 with SHARE_REWARD sends {task_id: 42, reward_type: "SHARE_REWARD"}.
        body.put("reward_type", type.name());
        request(api().receiveTaskReward(body), new TaskRewardObserver(callback, context, context));
    }

    public static void signUpTask(Context context, int taskId, ResultCallback<String> callback) {
        request(api().applyTask(body("task_id", taskId)), new RegisterTaskObserver(callback, context, context));
    }

    /** Applies to become a sampling officer. */
    public static void checkInspector(Context context, Callback<String> callback) {
        request(api().becomeChecker(), new VerifyBeCheckerObserver(callback, context, context));
    }

    /** Becomes a sampling officer with an exclusive code. */
    public static void verifyCode(Context context, String code, Callback<String> callback) {
        request(api().verifyCode(body("code", code)), new VerifyBeCheckerObserver(callback, context, context));
    }

    public static void fetchTaskDetail(Context context, int taskId, final Callback<TaskInfoEntity> callback) {
        // On success the callback gets (true, entity).
        request(api().getTaskDetail(taskId), new RxRetrofitObserver<TaskInfoEntity>(context) {
            @Override
            public void onSuccess(TaskInfoEntity entity) {
                callback.callBack(true, entity);
            }

            @Override
            public void onError(String errorMsg) {
                // The error message is dropped; callers only see false with a null entity.
                callback.callBack(false, null);
            }
        });
    }

    public static void getMyRights(Context context, final Callback<SampleRightEntity> callback) {
        request(api().getMyRights(), new RxRetrofitObserver<SampleRightEntity>(context) {
            @Override
            public void onSuccess(SampleRightEntity entity) {
                callback.callBack(true, entity);
            }

            @Override
            public void onError(String errorMsg) {
                // As in fetchTaskDetail, a failure reaches the caller as (false, null), without
                // the message.
                callback.callBack(false, null);
            }
        });
    }
}
