/*
 * Base fragment that inflates the layout from getLayoutResId once, binds it with ButterKnife and
 * calls initData, then drives lazy loading from the user-visible hint. lazyLoad runs whenever the
 * view is ready and the hint is true, and stopLoad runs when the hint turns false after a load.
 * The same hint times each visible span and reports it in seconds through trackStay. A loading
 * dialog is shown after the view is created and dismissed on the next resume. Disposables gathered
 * through addDisposable are disposed in onDestroy, and lifecycle events are forwarded to Sensors
 * analytics.
 */
package com.galtetra.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtetra.daddylabbaselibrary.view.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : Base的fragment
 *
 * </pre>
 */
public abstract class BaseFragmentV2 extends Fragment {

    protected List<Disposable> disposables = new ArrayList<>();
    protected boolean isVisibleToUser;
    /**
     * True only while a view exists; onDestroyView clears it, so hints arriving without a view do
     * nothing.
     */
    protected boolean isInit = false;
    /**
     * Records that lazyLoad has run during this view's life, so stopLoad is called only after a
     * load.
     */
    protected boolean isLoad = false;
    public Context mContext;
    public Activity mActivity;
    private View view;
    private String title;
    private int iconId;


    protected long startTime;
    protected long stayTime;
    public Unbinder unbinder;

    protected abstract int getLayoutResId();

    protected void initData(final Bundle savedInstanceState) {

    }

    /**
     * Called from both setUserVisibleHint and onCreateView, so whichever comes second triggers the
     * load. For example, a true hint before the view exists is ignored, and then onCreateView runs
     * lazyLoad. isLoad is not checked before lazyLoad, so every true hint on a ready view loads
     * again.
     */
    private void isCanLoadData() {
        if (!isInit) {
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

    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    protected View getContentView() {
        return view;
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs before the fields below change, and reads the hint that super has just stored.
        isCanLoadData();
        // Only a change of visibility is acted on, so a repeated true hint does not restart
        // startTime.
        if (isVisibleToUser && !this.isVisibleToUser) {
            this.isVisibleToUser = true;
            startTime = System.currentTimeMillis();

        } else if (!isVisibleToUser && this.isVisibleToUser) {
            this.isVisibleToUser = false;
            // The cast applies to the millisecond difference, and integer division then truncates
            // it: 4500 ms gives a stayTime of 4.
            stayTime = (int) (System.currentTimeMillis() - startTime) / 1000;
            trackStay();
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected void trackStay() {

    }

    public void showToast(String data) {
        com.blankj.utilcode.utils.ToastUtils.showShortToast(data);
    }

    /**
     * Created in onViewCreated and released in onResume, which also sets it to null.
     */
    LoadingDialog pDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("pagetrace","当前页面："+this.getClass().getSimpleName());
        // The view is inflated once and kept. On a later onCreateView the same view returns, and
        // binding and initData are skipped.
        if (view == null) {
            view = inflater.inflate(getLayoutResId(), container, false);
            // Both fields are refreshed from the fragment here, so mContext is null until the
            // first inflation.
            this.mActivity = getActivity();
            this.mContext = this.getContext();
            unbinder = ButterKnife.bind(this, view);
            initData(savedInstanceState);
            isInit = true;
            isCanLoadData();
        } else {
            isInit = true;
            isCanLoadData();
        }
        return view;
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is shown only when mContext is an Activity that is not finishing.
        if (mContext != null && mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing()) {
                pDialog = new LoadingDialog(mContext);
                pDialog.setCancelable(true);
                pDialog.show();
            }
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Only disposables that are still live are disposed; the list itself is left as it is.
        if (disposables != null && disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes a reused view trigger the load again on the next
        // onCreateView.
        isInit = false;
        isLoad = false;
    }


    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                Context context = pDialog.getContext();
                // The dialog's context is unwrapped one level. If its base is an Activity,
                // dismissal is skipped once that activity is finishing or destroyed, and any other
                // base is dismissed directly.
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        pDialog.dismiss();
                    }
                } else {
                    pDialog.dismiss();
                }
            }
            // Cleared in every case, so only the first resume after the view is created touches
            // the dialog.
            pDialog = null;
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    public void turnToActivity(Intent intent) {
        startActivity(intent);
    }

    public void turnToActivityWithFinish(Intent intent) {
        startActivity(intent);

    }

    public void turnToActivity(Class nextClass) {
        // Builds the Intent from mContext, which is set in onCreateView.
        startActivity(new Intent(mContext, nextClass));
    }

    public void turnToActivityWithFinish(Class nextClass) {
        startActivity(new Intent(mContext, nextClass));

    }

    public void turnToActivity(Class nextClass, Bundle bundle) {
        Intent intent = new Intent(mContext, nextClass);
        // The bundle's entries are added to the Intent's extras before starting.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void turnToActivityWithFinish(Class nextClass, Bundle bundle) {
        Intent intent = new Intent(mContext, nextClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Returns the live list, so callers can add to or change the same collection that onDestroy
     * disposes.
     */
    public List<Disposable> getDisposables() {
        return disposables;
    }


}
