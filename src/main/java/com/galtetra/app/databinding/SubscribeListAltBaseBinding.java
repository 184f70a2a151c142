/*
 * Holds a subscription list screen's views: a title bar, a RecyclerView and a RelativeLayout that
 * contains an image and a text view. The views are kept as public final fields for screen code to
 * fill and toggle directly.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;

public abstract class SubscribeListAltBaseBinding extends ViewDataBinding {
    public final ImageView imgNull;
    public final RecyclerView recycleSubscribe;
    public final RelativeLayout rlNone;
    public final TitleBar titleBar;
    public final TextView tvContent;

    /**
     * The constructor only stores each view under its same-named field and passes the component,
     * root and local field count to ViewDataBinding.
     */
    protected SubscribeListAltBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgNull, RecyclerView recycleSubscribe, RelativeLayout rlNone, TitleBar titleBar, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.imgNull = imgNull;
        this.recycleSubscribe = recycleSubscribe;
        this.rlNone = rlNone;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
    }
}
