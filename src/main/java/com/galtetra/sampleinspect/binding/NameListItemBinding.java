/*
 * Declares the views and the NameListEntity variable for a list row with an avatar image, a badge
 * image and a name; NameListItemBindingImpl fills these views from the entity.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.sampleinspect.entity.NameListEntity;
import com.galtetra.daddylabbaselibrary.view.TextDrawable;

public abstract class NameListItemBinding extends ViewDataBinding {
    public final RoundedImageView avatarView;
    public final RoundedImageView badgeView;
    public final TextDrawable nameView;
    protected NameListEntity nameListEntity;

    protected NameListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView avatarView, RoundedImageView badgeView, TextDrawable nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameView = nameView;
    }

    /**
     * NameListItemBindingImpl stores the entity and schedules a rebind, and the views update on
     * the next binding pass.
     */
    public abstract void setNameListEntity(NameListEntity nameListEntity);
}
