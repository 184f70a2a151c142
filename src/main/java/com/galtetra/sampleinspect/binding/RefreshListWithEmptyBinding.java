/*
 * Exposes a SmartRefreshLayout, a RecyclerView, a TitleBar and a TextView of a refreshable list
 * layout as public final fields. A subclass such as RightsListBinding finds them and passes them
 * to the protected constructor, which stores each reference once.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListWithEmptyBinding extends ViewDataBinding {
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.galtetra.daddylabbaselibrary.view.TitleBar titleBar;
    public final android.widget.TextView tvNoData;

    /**
     * RightsListBinding passes slots 2, 3, 1, 4 in this order.
     */
    protected RefreshListWithEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.galtetra.daddylabbaselibrary.view.TitleBar titleBar
        , android.widget.TextView tvNoData
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvNoData = tvNoData;
    }

}
