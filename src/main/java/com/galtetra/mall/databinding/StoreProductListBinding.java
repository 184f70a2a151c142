/*
 * Abstract base for a store section's binding, exposing a product recycler view and a store name
 * text view. A subclass supplies them after looking them up in its layout.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * No bound variables are declared here, so subclasses have no data setters to implement.
 */
public abstract class StoreProductListBinding extends ViewDataBinding {
    public final RecyclerView productList;
    public final TextView storeName;

    protected StoreProductListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView productList, TextView storeName) {
        super(bindingComponent, root, localFieldCount);
        this.productList = productList;
        this.storeName = storeName;
    }

}
