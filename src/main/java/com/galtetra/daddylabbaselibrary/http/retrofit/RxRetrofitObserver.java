/*
 * Base RxJava observer for API calls that unwraps NetResult envelopes into onSuccess(data), or
 * into one onError(String) callback that subclasses implement. An optional host, held weakly,
 * receives the subscription's Disposable in onSubscribe when it is a BaseActivity or BaseFragment,
 * so the host can dispose it while the observer does not keep the host alive. Each failure path is
 * turned into a NetException by formatErrorMsg and delivered through onFault. The failure paths
 * are a null envelope, a code listed in onProcessAllCodeData, an unsuccessful result and a stream
 * error.
 */
package com.galtetra.daddylabbaselibrary.http.retrofit;

import android.content.Context;

import com.galtetra.daddylabbaselibrary.base.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.daddylabbaselibrary.http.NetResult;
import com.galtetra.daddylabbaselibrary.http.exception.NetException;
import com.galtetra.daddylabbaselibrary.utils.DaddyLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class RxRetrofitObserver<T> implements Observer<NetResult<T>> {
    private WeakReference<Object> mObjRef;

    public RxRetrofitObserver() {
    }

    /**
     * Any non-null object is held weakly here, but onSubscribe acts only when it is a BaseActivity
     * or BaseFragment.
     */
    public RxRetrofitObserver(Object object) {
        if (object != null) {
            mObjRef = new WeakReference<>(object);
        }
    }

    public RxRetrofitObserver(BaseActivity object) {
        if (object != null) {
            mObjRef = new WeakReference<>(object);
        } else {
            mObjRef = null;
        }
    }

    public RxRetrofitObserver(BaseFragment object) {
        if (object != null) {
            mObjRef = new WeakReference<>(object);
        } else {
            mObjRef = null;
        }
    }

    /**
     * Only a Context that is a BaseActivity is kept. Any other Context leaves no host, so the
     * Disposable is not registered anywhere.
     */
    public RxRetrofitObserver(Context object) {
        if (object instanceof BaseActivity) {
            mObjRef = new WeakReference<>(object);
        } else {
            mObjRef = null;
        }
    }

    public void setActivity(BaseActivity object) {
        if (object != null) {
            mObjRef = new WeakReference<>(object);
        } else {
            mObjRef = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        Object object;
        // A host that has been collected, is finishing, or (for a fragment) is being removed is
        // skipped, so disposables go only to a host that is still active.
        if (mObjRef != null && (object = mObjRef.get()) instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) mObjRef.get();
            if (activity != null && !activity.isFinishing() ) {
                activity.addDisposable(d);
            }
        }else if (mObjRef != null && (object = mObjRef.get()) instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) mObjRef.get();
            if (fragment != null && !fragment.isRemoving() ) {
                fragment.addDisposable(d);
            }
        }
    }

    @Override
    public void onNext(NetResult<T> value) {
        // Order matters here: the code filter runs before the success check, so a listed code is
        // reported as a fault even when isSuccess() would be true.
        if (value == null) {
            onFault(formatErrorMsg(null, new Exception()));
            //未知错误  下游订阅者onError
        } else if (onProcessAllCodeData(value)) {
            onFault(formatErrorMsg(value, new Exception()));
            //下游订阅者onError
        } else {
            if (value.isSuccess() || value.isSuccessByCode()) {
                onSuccess(value.data);
            } else {
                onFault(formatErrorMsg(value, new Exception()));
                // 下游订阅者onError
            }
        }
    }

    /**
     * Codes 1703, 2001, 2002, 2003 and 70001 are forced onto the fault path. For 70001 the msg is
     * first replaced with one saying the user still has orders that are neither successful nor
     * closed. Subclasses can override this method to change the list.
     */
    public boolean onProcessAllCodeData(NetResult<T> value) {
        if ("1703".equals(value.code)) {
            return true;
        }else if ("2001".equals(value.code)) {
            return true;
        } else if ("2002".equals(value.code)) {
            return true;
        } else if ("2003".equals(value.code)) {
            return true;
        }else if ("70001".equals(value.code)) {
            value.msg = "当前用户的订单中存在除了交易成功、交易关闭以外的订单";
            return true;
        }
        return false;

    }

    @Override
    public void onError(Throwable e) {
        // The stream error is wrapped so that formatErrorMsg can inspect the original throwable as
        // the cause.
        onFault(formatErrorMsg(null, new Exception(e)));
    }

    @Override
    public void onComplete() {

    }

    public void processException(NetResult<T> value) {
        onFault(formatErrorMsg(value, new Exception()));
    }

    public void onFault(NetException errorMsg) {
        Object object;
        if (mObjRef != null && (object = mObjRef.get()) instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) mObjRef.get();

            if (activity != null && !activity.isFinishing()) {
            }
        }
        // errorMsg() prefers the first input error's message when the exception carries any input
        // errors.
        onError(errorMsg.errorMsg());
    }

    public abstract void onSuccess(T entity);

    public abstract void onError(String errorMsg);

    /**
     * 格式化错误信息为errorMsg
     */
    private NetException formatErrorMsg(NetResult<T> result, Exception e) {
        // A null result means there was no server envelope, so a synthetic one with an empty code
        // is built. Its msg is chosen from the cause: a SocketTimeoutException gives "网络异常", a
        // ConnectException gives "连接失败", and anything else gives "网络错误".
        if (result == null) {
            NetResult pojo = new NetResult();
            pojo.code = "";
            // errors from onError arrive wrapped, so look at the original cause
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof SocketTimeoutException) {
                pojo.msg = "网络异常";
            } else if (cause instanceof ConnectException) {
                pojo.msg = "连接失败";
            } else {
                pojo.msg = "网络错误";
            }
            // The logged text uses the wrapper's message, which for a wrapped throwable is the
            // cause's toString().
            String errorMsg = "网络错误 error:" + pojo.code + e.getMessage();
            DaddyLog.error(errorMsg);
            return new NetException(pojo);
        }
        return new NetException(result);
    }

}
