package com.galtetra.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.TitleBar;

/**
 * Binding base for a layout with five rows, a title bar and four text views. Subclasses must pass
 * the views in this constructor order.
 */
public abstract class AboutBaseBinding extends ViewDataBinding {
    public final RelativeLayout rlFirst;
    public final RelativeLayout rlSecond;
    public final RelativeLayout rlThird;
    public final RelativeLayout rlFourth;
    public final RelativeLayout rlFifth;
    public final TitleBar titleBar;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    public final TextView tvFourth;

    protected ViewClickListener handler;

    protected AboutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rlFirst, RelativeLayout rlSecond, RelativeLayout rlThird, RelativeLayout rlFourth, RelativeLayout rlFifth, TitleBar titleBar, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlFirst = rlFirst;
        this.rlSecond = rlSecond;
        this.rlThird = rlThird;
        this.rlFourth = rlFourth;
        this.rlFifth = rlFifth;
        this.titleBar = titleBar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
    }

    /**
     * Subclasses decide how the handler reaches the views. The field is protected so they can read
     * it each time a click arrives.
     */
    public abstract void setHandler(ViewClickListener handler);
}
