/*
 * Process-wide event bus built on two RxJava subjects. post reaches only current subscribers of
 * the publish subject, while postStickyEvent feeds a behavior subject that replays its latest item
 * to new subscribers. toObservable and obtainStickyEvent filter each stream by class. postDelay
 * schedules a later post and keeps one pending delivery per equal event in disposableMap.
 */
package com.galtetra.daddylabbaselibrary.event.rxbus;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class Rx2Bus {
    private Map<Object, Disposable> disposableMap=new HashMap<>();
    private final Subject<Object> mPublishSubject;
    private final Subject<Object> mStickySubject;


    private static class Holder {
        private static final Rx2Bus INSTANCE = new Rx2Bus();
    }

    private Rx2Bus() {
        mPublishSubject = PublishSubject.create().toSerialized();
        // A BehaviorSubject keeps only the single latest item of any type. After sticky A and then
        // B of another type, a new obtainStickyEvent(A.class) subscriber gets no replay.
        mStickySubject = BehaviorSubject.create().toSerialized();
    }

    public static Rx2Bus getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 发送即时事件
     */
    public void post(Object o) {
        mPublishSubject.onNext(o);
    }

    /**
     * 发送延迟事件
     */
    public synchronized void postDelay(final Object event, long milliSeconds) {
        // Posting an equal event again before it fires cancels the pending one. postDelay(e, 500)
        // at 0 ms and again at 300 ms delivers e once, near 800 ms.
        if(disposableMap.containsKey(event)){
            Disposable disposable = disposableMap.get(event);
            if(disposable!=null&&!disposable.isDisposed()){
                disposable.dispose();
            }
            disposableMap.remove(event);
        }
        disposableMap.put(event,Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                    emitter.onNext(event);
                    emitter.onComplete();
                })
                .delay(milliSeconds, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The lock makes this removal wait until postDelay has stored the
                        // Disposable, so even a very short delay cannot remove the entry before
                        // put adds it.
                        synchronized (Rx2Bus.this) {
                            disposableMap.remove(event);
                        }
                        mPublishSubject.onNext(o);
                    }
                }));
    }

    /**
     * 发送粘连事件（sticky one after another）
     */
    public void postStickyEvent(Object o) {
        mStickySubject.onNext(o);
    }

    /**
     * 接收某个类型的事件
     */
    public <T> Observable<T> toObservable(Class<T> tClass) {
        return mPublishSubject.ofType(tClass);
    }

    /**
     * 接收粘连事件
     */
    public <T> Observable<T> obtainStickyEvent(Class<T> tClass) {
        return mStickySubject.ofType(tClass);
    }
}
