/*
 * Abstract base for a list page binding: it holds a title bar, a refreshable RecyclerView and
 * their surrounding layouts as final view fields, each set once by the constructor. It also
 * declares a ViewClickListener presenter variable, which is passed in through setPresenter.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseListPageBinding extends ViewDataBinding {
    public final FrameLayout flContainer;
    public final LinearLayout layoutRoot;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView tvDesc;
    public final TitleBar titleBar;
    /**
     * This field is protected so a concrete binding can read it while binding. It is null until
     * setPresenter assigns it.
     */
    protected ViewClickListener mPresenter;

    protected BaseListPageBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout flContainer
            , LinearLayout layoutRoot
            , SmartRefreshLayout refreshLayout
            , RecyclerView recyclerView
            , TextView tvDesc
            , TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.layoutRoot = layoutRoot;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvDesc = tvDesc;
        this.titleBar = titleBar;
    }

    /**
     * No body is given here, so each concrete binding decides how the presenter reaches its views.
     */
    public abstract void setPresenter(ViewClickListener presenter);

}
