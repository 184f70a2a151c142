/*
 * Holds typed references to the main content screen's views: app bar, coordinator, tab strip,
 * collapsing toolbar, toolbar, divider view and pager. It also holds three bindings for included
 * layouts. The constructor only stores these references and registers each included binding as
 * contained by this one. All rebinding logic, including what happens when a handler is set, lives
 * in a subclass.
 */
package com.galtetra.app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.CustomSlidingTabLayout;
import com.galtetra.ugcview.CustomCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class MainContentBinding extends ViewDataBinding {

    public final AppBarLayout appbarLayout;

    public final CustomCoordinatorLayout coordinatorLayout;

    public final CustomSlidingTabLayout tabLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * This included binding receives the handler as its item when the subclass executes bindings.
     */
    public final ToolItemBaseBinding layoutBackground;

    public final LayoutUserinfoOpenBinding layoutUserinfoOpen;

    public final UserHeadBaseBinding layoutUserinfoClose;

    public final Toolbar toolbar;

    public final View viewLine;

    public final ViewPager viewPager;

    /**
     * Click handler shared with the included bindings. Only the subclass's setHandler writes it,
     * and it is read each time bindings execute.
     */
    protected ViewClickListener mHandler;

    protected MainContentBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appbarLayout
            , CustomCoordinatorLayout coordinatorLayout
            , CustomSlidingTabLayout tabLayout
            , CollapsingToolbarLayout collapsingToolbar
            , ToolItemBaseBinding layoutBackground
            , LayoutUserinfoOpenBinding layoutUserinfoOpen
            , UserHeadBaseBinding layoutUserinfoClose
            , Toolbar toolbar
            , View viewLine
            , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appbarLayout = appbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.layoutBackground = layoutBackground;
        // Each included binding is registered as contained right after it is stored, which links
        // it to this binding as its container. The three calls cover exactly the three binding
        // fields.
        setContainedBinding(this.layoutBackground);
        this.layoutUserinfoOpen = layoutUserinfoOpen;
        setContainedBinding(this.layoutUserinfoOpen);
        this.layoutUserinfoClose = layoutUserinfoClose;
        setContainedBinding(this.layoutUserinfoClose);
        this.toolbar = toolbar;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }

    /**
     * Abstract so the concrete class can record the handler, flag it dirty and schedule a rebind.
     */
    public abstract void setHandler(ViewClickListener Handler);

}
