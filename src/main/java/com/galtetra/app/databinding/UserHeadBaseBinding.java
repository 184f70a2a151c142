/*
 * Base binding for a user header that exposes only a background image and a header container, both
 * fixed at construction.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class UserHeadBaseBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final LinearLayout headContainer;

    protected UserHeadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backgroundImage, LinearLayout headContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.headContainer = headContainer;
    }
}
