/*
 * Binds PayOrderActivity's two required views from the given root view: tv_goto_pay into tvGotoPay
 * and rv into mRecyclerView, each looked up and type-checked by Utils.findRequiredViewAsType.
 * unbind nulls both fields and clears the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.galtetra.mallcontroller.pay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
    private PayOrderActivity target;

    public PayOrderActivity_ViewBinding(PayOrderActivity payOrderActivity, View view) {
        this.target = payOrderActivity;
        payOrderActivity.tvGotoPay = Utils.findRequiredViewAsType(view, R.id.tv_goto_pay, "field 'tvGotoPay'", TextView.class);
        payOrderActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PayOrderActivity payOrderActivity = this.target;
        if (payOrderActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        payOrderActivity.tvGotoPay = null;
        payOrderActivity.mRecyclerView = null;
    }
}
