/*
 * Exposes an ImageView and three TextDrawable views of a dialog layout as public final fields.
 * SmileDialogBinding finds them and passes them to the protected constructor, which stores each
 * reference once.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SmileBinding extends ViewDataBinding {
    public final android.widget.ImageView ivSmile;
    public final com.galtetra.daddylabbaselibrary.view.TextDrawable tvSubTitle;
    public final com.galtetra.daddylabbaselibrary.view.TextDrawable tvSuccess;
    public final com.galtetra.daddylabbaselibrary.view.TextDrawable tvTitle;

    /**
     * SmileDialogBinding passes slots 4, 2, 3, 1 in this order, so ivSmile is slot 4 and tvTitle
     * is slot 1.
     */
    protected SmileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSmile
        , com.galtetra.daddylabbaselibrary.view.TextDrawable tvSubTitle
        , com.galtetra.daddylabbaselibrary.view.TextDrawable tvSuccess
        , com.galtetra.daddylabbaselibrary.view.TextDrawable tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSmile = ivSmile;
        this.tvSubTitle = tvSubTitle;
        this.tvSuccess = tvSuccess;
        this.tvTitle = tvTitle;
    }

}
