/*
 * Exposes one image view and five text views of a dialog layout as public final fields, set once
 * by the protected constructor from views a subclass has found.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentDialogBinding extends ViewDataBinding {
    public final android.widget.ImageView ivChecker;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvLine;
    public final android.widget.TextView tvSure;
    public final android.widget.TextView tvTitle;

    /**
     * Subclasses follow this parameter order; TipsDialogBinding passes slots 3, 4, 2, 5, 6, 1 in
     * turn.
     */
    protected ContentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivChecker
        , android.widget.TextView tvCancel
        , android.widget.TextView tvContent
        , android.widget.TextView tvLine
        , android.widget.TextView tvSure
        , android.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChecker = ivChecker;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvLine = tvLine;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

}
