/*
 * Abstract base for the banner item binding: it holds the three head image views and the name text
 * view found in the layout, plus the banner entity that a subclass renders.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.entity.CategoryNodeEntity;

public abstract class BaseBannerItemBinding extends ViewDataBinding {
    public final ImageView ivHead;
    public final ImageView ivHead1;
    public final ImageView ivHead2;
    public final TextView tvName;
    protected CategoryNodeEntity mBanner;

    protected BaseBannerItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivHead
            , ImageView ivHead1
            , ImageView ivHead2
            , TextView tvName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivHead = ivHead;
        this.ivHead1 = ivHead1;
        this.ivHead2 = ivHead2;
        this.tvName = tvName;
    }

    /**
     * BannerItemBinding's version stores the entity in mBanner, sets dirty bit 0x1 and schedules a
     * rebind.
     */
    public abstract void setBanner(CategoryNodeEntity banner);

}
