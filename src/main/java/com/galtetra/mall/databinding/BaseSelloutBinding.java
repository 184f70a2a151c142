/*
 * Abstract base for a binding that exposes one RecyclerView as a final field and binds no
 * variables, so its adapter must be set by other code.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSelloutBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected BaseSelloutBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
