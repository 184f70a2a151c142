/*
 * Holds final references to five views of one layout, plus a ViewClickListener named handler.
 * FragmentHomeBinding supplies the views and forwards clicks on rlTop to whatever handler
 * setHandler was last given.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.VerticalSwitchTextView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class FragmentHomeBaseBinding extends ViewDataBinding {
    public final FrameLayout flContainer;
    public final RelativeLayout rlTop;
    public final LinearLayout llTabs;
    public final VerticalSwitchTextView tvSearch;
    public final TextDrawable tvTabRedPoint;

    /**
     * May be null, in which case FragmentHomeBinding.onItemClick ignores clicks.
     */
    protected ViewClickListener handler;

    protected FragmentHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, RelativeLayout rlTop, LinearLayout llTabs, VerticalSwitchTextView tvSearch, TextDrawable tvTabRedPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.rlTop = rlTop;
        this.llTabs = llTabs;
        this.tvSearch = tvSearch;
        this.tvTabRedPoint = tvTabRedPoint;
    }

    /**
     * Implementations store the handler and schedule a rebind; the new handler applies from the
     * next click.
     */
    public abstract void setHandler(ViewClickListener handler);
}
