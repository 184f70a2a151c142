/*
 * Holds the four buttons of a button-list layout and a click handler slot; the subclass maps the
 * views, passes them to this constructor and implements setHandler to store the handler and
 * schedule a rebind.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    public final android.widget.Button btnFirst;
    public final android.widget.Button btnSecond;
    public final android.widget.Button btnThird;
    public final android.widget.Button btnFourth;
    // variables
    protected ViewClickListener mHandler;

    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnFirst
        , android.widget.Button btnSecond
        , android.widget.Button btnThird
        , android.widget.Button btnFourth
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.btnFourth = btnFourth;
    }
    public abstract void setHandler(ViewClickListener handler);
}
