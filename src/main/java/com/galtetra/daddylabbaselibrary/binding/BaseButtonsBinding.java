/*
 * Declares the five buttons and the click listener of a data-bound button layout. ButtonsBinding
 * fills the buttons and reads the listener when a button is clicked.
 */
package com.galtetra.daddylabbaselibrary.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;

public abstract class BaseButtonsBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    /**
     * Set through setVariable in ButtonsBinding. It stays null until then, and clicks are dropped
     * while it is null.
     */
    protected ViewClickListener listener;

    protected BaseButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
    }
}
