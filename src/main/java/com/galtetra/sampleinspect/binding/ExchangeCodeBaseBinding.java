/*
 * An abstract ViewDataBinding for a rights row: a subclass hands the row's views to the
 * constructor, which stores each one as a public final field, so code can reach them directly
 * instead of looking them up.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of one row of the officer's rights list.
 */
public abstract class ExchangeCodeBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView ivRight;
    public final android.widget.TextView tvChangeCode;
    public final android.widget.TextView tvCopy;
    public final android.widget.TextView tvExchange;
    public final android.widget.TextView tvRightTime;
    public final android.widget.TextView tvTitle;
    public final android.view.View vLineBottom;

    protected ExchangeCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivRight
        , android.widget.TextView tvChangeCode
        , android.widget.TextView tvCopy
        , android.widget.TextView tvExchange
        , android.widget.TextView tvRightTime
        , android.widget.TextView tvTitle
        , android.view.View vLineBottom
        ) {
        // ViewDataBinding must receive the binding component, root view and local field count
        // first; the view fields are set after that, once, and never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRight = ivRight;
        this.tvChangeCode = tvChangeCode;
        this.tvCopy = tvCopy;
        this.tvExchange = tvExchange;
        this.tvRightTime = tvRightTime;
        this.tvTitle = tvTitle;
        this.vLineBottom = vLineBottom;
    }
}
