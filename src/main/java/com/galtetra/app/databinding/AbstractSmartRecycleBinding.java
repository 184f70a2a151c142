/*
 * Base binding that exposes a pull-to-refresh layout and a RecyclerView as final fields, set once
 * by the constructor from views a subclass has already located.
 */
package com.galtetra.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractSmartRecycleBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    /**
     * The int is the count of observable local fields handed to ViewDataBinding; the subclass here
     * passes 0.
     */
    protected AbstractSmartRecycleBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
