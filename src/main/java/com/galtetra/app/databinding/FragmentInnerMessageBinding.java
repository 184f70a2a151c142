/*
 * Holds final references to eight views of one layout, including a SmartRefreshLayout, a
 * RecyclerView and two TextDrawable views. No binding variables are declared, so a subclass only
 * supplies the views.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class FragmentInnerMessageBinding extends ViewDataBinding {
    public final ImageView imgNull;
    public final LinearLayout llNull;
    public final RelativeLayout rlStatus;
    public final RecyclerView rvMall;
    public final SmartRefreshLayout smartRefresh;
    public final TextDrawable tvClearUnread;
    public final TextView tvContent;
    public final TextDrawable tvUnread;

    /**
     * FragmentInnerMessageBindingImpl passes the views in exactly this order. tvClearUnread and
     * tvUnread share a type, so swapping them would compile and bind the wrong views.
     */
    protected FragmentInnerMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgNull, LinearLayout llNull, RelativeLayout rlStatus, RecyclerView rvMall, SmartRefreshLayout smartRefresh, TextDrawable tvClearUnread, TextView tvContent, TextDrawable tvUnread) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNull = imgNull;
        this.llNull = llNull;
        this.rlStatus = rlStatus;
        this.rvMall = rvMall;
        this.smartRefresh = smartRefresh;
        this.tvClearUnread = tvClearUnread;
        this.tvContent = tvContent;
        this.tvUnread = tvUnread;
    }
}
