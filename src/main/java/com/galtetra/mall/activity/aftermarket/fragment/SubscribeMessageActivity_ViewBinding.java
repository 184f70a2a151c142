/*
 * Fills the three view fields of SubscribeMessageActivity from its layout and routes taps on the
 * submit view to onViewMessage; unbind reverses both.
 */
package com.galtetra.mall.activity.aftermarket.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class SubscribeMessageActivity_ViewBinding implements Unbinder {
    private SubscribeMessageActivity target;

    private View submitView;

    public SubscribeMessageActivity_ViewBinding(final SubscribeMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with its description if the id is missing or the view has another
        // type; initData dereferences these fields, so binding must come first.
        target.edtMore = Utils.findRequiredViewAsType(source, R.id.edt_more, "field 'edtMore'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
        // tv_submit_message is both the tvSubmitMessage field and the click source, so it is found
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_submit_message, "field 'tvSubmitMessage' and method 'onViewMessage'");
        target.tvSubmitMessage = Utils.castView(view, R.id.tv_submit_message, "field 'tvSubmitMessage'", TextView.class);
        this.submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMessage(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeMessageActivity target = this.target;
        // A second unbind throws; after the first one, the activity's view fields are null and
        // must not be touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtMore = null;
        target.recyclerView = null;
        target.tvSubmitMessage = null;

        // submitView is the same object as tvSubmitMessage, held separately so its listener can
        // still be removed after the field is cleared.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
