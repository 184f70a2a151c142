/*
 * Fragment-side presenter base holding the context, activity and fragment that
 * BaseMvpFragment.onAttach injects through the setters here.
 */
package com.galtetra.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import com.galtetra.daddylabbaselibrary.base.BaseFragment;
import com.galtetra.mvp.base.MvpView;

public class BaseFragmentPresenter<V extends MvpView> {
    public Context context;
    /**
     * Typed as the shared base fragment, so any such fragment can be passed, not only one built on
     * BaseMvpFragment.
     */
    protected BaseFragment fragment;
    public Activity activity;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
