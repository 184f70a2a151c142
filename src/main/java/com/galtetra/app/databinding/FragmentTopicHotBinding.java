/*
 * Holds final references to a RecyclerView and a SmartRefreshLayout from one layout. No variables
 * are declared, and the subclass passes both views in, RecyclerView first.
 */
package com.galtetra.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTopicHotBinding extends ViewDataBinding {
    public final RecyclerView hotTopicRecycle;
    public final SmartRefreshLayout hotTopicRefresh;

    protected FragmentTopicHotBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView hotTopicRecycle, SmartRefreshLayout hotTopicRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotTopicRecycle = hotTopicRecycle;
        this.hotTopicRefresh = hotTopicRefresh;
    }
}
