/*
 * Abstract holder for a layout's root FrameLayout and one child view. Both are fixed at
 * construction, so subclasses such as FrameOverlayBinding supply only the view lookup and the
 * rebind lifecycle.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final View contentView;


    protected FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameContainer
            , View contentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.contentView = contentView;
    }
}
