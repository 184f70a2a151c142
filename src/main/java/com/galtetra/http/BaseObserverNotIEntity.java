/*
 * A base RxJava observer that shows a loading dialog for an Activity context, saves a returned
 * non-empty token as BaseObserver does, and passes each value to onResponse. Unlike BaseObserver
 * it keeps no host reference and never registers the Disposable anywhere. Its type parameter still
 * requires IEntity.
 */
package com.galtetra.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galtetra.base.IEntity;
import com.galtetra.utils.AppPrefs;
import com.galtetra.daddylabbaselibrary.utils.PrefsHelper;
import com.galtetra.view.LoadingDialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseObserverNotIEntity<T extends IEntity> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    private Context mContext;


    /**
     * Set in onSubscribe and cleared after the first dismiss, so onComplete after onNext does not
     * dismiss a second time.
     */
    LoadingDialogUtils pDialog;

    public BaseObserverNotIEntity(Context context) {
        this.mContext = context;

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
        // The subclass hook runs after the dialog closes. The error is then only logged, with an
        // extra error line for failures that are neither timeouts nor connection errors.
        onError();

        Log.i(TAG, "onError: " + e.toString());
        if (!(e instanceof SocketTimeoutException) && !(e instanceof ConnectException)) {
            Log.e("onError:", "error:" + e.getMessage());
        }
        Log.i(TAG, "onError: " + e.toString());

    }


    @Override
    public void onSubscribe(Disposable d) {
        if (mContext instanceof Activity) {
            pDialog = new LoadingDialogUtils(mContext);
            pDialog.createDialog().show();
        }
    }


    @Override
    public void onNext(T value) {
        if (value.getToken() != null && !"".equals(value.getToken())) {
            AppPrefs.getInstance().putString("TOKEN", value.getToken());
            PrefsHelper.getInstance(mContext, "GalteTra").put("ISEXPIRE", false);
        }
        if (pDialog != null) {
            pDialog.getDialog().dismiss();
            pDialog = null;
        }
        onResponse(value);
    }

    public abstract void onResponse(T value);

    public abstract void onError();

}
