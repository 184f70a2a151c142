/*
 * Declares the close icon, selection list and title view of a report-reason picker layout, filled
 * by ReportSelectBinding.
 */
package com.galtetra.daddylabbaselibrary.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class BaseReportSelectBinding extends ViewDataBinding {

    public final ImageView closeImage;
    public final RecyclerView selectList;
    public final TextDrawable titleView;

    /**
     * The title is typed as TextDrawable, so the view found for it must be that class, or the cast
     * in ReportSelectBinding fails with ClassCastException.
     */
    protected BaseReportSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeImage, RecyclerView selectList, TextDrawable titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.selectList = selectList;
        this.titleView = titleView;
    }

}
