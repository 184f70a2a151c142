/*
 * A base RxJava observer for IEntity responses that shows no loading dialog. On subscribe it hands
 * the Disposable to the weakly held BaseActivity or BaseFragment so the host can dispose it. Code
 * 406 is turned into an EventBus "newlogin" event and every other value goes to onResponse. On
 * error it calls the subclass onError and then shows a toast chosen by exception type.
 */
package com.galtetra.http;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.galtetra.base.IEntity;
import com.galtetra.mvp.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseNoDialogObserver<T extends IEntity> implements Observer<T> {
    private static final String TAG = "BaseObserver";
    private Context mContext;

    /**
     * Set only for a BaseActivity context or a non-null fragment. Otherwise onSubscribe registers
     * nothing.
     */
    private WeakReference<Object> mObjRef;


    public BaseNoDialogObserver(Context context) {
        this.mContext = context;
        if (context != null) {
            if (context instanceof BaseActivity) {
                mObjRef = new WeakReference<>(context);
            }
        }
    }

    public BaseNoDialogObserver(BaseFragment fragment) {
        if (fragment != null) {
            this.mContext = fragment.getContext();
            mObjRef = new WeakReference<>(fragment);
        }
    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // The subclass hook runs first. Then a timeout, a connection failure and any other error
        // each get their own toast text.
        onError();
        Log.i(TAG, "onError: " + e.toString());
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(mContext, "连接失败", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("onError:", "error:" + e.getMessage());
            Toast.makeText(mContext, "检查网络状态", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onSubscribe(Disposable d) {
        if (mObjRef != null) {
            Object obj = mObjRef.get();
            if (obj instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) mObjRef.get();
                // A finishing activity or a removing fragment receives no disposable, so the
                // request is not tied to a host that is going away.
                if (activity != null && !activity.isFinishing()) {
                    activity.addDisposable(d);
                }
            } else if (obj instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) mObjRef.get();
                if (fragment != null && !fragment.isRemoving()) {
                    fragment.addDisposable(d);
                }
            }
        }
    }


    @Override
    public void onNext(T value) {
        // 406: the login is no longer valid
        if (value.getCode() == 406) {
            EventBus.getDefault().post("newlogin");
        } else {
            onResponse(value);
        }
        // Logged on both paths, after the response or event has been handled.
        Log.i(TAG, "onNext: " + value.toString());
    }

    public abstract void onResponse(T value);

    public abstract void onError();

}
