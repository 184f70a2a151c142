/*
 * Abstract holder for a RecyclerView and a SmartRefreshLayout, each set once through the
 * constructor. The list comes first in the argument order.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {
    public final RecyclerView rvContent;
    public final SmartRefreshLayout refreshLayout;

    protected RefreshRecyclerBinding(Object _bindingComponent, View root, int _localFieldCount
            , RecyclerView rvContent, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, root, _localFieldCount);
        this.rvContent = rvContent;
        this.refreshLayout = refreshLayout;
    }

}
