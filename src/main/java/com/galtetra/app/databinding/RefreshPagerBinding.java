/*
 * Base for layouts that hold a SmartRefreshLayout, a title bar and a VerticalViewpager. The
 * protected constructor stores the three views once in public final fields.
 * RefreshVerticalPagerBinding supplies them in the order refresh layout, title bar, pager.
 */
package com.galtetra.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.daddylabbaselibrary.view.VerticalViewpager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RefreshPagerBinding extends ViewDataBinding {

    public final SmartRefreshLayout refreshLayout;
    public final TitleBar titleBar;
    public final VerticalViewpager viewPager;

    protected RefreshPagerBinding(Object bindingComponent, View root, int localFieldCount, SmartRefreshLayout refreshLayout, TitleBar titleBar, VerticalViewpager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
