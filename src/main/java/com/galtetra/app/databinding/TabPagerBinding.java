/*
 * Base for layouts that hold a TabLayout, a title bar and a ViewPager. The protected constructor
 * stores the three views once in public final fields and passes localFieldCount on to
 * ViewDataBinding. Subclasses must supply the views in that parameter order.
 */
package com.galtetra.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final TitleBar titleBar;
    public final ViewPager viewPager;

    protected TabPagerBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, TitleBar titleBar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
