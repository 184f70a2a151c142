/*
 * Binds BuyTogetherDetailActivity's RecyclerView field to the rv_content view of the source layout
 * and clears it on unbind, which throws if called a second time.
 */
package com.galtetra.mallcontroller.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class BuyTogetherDetailActivity_ViewBinding implements Unbinder {
    private BuyTogetherDetailActivity target;

    public BuyTogetherDetailActivity_ViewBinding(BuyTogetherDetailActivity target, View source) {
        this.target = target;

        // Throws at bind time if the layout has no rv_content view or that view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BuyTogetherDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
