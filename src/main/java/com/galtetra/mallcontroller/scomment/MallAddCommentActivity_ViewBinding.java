/*
 * Connects MallAddCommentActivity's recycler view and submit button fields to views under the
 * given root and routes submit clicks to onViewClicked. The submit view reference is kept so
 * unbind can detach its listener. unbind nulls every bound field and throws if called a second
 * time.
 */
package com.galtetra.mallcontroller.scomment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class MallAddCommentActivity_ViewBinding implements Unbinder {
    private MallAddCommentActivity target;

    private View submitView;

    public MallAddCommentActivity_ViewBinding(final MallAddCommentActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scomment_recyclew, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a rapid double tap on submit reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MallAddCommentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.tvSubmit = null;

        // Detaching the listener drops its reference to the activity after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
