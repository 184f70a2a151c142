/*
 * Exposes a TitleBar and two TextViews of a checker layout as public final fields.
 * VerifyCheckerBinding passes them to the protected constructor, which stores each reference once.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleCheckerBinding extends ViewDataBinding {
    public final com.galtetra.daddylabbaselibrary.view.TitleBar titleBar;
    public final android.widget.TextView tvBeChecker;
    public final android.widget.TextView tvVerifyChecker;

    /**
     * VerifyCheckerBinding passes slots 1, 3, 2 in this order.
     */
    protected TitleCheckerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galtetra.daddylabbaselibrary.view.TitleBar titleBar
        , android.widget.TextView tvBeChecker
        , android.widget.TextView tvVerifyChecker
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvBeChecker = tvBeChecker;
        this.tvVerifyChecker = tvVerifyChecker;
    }

}
