/*
 * Requests one page of activity events through the shared Retrofit service and reports the result
 * to a Callback. The request runs on the IO scheduler and the callback fires on the Android main
 * thread: true with the parsed entity on success, false with null on error.
 */
package com.galtetra.httphelper;

import android.content.Context;

import com.galtetra.api.ActivityService;
import com.galtetra.daddylabbaselibrary.http.Callback;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitHelper;
import com.galtetra.daddylabbaselibrary.http.retrofit.RxRetrofitObserver;
import com.galtetra.ugcentity.EventsEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class EventsRetrofitHelper {


    public static void loadEvents(Context context, int offset, final Callback<EventsEntity> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // offset goes out unchanged as pageIndex, and the page size is fixed at 20 for every call.
        param.put("pageIndex", offset);
        param.put("pageSize", 20);
        RxRetrofitHelper.getInstance()
                .getRetrofitServer(ActivityService.class)
                .fetchActivityList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxRetrofitObserver<EventsEntity>() {
                    @Override
                    public void onSuccess(EventsEntity data) {
                        callback.callBack(true, data);
                    }

                    @Override
                    public void onError(String msg) {
                        // The error message is not passed on, so callers see only false and null.
                        callback.callBack(false, null);
                    }
                });
    }

}
