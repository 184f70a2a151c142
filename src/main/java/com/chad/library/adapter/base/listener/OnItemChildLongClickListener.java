package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The return value reports whether the long click on a child view was consumed.
 */
public interface OnItemChildLongClickListener {

    /**
     * callback method to be invoked when an item in this view has been long-clicked
     *
     * @param adapter  BaseQuickAdapter
     * @param view     The view whihin the ItemView that was long-clicked
     * @param position The position of the view int the adapter
     * @return true if the callback consumed the long click ,false otherwise
     */
    boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
