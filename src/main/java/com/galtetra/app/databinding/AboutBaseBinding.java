/*
 * Holds typed references to the views of one layout: five row containers, a TitleBar and four text
 * views. It also keeps a click listener slot named presenter. A concrete subclass passes the views
 * in through the constructor and decides how setPresenter stores and applies the listener.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.TitleBar;

public abstract class AboutBaseBinding extends ViewDataBinding {
    public final RelativeLayout firstRowLayout;
    public final RelativeLayout secondRowLayout;
    public final RelativeLayout thirdRowLayout;
    public final RelativeLayout fourthRowLayout;
    public final RelativeLayout fifthRowLayout;
    public final TitleBar titleBar;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView tvVersionName;

    /**
     * Set only through setPresenter, which subclasses implement; it stays null until a subclass
     * assigns it.
     */
    protected ViewClickListener presenter;

    /**
     * Hands the binding component, root view and observed-field count to ViewDataBinding. Each
     * view argument is kept as given, and the fields are final, so the references never change
     * after construction.
     */
    protected AboutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout firstRowLayout, RelativeLayout secondRowLayout, RelativeLayout thirdRowLayout, RelativeLayout fourthRowLayout, RelativeLayout fifthRowLayout, TitleBar titleBar, TextView firstText, TextView secondText, TextView thirdText, TextView tvVersionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthRowLayout = fourthRowLayout;
        this.fifthRowLayout = fifthRowLayout;
        this.titleBar = titleBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.tvVersionName = tvVersionName;
    }

    public abstract void setPresenter(ViewClickListener presenter);
}
