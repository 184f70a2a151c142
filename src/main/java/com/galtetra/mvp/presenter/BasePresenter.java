/*
 * Activity-side presenter base: each init overload stores the view, plus optionally a context and
 * activity, then calls the view's initView. clearMemory nulls all three references, which
 * BaseMvpActivity does in onDestroy.
 */
package com.galtetra.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import com.galtetra.mvp.base.MvpView;

public class BasePresenter<V extends MvpView> {
    public V mView;
    public Context mContext = null;
    public Activity mActivity;

    public void init(V view) {
        mView = view;
        // mView is assigned before this callback, so code run from initView already finds the
        // presenter's view set.
        mView.initView();
    }

    public void init(V view, Context context) {
        mView = view;
        mContext = context;
        mView.initView();
    }

    public void init(V view, Context context, Activity activity) {
        mView = view;
        mContext = context;
        mActivity = activity;
        mView.initView();
    }


    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * After this call, mView, getContext and getActivity all yield null until init or the setters
     * run again.
     */
    public void clearMemory() {
        mView = null;
        mContext = null;
        mActivity = null;

    }
}
