/*
 * Butter Knife binder for DynamicOtherFragment. The constructor assigns the required RecyclerView
 * with id rv_content from the given view to the fragment's mRecyclerView. unbind clears that field
 * and the target, so calling unbind twice throws.
 */
package com.galtetra.ugccontroller.newmine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class DynamicOtherFragment_ViewBinding implements Unbinder {
    private DynamicOtherFragment target;

    public DynamicOtherFragment_ViewBinding(DynamicOtherFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        DynamicOtherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
