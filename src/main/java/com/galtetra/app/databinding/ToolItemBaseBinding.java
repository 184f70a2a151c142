/*
 * Base binding for a tool row that exposes its avatar, two image buttons, two name labels and
 * background image, and stores one ViewClickListener that subclasses route clicks to.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.view.AvatarView;

public abstract class ToolItemBaseBinding extends ViewDataBinding {
    /**
     * Protected so the subclass's click handler can read the current value at click time; may be
     * null.
     */
    protected ViewClickListener item;
    public final AvatarView avatarView;
    public final ImageView primaryButton;
    public final ImageView secondaryButton;
    public final TextView nameCloseView;
    public final TextView nameView;
    public final ImageView toolBackgroundView;

    /**
     * The secondaryButtonView parameter is stored in the secondaryButton field.
     */
    protected ToolItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatarView, ImageView primaryButton, ImageView secondaryButtonView, TextView nameCloseView, TextView nameView, ImageView toolBackgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButtonView;
        this.nameCloseView = nameCloseView;
        this.nameView = nameView;
        this.toolBackgroundView = toolBackgroundView;
    }

    public abstract void setItem(ViewClickListener item);
}
