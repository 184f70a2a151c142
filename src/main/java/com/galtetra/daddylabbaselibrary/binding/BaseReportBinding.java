/*
 * Declares the views of a report form layout as public final fields that ReportBinding fills from
 * the inflated view tree. These are the text input, close icon, photo list, title, counters,
 * reason and submit text.
 */
package com.galtetra.daddylabbaselibrary.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class BaseReportBinding extends ViewDataBinding {

    public final EditText editText;
    public final ImageView closeImage;
    public final RecyclerView photoList;
    public final TextView titleView;
    public final TextView contentCountText;
    public final TextDrawable textDrawable;
    public final TextView imageCountText;
    public final TextView reasonText;
    public final TextView submitText;

    /**
     * The arguments follow a different order from the field declarations, with textDrawable last.
     * Callers such as ReportBinding must pass views in this parameter order.
     */
    protected BaseReportBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, ImageView closeImage, RecyclerView photoList, TextView titleView, TextView contentCountText, TextView imageCountText, TextView reasonText, TextView submitText, TextDrawable textDrawable) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.closeImage = closeImage;
        this.photoList = photoList;
        this.titleView = titleView;
        this.contentCountText = contentCountText;
        this.imageCountText = imageCountText;
        this.reasonText = reasonText;
        this.submitText = submitText;
        this.textDrawable = textDrawable;
    }

}
