/*
 * Base binding for a layout with a single RoundedImageView, kept in a public final field that the
 * constructor sets once.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageBinding extends ViewDataBinding {

    public final com.galtetra.daddylabbaselibrary.view.RoundedImageView image;

    protected AbstractImageBinding(Object bindingComponent, View root, int localFieldCount
        , com.galtetra.daddylabbaselibrary.view.RoundedImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }
}
