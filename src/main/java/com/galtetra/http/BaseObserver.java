/*
 * A base RxJava observer for IEntity responses that shows a loading dialog while a request runs.
 * onSubscribe opens the dialog when the context is an Activity and registers the Disposable with
 * the weakly held BaseActivity or BaseFragment. onNext saves any returned token before handing the
 * value to onResponse, and onNext, onError and onComplete all close the dialog. Errors are only
 * logged and then passed to the subclass onError.
 */
package com.galtetra.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galtetra.base.IEntity;
import com.galtetra.mvp.BaseActivity;
import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.utils.AppPrefs;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.view.LoadingDialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseObserver<T extends IEntity> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    private Context mContext;

    private WeakReference<Object> mObjRef;


    /**
     * Non-null only between onSubscribe and the first of onNext, onError or onComplete. Clearing
     * it after dismiss means a later terminal event skips a second dismiss.
     */
    LoadingDialogUtils pDialog;


    public BaseObserver(Context context) {
        this.mContext = context;
        if (context != null) {
            if (context instanceof BaseActivity) {
                mObjRef = new WeakReference<>(context);
            }
        }
    }


    public BaseObserver(BaseFragment fragment) {
        if (fragment != null) {
            this.mContext = fragment.getContext();
            mObjRef = new WeakReference<>(fragment);
        }
    }

    @Override
    public void onComplete() {
        if (pDialog != null) {
            pDialog.getDialog().dismiss();
            pDialog = null;
        }
    }

    @Override
    public void onError(Throwable e) {

        if (pDialog != null) {
            pDialog.getDialog().dismiss();
            pDialog = null;
        }
        onError();

        Log.i(TAG, "onError: " + e.toString());
        if (!(e instanceof SocketTimeoutException) && !(e instanceof ConnectException)) {
            Log.e(TAG, "Error:" + e.getMessage());
        }
        Log.i(TAG, "onError: " + e.toString());

    }


    @Override
    public void onSubscribe(Disposable d) {
        // With a fragment, mContext is the fragment's context, so the dialog appears only if that
        // context is an Activity.
        if (mContext instanceof Activity) {
            pDialog = new LoadingDialogUtils(mContext);
            pDialog.createDialog().show();
        }
        if (mObjRef != null) {
            Object obj = mObjRef.get();
            if (obj instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) mObjRef.get();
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
        // A non-empty token replaces TOKEN in AppPrefs and sets ISEXPIRE to false in the GalteTra
        // preferences. An empty or null token leaves both unchanged.
        if (value.getToken() != null && !"".equals(value.getToken())) {
            AppPrefs.getInstance().putString("TOKEN", value.getToken());
            PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
        }
        if (pDialog != null) {
            pDialog.getDialog().dismiss();
            pDialog = null;
        }
        // onResponse runs only after the dialog has been closed.
        onResponse(value);
    }

    public abstract void onResponse(T value);

    public abstract void onError();

}
