/*
 * Connects the dialog layout's views to BindPhoneDialogFragment's fields and routes clicks on four
 * views to viewClicked, the work ButterKnife.bind performs for that class. The constructor looks
 * up and casts each required view and keeps the clickable ones; unbind nulls the fragment's fields
 * and detaches those listeners.
 */
package com.galtetra.daddylabbaselibrary.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.daddylabbaselibrary.R;

public class BindPhoneDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then also marks the binding as already cleared.
     */
    private BindPhoneDialogFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners; img_close has no fragment
     * field and is held only here.
     */
    private View btnGetCheckNum;
    private View btnBind;
    private View btnCancel;
    private View btnClose;

    public BindPhoneDialogFragment_ViewBinding(final BindPhoneDialogFragment target, View source) {
        this.target = target;

        // The required lookups throw if a view is missing or has the wrong type, and the quoted
        // text names the field in that error.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'editPhone'", EditText.class);
        target.editCheckNum = Utils.findRequiredViewAsType(source, R.id.edt_check_num, "field 'editCheckNum'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_check_num, "field 'tvGetCheckNum' and method 'viewClicked'");
        target.tvGetCheckNum = Utils.castView(view, R.id.tv_get_check_num, "field 'tvGetCheckNum'", TextView.class);
        btnGetCheckNum = view;
        // DebouncingOnClickListener ignores a click that follows another one too closely, so quick
        // double taps call viewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClicked(clicked);
            }
        });
        target.tvWarningPhone = Utils.findRequiredViewAsType(source, R.id.tv_warning_phone, "field 'tvWarningPhone'", TextView.class);
        target.tvWarningCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_warning_check_num, "field 'tvWarningCheckNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'viewClicked'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
        btnBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'viewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClicked(clicked);
            }
        });
        // img_close is bound for its click only, so no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'viewClicked'");
        btnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editCheckNum = null;
        target.tvGetCheckNum = null;
        target.tvWarningPhone = null;
        target.tvWarningCheckNum = null;
        target.tvBind = null;
        target.tvCancel = null;

        btnGetCheckNum.setOnClickListener(null);
        btnGetCheckNum = null;
        btnBind.setOnClickListener(null);
        btnBind = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
        btnClose.setOnClickListener(null);
        btnClose = null;
    }
}
