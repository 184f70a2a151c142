/*
 * Base binding for a layout whose only bound view is a Banner; the constructor stores that view in
 * a public final field for callers to use.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBannerBinding extends ViewDataBinding {

    public final com.youth.banner.Banner banner;

    protected AbstractBannerBinding(Object bindingComponent, View root, int localFieldCount
        , com.youth.banner.Banner banner
    ) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
    }
}
