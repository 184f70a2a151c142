/*
 * Turns each NetResult from an RxJava stream into a call to onSuccess with the payload, or to
 * onError with a message. Null replies, the listed special codes, unsuccessful replies and stream
 * errors all pass through formatErrorMsg into a NetException and then onFault. An optional
 * activity or fragment, held through a weak reference, receives the subscription's Disposable in
 * onSubscribe so that screen can dispose the request. The weak reference does not keep that screen
 * from being garbage-collected.
 */
package com.galtetra.http.retrofit;

import android.app.Activity;
import android.content.Context;

import com.galtetra.http.NetResult;
import com.galtetra.http.exception.NetException;
import com.galtetra.mvp.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.utils.DaddyLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 自定义http结果操作收集者
 * 1、重写onSuccess回调
 * 2、内部封装结果错误处理
 */

public abstract class RxRetrofitObserver<T> implements Observer<NetResult<T>> {

    private WeakReference<Object> mObjRef;

    /**
     * Receives the message text of every failure routed through onFault.
     */
    public abstract void onError(String errorMsg);

    public abstract void onSuccess(T data);

    public RxRetrofitObserver(BaseActivity act) {
        if (act != null) {
            mObjRef = new WeakReference<>(act);
        } else {
            mObjRef = null;
        }
    }

    public RxRetrofitObserver(BaseFragment act) {
        if (act != null) {
            mObjRef = new WeakReference<>(act);
        } else {
            mObjRef = null;
        }
    }

    public RxRetrofitObserver() {
    }

    public RxRetrofitObserver(Object object) {
        if (object != null) {
            mObjRef = new WeakReference<>(object);
        } else {
            mObjRef = null;
        }
    }

    /**
     * Only a BaseActivity context is kept; any other context leaves the observer with no owner.
     */
    public RxRetrofitObserver(Context context) {
        if (context instanceof BaseActivity) {
            mObjRef = new WeakReference<>(context);
        } else {
            mObjRef = null;
        }
    }

    /**
     * Codes 1703, 2001, 2002 and 2003 are treated as failures even when the flag marks success;
     * subclasses may override this method to change the set.
     */
    public boolean onProcessAllCodeData(NetResult<T> t) {
        if ("1703".equals(t.code)) {
            return true;
        } else if ("2001".equals(t.code)) {
            return true;
        } else if ("2002".equals(t.code)) {
            return true;
        } else if ("2003".equals(t.code)) {
            return true;
        }

        return false;
    }

    @Override
    public void onNext(NetResult<T> object) {
        if (object == null) {
            // A null reply goes through the network branch with a plain Exception, so the user
            // sees the generic check-network text.
            onFault(formatErrorMsg(null, new Exception()));
        } else if (onProcessAllCodeData(object)) {

            onFault(formatErrorMsg(object, new Exception()));

        } else {
            if (object.isSuccess()) {// 成功
                onSuccess(object.data);
            } else {//业务错误
                onFault(formatErrorMsg(object, new Exception()));
            }
        }
    }

    /**
     * With no result, the exception type picks the message and the code is empty: a
     * SocketTimeoutException gives the network-error text, a ConnectException the
     * connection-failed text, and anything else the check-network text. A given result keeps its
     * own code and message.
     */
    private NetException formatErrorMsg(NetResult v, Exception e) {
        if (v == null) {
            NetResult result = new NetResult();
            result.code = "";
            // 网络异常处理
            if (e instanceof SocketTimeoutException) {
                result.msg = "网络异常";
            } else if (e instanceof ConnectException) {
                result.msg = "连接失败";
            } else {//其他未知错误
                result.msg = "检查网络状态";
                DaddyLog.error("网络错误 error:" + e.getMessage());
            }
            return new NetException(result);
        } else {
            return new NetException(v);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mObjRef != null) {
            Object o = mObjRef.get();
            if (o instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) mObjRef.get();
                // A finishing activity or a removing fragment does not receive the Disposable.
                if (activity != null && !activity.isFinishing()) {
                    activity.addDisposable(d);
                }
            } else if (o instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) mObjRef.get();
                if (fragment != null && !fragment.isRemoving()) {
                    fragment.addDisposable(d);
                }
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // An Exception is passed as is so the timeout and connect checks in formatErrorMsg can match;
        // any other Throwable is wrapped and gets the generic message.
        onFault(formatErrorMsg(null, e instanceof Exception ? (Exception) e : new Exception(e)));
    }

    @Override
    public void onComplete() {
    }

    public void onFault(NetException e) {
        Activity activity = null;
        if (mObjRef != null) {
            Object o = mObjRef.get();
            if (o instanceof BaseActivity)
                activity = (BaseActivity) mObjRef.get();
        }

        //如有需要自己在这里先处理
        if (activity != null && !activity.isFinishing()) {

        }
        // Reports the first input error's message when present, otherwise the exception's own
        // message.
        onError(e.errorMsg());
    }

    //如果不想让结果走onSuccess，那么就直接处理异常，结果走processException即可
    public void processException(NetResult<T> t) {
        // Sends a reply down the failure path with its own code and message.
        onFault(formatErrorMsg(t, new Exception()));
    }

    public void setActivity(BaseActivity act) {
        if (act != null) {
            mObjRef = new WeakReference<>(act);
        } else {
            mObjRef = null;
        }
    }
}
