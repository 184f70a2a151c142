/*
 * Base binding for a user info row. It exposes the avatar, expert container, two TextDrawable
 * labels, the expert name and the follow button, and holds the CommonUserEntity that subclasses
 * turn into view state.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.view.AvatarView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class UserInfoBaseBinding extends ViewDataBinding {
    /**
     * Read by the subclass at bind time; a null value renders as an empty, not-followed,
     * non-expert row.
     */
    protected CommonUserEntity userEntity;
    public final AvatarView avatarView;
    public final LinearLayout expertContainer;
    public final TextDrawable nameDrawable;
    public final TextDrawable expertBadgeDrawable;
    public final TextView expertNameView;
    public final TextView followButton;

    protected UserInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatarView, LinearLayout expertContainer, TextDrawable nameDrawable, TextDrawable expertBadgeDrawable, TextView expertNameView, TextView followButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.expertContainer = expertContainer;
        this.nameDrawable = nameDrawable;
        this.expertBadgeDrawable = expertBadgeDrawable;
        this.expertNameView = expertNameView;
        this.followButton = followButton;
    }

    /**
     * Implementations store the entity and schedule a rebind rather than writing views directly.
     */
    public abstract void setUserEntity(CommonUserEntity userEntity);
}
