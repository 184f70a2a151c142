package com.galtetra.daddylabbaselibrary.event.rxbus;

import io.reactivex.b.d;
import io.reactivex.disposables.b;
import io.reactivex.e_2;
import io.reactivex.g;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.a;
import io.reactivex.subjects.c;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class Rx2Bus {
    private Map<Object, b> disposableMap=new HashMap<>();
    private final c<Object> mPublishSubject;
    private final c<Object> mStickySubject;


    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final Rx2Bus INSTANCE = new Rx2Bus();
    }

    private Rx2Bus() {
        mPublishSubject = PublishSubject.e().f();
        mStickySubject = a.e().f();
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
    public void postDelay(final Object event, long milliSeconds) {
        // Pending delayed posts are keyed by the event's equals and hashCode, so an equal event
        // posted again replaces the earlier entry. Types without equals, like GoToLoginEvent,
        // never collide.
        if(disposableMap.containsKey(event)){
            b disposable = disposableMap.get(event);
            if(disposable!=null&&!disposable.b()){
                disposable.a();
            }
            disposableMap.remove(event);
        }
        disposableMap.put(event,e_2.a((g<Object>) emitter -> emitter.a(event))
                .a(milliSeconds, TimeUnit.MILLISECONDS).a(new d<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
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
    public <T> e_2<T> toObservable(Class<T> tClass) {
        return mPublishSubject.b(tClass);
    }

    /**
     * 接收粘连事件
     */
    public <T> e_2<T> obtainStickyEvent(Class<T> tClass) {
        return mStickySubject.b(tClass);
    }
}
