/*
 * Holds a subscription list screen's views: a title bar, a RecyclerView and a RelativeLayout
 * containing an image and a text view. The views are kept as public final fields so screen code
 * can fill the list and toggle the layout directly.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;

public abstract class SubscribeListBaseBinding extends ViewDataBinding {
    public final ImageView imgNull;
    public final RecyclerView recycleSubscribe;
    public final RelativeLayout rlNone;
    public final TitleBar titleBar;
    public final TextView tvContent;

    /**
     * The constructor stores each view in the field of the same name, after ViewDataBinding
     * receives the component, root and local field count.
     */
    protected SubscribeListBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgNull, RecyclerView recycleSubscribe, RelativeLayout rlNone, TitleBar titleBar, TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.imgNull = imgNull;
        this.recycleSubscribe = recycleSubscribe;
        this.rlNone = rlNone;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
    }
}
