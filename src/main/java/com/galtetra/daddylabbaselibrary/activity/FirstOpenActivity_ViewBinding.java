/*
 * Wires the first-launch screen. The tv_1 text view is required and stored in the tv field.
 * ll_go_main and tv_cancel_account both get debounced listeners that call viewClicked, which tells
 * them apart by view id. Both views are kept so unbind can detach those listeners. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.galtetra.daddylabbaselibrary.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.R;

public class FirstOpenActivity_ViewBinding implements Unbinder {
    private FirstOpenActivity target;
    private View llGoMain;
    private View tvCancelAccount;

    public FirstOpenActivity_ViewBinding(FirstOpenActivity target, View source) {
        this.target = target;
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv'", TextView.class);
        // The descriptions name only the method, since these two views are not stored on the
        // activity.
        View view = Utils.findRequiredView(source, R.id.ll_go_main, "method 'viewClicked'");
        llGoMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_account, "method 'viewClicked'");
        tvCancelAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FirstOpenActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv = null;

        llGoMain.setOnClickListener(null);
        llGoMain = null;
        tvCancelAccount.setOnClickListener(null);
        tvCancelAccount = null;
    }
}
