/*
 * Base binding for a layout whose only bound view is a HotAreaRoundedImageView, stored once by the
 * constructor in a public final field.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractHotAreaImageBinding extends ViewDataBinding {

    public final com.galtetra.mall.view.HotAreaRoundedImageView hotAreaImage;

    protected AbstractHotAreaImageBinding(Object bindingComponent, View root, int localFieldCount
        , com.galtetra.mall.view.HotAreaRoundedImageView hotAreaImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.hotAreaImage = hotAreaImage;
    }
}
