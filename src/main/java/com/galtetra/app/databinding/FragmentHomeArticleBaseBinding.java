/*
 * Holds final references to seven views of one layout, ranging from a TabLayout, a
 * SmartRefreshLayout and a RecyclerView to plain image, text and linear-layout views. No binding
 * variables are declared, so a subclass only supplies the views, in constructor order.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeArticleBaseBinding extends ViewDataBinding {
    public final ImageView imgNull;
    public final ImageView ivDown;
    public final LinearLayout llNull;
    public final SmartRefreshLayout smartRefresh;
    public final RecyclerView recyclerView;
    public final TabLayout tabArticleType;
    public final TextView tvContent;
    
    /**
     * Two parameters are ImageViews, so swapping imgNull and ivDown would compile and bind the
     * wrong views; callers must follow this exact order.
     */
    protected FragmentHomeArticleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgNull, ImageView ivDown, LinearLayout llNull, SmartRefreshLayout smartRefresh, RecyclerView recyclerView, TabLayout tabArticleType, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNull = imgNull;
        this.ivDown = ivDown;
        this.llNull = llNull;
        this.smartRefresh = smartRefresh;
        this.recyclerView = recyclerView;
        this.tabArticleType = tabArticleType;
        this.tvContent = tvContent;
    }
}
