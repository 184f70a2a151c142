/*
 * Butter Knife binder for DynamicFragment. The constructor sets mRecyclerView to the required
 * RecyclerView with id rv_content in the given view. unbind sets that field back to null, and a
 * second unbind call throws because target is already cleared.
 */
package com.galtetra.ugccontroller.newmine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    }


    @Override
    public void unbind() {
        DynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
