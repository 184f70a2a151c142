/*
 * Base fragment that inflates its layout once, binds it through data binding or ButterKnife, and
 * drives lazy loading from the user-visible hint. onCreateView sets isInit and calls
 * isCanLoadData, and setUserVisibleHint calls it again, so lazyLoad runs only once a view exists
 * and the fragment is visible. The same hint changes time each visible stretch and pass it to
 * trackStay. onViewCreated may show a LoadingDialog that the next onResume dismisses, and
 * onDestroy unbinds ButterKnife and disposes the Disposables gathered by addDisposable.
 */
package com.galtetra.daddylabbaselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtetra.daddylabbaselibrary.view.LoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentV2<T extends ViewDataBinding> extends Fragment {
    public Unbinder unbinder;
    public Activity mActivity;
    public Context mContext;
    protected List<Disposable> disposables = new ArrayList<>();
    LoadingDialog pDialog;
    private String title;
    private int iconId;
    /**
     * Cached root view; onDestroyView does not clear it, so a later onCreateView returns this same
     * view instead of inflating again.
     */
    private View view;
    protected boolean isVisibleToUser;
    protected long startTime;
    protected long stayTime;
    /**
     * True from onCreateView until onDestroyView; while false, hint changes trigger neither
     * lazyLoad nor stopLoad.
     */
    protected boolean isInit = false;
    /**
     * Set after lazyLoad and reset in onDestroyView, so stopLoad is only called after a load has
     * happened.
     */
    protected boolean isLoad = false;
    /**
     * Bound only when isDataBinding returns true; otherwise it stays null and unbinder holds the
     * ButterKnife binding.
     */
    protected T DB;

    protected View getContentView() {
        return this.view;
    }

    protected abstract int getLayoutResId();

    protected boolean isDataBinding() {
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // super has already stored the new hint, so getUserVisibleHint inside isCanLoadData sees
        // it.
        isCanLoadData();
        // The field filters repeated calls with an unchanged value: startTime is taken only on a
        // hidden-to-visible change, and trackStay runs only on the reverse.
        if (isVisibleToUser && !this.isVisibleToUser) {
            this.isVisibleToUser = true;
            startTime = System.currentTimeMillis();
        } else if (!isVisibleToUser && this.isVisibleToUser) {
            this.isVisibleToUser = false;
            // The cast binds to the millisecond difference, then integer division truncates:
            // 125400 ms gives 125 seconds.
            stayTime =(int) (System.currentTimeMillis() - startTime)/1000;
            trackStay();
        }
    }

    protected void trackStay() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    private void isCanLoadData() {
        if (!this.isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    protected void lazyLoad() {

    }

    protected void stopLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The else branch reuses the kept view, so inflation, binding and initData happen only on
        // the first call for this instance.
        if (view == null) {
            view = inflater.inflate(getLayoutResId(), container, false);
            if (isDataBinding()) {
                DB = DataBindingUtil.bind(view);
            } else {
                unbinder = ButterKnife.bind(this, view);
            }
            this.mActivity = getActivity();
            this.mContext = getContext();
            initData(savedInstanceState);
            isInit = true;
            isCanLoadData();
        } else {
            isInit = true;
            isCanLoadData();
        }
        return view;
    }

    protected void initData(Bundle bundle) {
    }

    public BaseFragmentV2() {
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext comes from onCreateView, which runs first, so the dialog shows only when the
        // host is an Activity that is not finishing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            pDialog = new LoadingDialog(mContext);
            pDialog.setCancelable(true);
            pDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                // Unwraps the dialog's context one level; dismiss is skipped for a finishing or
                // destroyed Activity, and pDialog is cleared either way so later resumes do
                // nothing.
                Context context = ((ContextWrapper) pDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        pDialog.dismiss();
                } else {
                    pDialog.dismiss();
                }
            }
            pDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposables != null && disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }

    }

    public List<Disposable> getDisposables() {
        return disposables;
    }

    /** Opens intent; the name the older fragments call it by. */
    public void turnToActivityWithFinish(Intent intent) {
        startActivity(intent);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

}
