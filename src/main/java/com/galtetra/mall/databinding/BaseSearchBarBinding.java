/*
 * Abstract base for a search bar binding: it exposes the back and search icons, the text input and
 * the search button text as final fields, and it has no bound variables.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSearchBarBinding extends ViewDataBinding {
    /**
     * SearchBarBinding never writes to this EditText, so its content is whatever was typed or set
     * by other code.
     */
    public final EditText etSearch;
    public final ImageView ivBack;
    public final ImageView ivSearch;
    public final TextView tvSearch;

    protected BaseSearchBarBinding(Object bindingComponent, View root, int localFieldCount
            , EditText etSearch
            , ImageView ivBack
            , ImageView ivSearch
            , TextView tvSearch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.tvSearch = tvSearch;
    }

}
