/*
 * Holds final references to a root LinearLayout, a TabLayout and a ViewPager.
 * FragmentMessageBinding supplies all three from its bindings array, and no binding variables are
 * declared.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MessageFragmentBinding extends ViewDataBinding {
    public final LinearLayout llRoot;
    public final TabLayout tabLayout;
    public final ViewPager vpContent;

    protected MessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRoot, TabLayout tabLayout, ViewPager vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.tabLayout = tabLayout;
        this.vpContent = vpContent;
    }
}
