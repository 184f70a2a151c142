/*
 * Abstract binding with one String variable, text, which StringVariableBindingImpl shows in a
 * TextView on the next pass.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringVariableBinding extends ViewDataBinding {
    protected String text;

    protected StringVariableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(String str);
}
