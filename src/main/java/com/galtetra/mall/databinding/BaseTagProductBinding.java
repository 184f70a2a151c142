/*
 * Abstract base for a product row with a TagContainerLayout: it keeps the row's image and text
 * views as final fields and an OrderGoodsNode as the bound detail. TagProductBinding turns that
 * detail into texts, tags and visibilities.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.galtetra.mall.entity.OrderDetailEntity2;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class BaseTagProductBinding extends ViewDataBinding {
    public final TagContainerLayout tagContainer;
    public final ImageView image;
    public final LinearLayout layoutDetail;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextDrawable tvTag;
    public final TextView tvPrice;
    public final TextView tvLinePrice;
    /**
     * TagProductBinding reads this on every binding pass. While it is null, that pass writes "x0"
     * as the quantity and hides both the tag container and the subtitle.
     */
    protected OrderDetailEntity2.OrderGoodsNode mDetail;

    protected BaseTagProductBinding(Object bindingComponent, View root, int localFieldCount
            , TagContainerLayout tagContainer
            , ImageView image
            , LinearLayout layoutDetail
            , TextView tvTitle
            , TextView tvSubtitle
            , TextDrawable tvTag
            , TextView tvPrice
            , TextView tvLinePrice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tagContainer = tagContainer;
        this.image = image;
        this.layoutDetail = layoutDetail;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvTag = tvTag;
        this.tvPrice = tvPrice;
        this.tvLinePrice = tvLinePrice;
    }

}
