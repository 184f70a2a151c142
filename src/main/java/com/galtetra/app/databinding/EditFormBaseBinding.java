/*
 * Holds a two-part edit form: each part has an input, a clear button, a container and a label,
 * plus a shared counter text view. The count and text values are kept here, and subclasses decide
 * through setCount and setText how they drive the views.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditFormBaseBinding extends ViewDataBinding {
    public final TextView counter;
    public final LinearLayout containerFirst;
    public final LinearLayout containerSecond;
    /**
     * Chooses which part is shown; EditFormBinding shows the first container for 2 and the second
     * for 3.
     */
    protected Integer count;
    public final ImageView clearFirst;
    public final ImageView clearSecond;
    public final EditText inputFirst;
    public final EditText inputSecond;
    public final TextView labelFirst;
    public final TextView labelSecond;
    /**
     * The value shown in both inputs; null is treated as empty by EditFormBinding.
     */
    protected String text;

    public abstract void setCount(Integer num);

    public abstract void setText(String str);

    /**
     * The parameter named linearLayout becomes containerFirst; the other views are stored under
     * their own parameter names.
     */
    protected EditFormBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText inputFirst, EditText inputSecond, ImageView clearFirst, ImageView clearSecond, LinearLayout linearLayout, LinearLayout containerSecond, TextView labelFirst, TextView labelSecond, TextView counter) {
        super(bindingComponent, root, localFieldCount);
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.clearFirst = clearFirst;
        this.clearSecond = clearSecond;
        this.containerFirst = linearLayout;
        this.containerSecond = containerSecond;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.counter = counter;
    }
}
