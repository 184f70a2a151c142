/*
 * Exposes a single FrameLayout, flContainer; no binding variables are declared, so a subclass only
 * passes the view in.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityYouzanBaseBinding extends ViewDataBinding {
    public final FrameLayout flContainer;

    protected ActivityYouzanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
    }
}
