/*
 * Exposes the refresh layout, recycler view and title bar of a list screen as public fields, so
 * callers reach these three views straight from the binding without looking them up.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class InspectListBinding extends ViewDataBinding {
    
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    
    public final TitleBar titleBar;

    /**
     * Passes the component, root and observed-field count to the base binding, then keeps the
     * three given views unchanged.
     */
    protected InspectListBinding(Object dataBindingComponent, View root, int localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TitleBar titleBar) {
        super(dataBindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
