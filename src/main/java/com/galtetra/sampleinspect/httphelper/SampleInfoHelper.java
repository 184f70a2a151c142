/*
 * Sends three profile requests through PersonalInfoApi and reports each outcome to a Callback.
 * Each request is subscribed on the io scheduler and observed on the Android main thread, so
 * callbacks run on the UI thread. On success the callback gets true and the response cast to the
 * expected type. On error it gets false and null.
 */
package com.galtetra.sampleinspect.httphelper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.daddylabbaselibrary.login.ParamUtil;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;
import com.galtetra.sampleinspect.api.PersonalInfoApi;
import com.galtetra.sampleinspect.entity.SampleUserInfoEntity;

import java.util.HashMap;

public class SampleInfoHelper extends ParamUtil {

    public static void getSampleUserInfo(final Context context, final Callback<SampleUserInfoEntity> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(PersonalInfoApi.class)
                .getPersonalInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        // The untyped observer result is cast here; a response of another type
                        // would throw ClassCastException at this cast.
                        handleSuccess((SampleUserInfoEntity) o);
                    }

                    public void handleSuccess(SampleUserInfoEntity entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String errMsg) {
                        callback.callBack(false, null);
                    }
                });
    }

    public static void sendMobileCode(final Context context, String mobile, final Callback<String> callback) {
        // Builds a one-key map, which fastjson's JSON.toJSON turns into a JSON object with a
        // single mobile entry.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        RxRetrofitHelper.getInstance().getRetrofitServer(PersonalInfoApi.class)
                .sendCode(JSON.toJSON(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String errMsg) {
                        callback.callBack(false, null);
                    }
                });
    }

    public static void submitUserInfo(final Context context, SampleUserInfoEntity.InfoBean body, final Callback<String> callback) {
        RxRetrofitHelper.getInstance().getRetrofitServer(PersonalInfoApi.class)
                .updateInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver(context) {
                    @Override
                    public void onSuccess(Object o) {
                        handleSuccess((String) o);
                    }

                    public void handleSuccess(String entity) {
                        callback.callBack(true, entity);
                    }

                    @Override
                    public void onError(String errMsg) {
                        // Failure here shows errMsg in a long toast and reaches the caller
                        // as (false, null), like the other two requests.
                        ToastUtils.showLong(errMsg);
                        callback.callBack(false, null);
                    }
                });
    }
}
