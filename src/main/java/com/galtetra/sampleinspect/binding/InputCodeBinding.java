/*
 * Exposes an EditText, four TextViews and a TextDrawable title of a code-entry dialog layout as
 * public final fields, each set once by the protected constructor.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InputCodeBinding extends ViewDataBinding {
    public final android.widget.EditText edtCode;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvErrorTips;
    public final android.widget.TextView tvLine;
    public final android.widget.TextView tvSure;
    public final com.galtetra.daddylabbaselibrary.view.TextDrawable tvTitle;

    /**
     * InputCodeDialogBinding passes slots 2, 4, 3, 5, 6, 1 in this order, so edtCode is slot 2 and
     * tvTitle is slot 1.
     */
    protected InputCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText edtCode
        , android.widget.TextView tvCancel
        , android.widget.TextView tvErrorTips
        , android.widget.TextView tvLine
        , android.widget.TextView tvSure
        , com.galtetra.daddylabbaselibrary.view.TextDrawable tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtCode = edtCode;
        this.tvCancel = tvCancel;
        this.tvErrorTips = tvErrorTips;
        this.tvLine = tvLine;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

}
