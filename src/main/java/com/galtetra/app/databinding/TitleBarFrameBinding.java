/*
 * Exposes the pager and title bar of its layout as final fields. It declares no bindable
 * variables, so the subclass only tracks whether a refresh is pending.
 */
package com.galtetra.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtetra.daddylabbaselibrary.view.TitleBar;

public abstract class TitleBarFrameBinding extends ViewDataBinding {

    public final ViewPager viewPager;

    public final TitleBar titleBar;

    protected TitleBarFrameBinding(Object bindingComponent, View root, int localFieldCount
            , ViewPager viewPager
            , TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.titleBar = titleBar;
    }

}
