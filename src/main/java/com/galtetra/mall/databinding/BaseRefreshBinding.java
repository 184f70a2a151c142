/*
 * Abstract base for a refreshable list screen binding. It holds only the refresh layout,
 * RecyclerView, title bar and description view, and it declares no binding variables, so other
 * code drives these views directly.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class BaseRefreshBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    public final TextDrawable tvDesc;

    protected BaseRefreshBinding(Object bindingComponent, View root, int localFieldCount
            , SmartRefreshLayout refreshLayout
            , RecyclerView recyclerView
            , TitleBar titleBar
            , TextDrawable tvDesc
    ) {
        // localFieldCount is passed through to ViewDataBinding; RefreshBinding passes 0 because it
        // observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvDesc = tvDesc;
    }

}
