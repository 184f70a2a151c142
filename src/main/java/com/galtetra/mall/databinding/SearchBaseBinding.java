/*
 * Abstract holder for a search layout's seven views and a ViewClickListener kept in mHandler.
 * setHandler is abstract so callers can supply the handler through this type, while the concrete
 * binding decides how clicks reach it.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.BigAreaImageView;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final EditText etComment;
    public final BigAreaImageView bigImage;
    public final LinearLayout llTitleBar;
    public final TextView tvAction;
    public final FrameLayout frameContent;
    public final FrameLayout frameMask;
    public final ImageView ivSearch;
    /**
     * Null until a subclass's setHandler stores one; SearchFragmentBinding reads it at click time.
     */
    protected ViewClickListener mHandler;

    /**
     * Parameter order differs from field order. frameContent and frameMask are adjacent
     * FrameLayouts, so swapping them still compiles; a subclass must pass each by position.
     */
    protected SearchBaseBinding(Object _bindingComponent, View root, int _localFieldCount,
                                EditText etComment, FrameLayout frameContent, FrameLayout frameMask,
                                ImageView ivSearch,BigAreaImageView bigImage, LinearLayout llTitleBar, TextView tvAction) {
        super(_bindingComponent, root, _localFieldCount);
        this.etComment = etComment;
        this.frameContent = frameContent;
        this.frameMask = frameMask;
        this.ivSearch = ivSearch;
        this.bigImage = bigImage;
        this.llTitleBar = llTitleBar;
        this.tvAction = tvAction;
    }

    public abstract void setHandler(ViewClickListener handler);
}
