/*
 * Abstract binding for a screen made of a TitleBar and a RecyclerView; IndustryListBinding passes
 * both views in, and callers reach them through these public fields.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;

public abstract class TitleRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;

    protected TitleRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
