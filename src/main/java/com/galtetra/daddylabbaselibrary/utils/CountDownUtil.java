/*
 * Runs a one-second countdown through a shared singleton and reports each remaining second, errors
 * and completion to a callback on the Android main thread. startCountDown subscribes to an RxJava
 * interval and records a weak handle to the subscription in a field shared by every countdown, and
 * cancel disposes whatever subscription that field last recorded.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class CountDownUtil {

    public static CountDownUtil getInstance() {
        return SingletonHolder.instance;
    }

    public void startCountDown(int time, CountDownCallback callback) {
        // Negative times are clamped to zero, so a call with -3 still emits a single tick of 0 and
        // then completes.
        if (time < 0) {
            time = 0;
        }
        // Copied into a final local so the map lambda can capture it; with time 3 the interval
        // values 0 to 3 map to ticks 3, 2, 1, 0 and take(4) stops there.
        final int total = time;

        // 每秒发射一次剩余秒数，共发射 time + 1 次
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(elapsed -> total - elapsed.intValue())
                .take(time + 1)
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Starting another countdown overwrites this handle, so cancel only
                        // reaches the most recent subscription.
                        disposable = new WeakReference<>(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        callback.onTick(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("CountDownUtil", e.toString());
                        callback.onError();
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }
                });
    }

    /**
     * Held weakly, so once the subscription object has been collected, cancel sees null and does
     * nothing.
     */
    private WeakReference<Disposable> disposable;

    public void cancel() {
        if (disposable != null && disposable.get() != null && !disposable.get().isDisposed()) {
            disposable.get().dispose();
            disposable = null;
        }
    }

    private static class SingletonHolder {
        static CountDownUtil instance = new CountDownUtil();
    }


    public interface CountDownCallback {
        void onTick(Integer tick);
        void onError();
        void onComplete();
    }

}
