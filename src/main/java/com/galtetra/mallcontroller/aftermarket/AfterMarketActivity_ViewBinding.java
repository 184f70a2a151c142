/*
 * Looks up AfterMarketActivity's three bound views by id in the source view and assigns them to
 * its fields; unbind nulls them again. Utils.findRequiredViewAsType throws if an id is missing or
 * the view has another type.
 */
package com.galtetra.mallcontroller.aftermarket;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AfterMarketActivity_ViewBinding implements Unbinder {
    private AfterMarketActivity target;

    public AfterMarketActivity_ViewBinding(AfterMarketActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.rlNoorder = Utils.findRequiredViewAsType(source, R.id.rl_noorder, "field 'rlNoorder'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AfterMarketActivity target = this.target;
        // unbind works once: the first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
        target.rlNoorder = null;
    }
}
