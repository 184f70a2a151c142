/*
 * Holds ten view references for one layout: a VerticalSwitchTextView, three ImageViews, two
 * LinearLayouts, a RelativeLayout, a SmartRefreshLayout, a VerticalTabLayout and a
 * VerticalViewpager. It declares no variables and only stores the views it receives. A subclass
 * finds them in the inflated layout and passes them to the constructor, after which each final
 * reference stays fixed.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView;
import com.galtetra.daddylabbaselibrary.view.VerticalViewpager;
import com.galtetra.mall.view.VerticalTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class CategoryLayoutBinding extends ViewDataBinding {
    public final VerticalSwitchTextView editComment;
    public final ImageView imageSearch;
    public final ImageView ivBack;
    public final ImageView ivServer;
    public final LinearLayout llRoot;
    public final LinearLayout llSearch;
    public final SmartRefreshLayout refreshLayout;
    public final RelativeLayout rlSearchText;
    public final VerticalTabLayout verticalTab;
    public final VerticalViewpager vpParent;

    /**
     * Arguments follow the field order. Three ImageViews and two LinearLayouts sit side by side,
     * so swapped arguments of the same type still compile; a subclass must match each view to its
     * parameter by position.
     */
    protected CategoryLayoutBinding(Object _bindingComponent, View root, int _localFieldCount,
                                    VerticalSwitchTextView editComment, ImageView imageSearch, ImageView ivBack,
                                    ImageView ivServer, LinearLayout llRoot, LinearLayout llSearch,
                                    SmartRefreshLayout refreshLayout, RelativeLayout rlSearchText,
                                    VerticalTabLayout verticalTab, VerticalViewpager vpParent) {
        // _localFieldCount is how many observable fields the base binding tracks;
        // SearchCategoryBinding passes 0.
        super(_bindingComponent, root, _localFieldCount);
        this.editComment = editComment;
        this.imageSearch = imageSearch;
        this.ivBack = ivBack;
        this.ivServer = ivServer;
        this.llRoot = llRoot;
        this.llSearch = llSearch;
        this.refreshLayout = refreshLayout;
        this.rlSearchText = rlSearchText;
        this.verticalTab = verticalTab;
        this.vpParent = vpParent;
    }
}
