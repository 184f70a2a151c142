/*
 * Dialog fragment base that collects RxJava subscriptions through addDisposable and disposes every
 * still-active one when the dialog is dismissed. It shows itself with a commit that tolerates
 * state loss.
 */
package com.galtetra.daddylabbaselibrary.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class BaseDialogFragment extends DialogFragment {

    protected List<Disposable> disposables = new ArrayList<>();

    public List<Disposable> getDisposables() {
        return disposables;
    }


    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Entries stay in the list after disposal, so the isDisposed check skips any already
        // disposed on an earlier dismiss.
        if (disposables.size() > 0) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike commit, this does not throw when called after the host's instance state has been
        // saved.
        ft.commitAllowingStateLoss();
    }
}
