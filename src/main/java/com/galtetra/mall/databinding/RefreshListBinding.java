/*
 * Abstract holder for a TitleBar, a SmartRefreshLayout and a RecyclerView, each fixed once at
 * construction.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvContent;
    public final TitleBar titleBar;

    /**
     * Arguments come in the order refreshLayout, rvContent, titleBar; RefreshListTitleBinding
     * fills them from slots 2, 3 and 1.
     */
    protected RefreshListBinding(Object _bindingComponent, View root, int _localFieldCount
            , SmartRefreshLayout refreshLayout, RecyclerView rvContent, TitleBar titleBar) {
        super(_bindingComponent, root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
    }

}
