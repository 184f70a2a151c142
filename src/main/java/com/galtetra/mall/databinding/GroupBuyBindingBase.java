/*
 * Holds the five public view fields of the group-buy layout. GroupBuyBinding's constructor passes
 * them in once, from binding slots 1 to 5 in declaration order, and they are never reassigned.
 */
package com.galtetra.mall.databinding;

import android.view.View;

public abstract class GroupBuyBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivAvatar;
    @androidx.annotation.NonNull
    public final android.widget.ImageView ivAvatarAdd;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvRemainPeople;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCountDown;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvEnterGroup;
    /**
     * Takes the views in slot order 1 to 5: ivAvatar, ivAvatarAdd, tvRemainPeople (the
     * remain_people_num view), tvCountDown and tvEnterGroup.
     */
    protected GroupBuyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivAvatarAdd
        , android.widget.TextView tvRemainPeople
        , android.widget.TextView tvCountDown
        , android.widget.TextView tvEnterGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivAvatarAdd = ivAvatarAdd;
        this.tvRemainPeople = tvRemainPeople;
        this.tvCountDown = tvCountDown;
        this.tvEnterGroup = tvEnterGroup;
    }
}
