/*
 * Base binding for a billboard screen that carries no data variables. It only hands out final
 * references to the scroll container, the list, the top and arrow images, three TextDrawable
 * labels, the bottom row and two text views, all of which a subclass locates and passes in.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class BillBoardBaseBinding extends ViewDataBinding {
    public final ImageView arrowImage;
    public final LinearLayout bottomLayout;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final TextDrawable articleDrawable;
    public final TextDrawable articleLabelDrawable;
    public final TextDrawable notifyDrawable;
    public final ImageView topBgImage;

    public final TextView bottomTextView;
    public final TextView nextBillBoardTextView;

    /**
     * Parameter order differs from the field declaration order, with topBgImage second here.
     * Subclass call sites must therefore follow this list, not the field list.
     */
    protected BillBoardBaseBinding(Object _bindingComponent, View _root
            , int _localFieldCount
            , ImageView arrowImage
            , ImageView topBgImage
            , LinearLayout bottomLayout
            , NestedScrollView scrollView
            , RecyclerView recyclerView
            , TextDrawable articleDrawable
            , TextDrawable articleLabelDrawable
            , TextDrawable notifyDrawable
            , TextView bottomTextView
            , TextView nextBillBoardTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.topBgImage = topBgImage;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.articleDrawable = articleDrawable;
        this.articleLabelDrawable = articleLabelDrawable;
        this.notifyDrawable = notifyDrawable;
        this.bottomTextView = bottomTextView;
        this.nextBillBoardTextView = nextBillBoardTextView;
    }
}
