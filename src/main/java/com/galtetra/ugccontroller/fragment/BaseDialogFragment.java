/*
 * A DialogFragment base that collects RxJava Disposables and disposes any still active when the
 * dialog is dismissed. It also forwards resume, view-creation, hidden-state and visibility-hint
 * callbacks to the Sensors Data auto-track helper. Its show acts as a toggle: calling it while the
 * fragment is already added dismisses it instead of adding it again. Subclasses register their
 * subscriptions through addDisposable.
 */
package com.galtetra.ugccontroller.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Subscriptions tied to this dialog's lifetime, filled by addDisposable and disposed in
     * onDismiss.
     */
    protected List<Disposable> disposables = new ArrayList<>();

    public List<Disposable> getDisposables() {
        return disposables;
    }

    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                // Already disposed entries are skipped, so only live subscriptions are disposed.
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        //已被添加时直接关闭，否则添加并提交
        if (this.isAdded()) {
            this.dismiss();
        } else {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this,tag);
            // Allows the add to be committed even after the host's state has been saved, at the
            // cost that the add can be lost if that state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
