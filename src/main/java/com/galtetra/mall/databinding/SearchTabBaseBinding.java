/*
 * Abstract holder for eleven views of a tabbed search layout, including a CustomSlidingTabLayout,
 * a ViewPager, an EditText and two FrameLayouts, plus a ViewClickListener kept in mClickHandler.
 * setHandler is abstract so callers can supply the handler through this type, while the concrete
 * binding attaches the click listeners.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;

public abstract class SearchTabBaseBinding extends ViewDataBinding {
    public final CustomSlidingTabLayout tabLayout;
    public final EditText etSearch;
    public final BigAreaImageView bigImage;
    public final LinearLayout llMain;
    public final LinearLayout llTitleBar;
    public final TextView tvSearchAction;
    public final FrameLayout frameContent;
    public final FrameLayout frameMask;
    public final ImageView imageSearch;
    /**
     * Typed as a plain View, so any view type can fill this slot.
     */
    public final View divider;
    public final ViewPager vpOrderType;
    /**
     * SearchTabPageBinding's setHandler stores the handler here, and its onItemClick reads it
     * again on each click.
     */
    protected ViewClickListener mClickHandler;

    /**
     * Parameter order differs from field order. Same-typed neighbours such as frameContent and
     * frameMask, or llMain and llTitleBar, still compile if swapped, so a subclass must match
     * positions exactly.
     */
    protected SearchTabBaseBinding(Object _bindingComponent, View root, int _localFieldCount,
                                   CustomSlidingTabLayout tabLayout,
                                   EditText etSearch, FrameLayout frameContent, FrameLayout frameMask,
                                   ImageView imageSearch, BigAreaImageView bigImage,
                                   View divider, LinearLayout llMain, LinearLayout llTitleBar,
                                   TextView tvSearchAction, ViewPager vpOrderType) {
        super(_bindingComponent, root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.etSearch = etSearch;
        this.frameContent = frameContent;
        this.frameMask = frameMask;
        this.imageSearch = imageSearch;
        this.bigImage = bigImage;
        this.divider = divider;
        this.llMain = llMain;
        this.llTitleBar = llTitleBar;
        this.tvSearchAction = tvSearchAction;
        this.vpOrderType = vpOrderType;
    }

    public abstract void setHandler(ViewClickListener handler);
}
