/*
 * Base binding for a search bar layout: it exposes the switching text view, the back and search
 * buttons, and three enclosing layouts as public final fields set once by the constructor. It
 * declares no data variables, so a subclass only has to locate the views and pass them in.
 */
package com.galtetra.mall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSearchBarBinding extends ViewDataBinding {

    public final com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView searchSwitcher;
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView searchButton;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout searchLayout;
    public final android.widget.RelativeLayout searchTextLayout;

    /**
     * Arguments come in the order the subclass casts its binding slots; in
     * AbstractSearchBarBindingImpl rootLayout is slot 0, the layout's root.
     */
    protected AbstractSearchBarBinding(Object bindingComponent, View root, int localFieldCount
        , com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView searchSwitcher
        , android.widget.ImageView backButton
        , android.widget.ImageView searchButton
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout searchLayout
        , android.widget.RelativeLayout searchTextLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchSwitcher = searchSwitcher;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.rootLayout = rootLayout;
        this.searchLayout = searchLayout;
        this.searchTextLayout = searchTextLayout;
    }
}
