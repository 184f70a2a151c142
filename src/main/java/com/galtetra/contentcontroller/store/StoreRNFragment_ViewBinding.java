/*
 * Connects StoreRNFragment's wrapper layout to the fragment. The constructor stores four views in
 * the fragment's fields and routes clicks on the cart, banner action, category and search views to
 * its onViewClicked(View). It keeps those four clickable views here so that unbind can detach
 * their listeners after clearing the fragment fields. unbind may be called only once.
 */
package com.galtetra.contentcontroller.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreRNFragment_ViewBinding implements Unbinder {
    private StoreRNFragment target;

    /**
     * Only the cart view is also a fragment field. The other three are bound just for clicks, so
     * these fields are this binder's only references to them.
     */
    private View bannerActionView;
    private View searchView;
    private View classifyView;
    private View cartView;

    /**
     * A missing id, or a view of the wrong class, makes the lookup throw, so the wrapper layout
     * must contain every id used here.
     */
    public StoreRNFragment_ViewBinding(StoreRNFragment target, View source) {
        this.target = target;

        View view;
        target.mDlDrawer = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.dl_drawer, "field 'mDlDrawer'", LinearLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.iv_cart, "field 'ivCart' and method 'onViewClicked'");
        target.ivCart = Utils.castView(view, com.galtetra.app.R.id.iv_cart, "field 'ivCart'", ImageView.class);
        cartView = view;
        // The listener captures the fragment, and its debouncing base drops a click that follows
        // another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRoot = Utils.findRequiredViewAsType(source, com.galtetra.app.R.id.fl_root, "field 'mRoot'", FrameLayout.class);
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.iv_banner_action, "method 'onViewClicked'");
        bannerActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.iv_classify, "method 'onViewClicked'");
        classifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.galtetra.app.R.id.et_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StoreRNFragment target = this.target;
        // A null target means unbind already ran. this.target is cleared right after the check, so
        // a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDlDrawer = null;
        target.flContainer = null;
        target.ivCart = null;
        target.mRoot = null;

        // Removing the listeners breaks the reference that each view holds, through its anonymous
        // listener, back to the fragment.
        cartView.setOnClickListener(null);
        cartView = null;
        bannerActionView.setOnClickListener(null);
        bannerActionView = null;
        classifyView.setOnClickListener(null);
        classifyView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
