/*
 * Renders a CommonUserEntity as a user row: an avatar with an optional expert tag, name labels, an
 * expert section and a follow button. The button's text, color and background depend on the follow
 * state. setUserEntity or invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, derives every view value from the entity in one
 * pass, and writes them only when bit 0x1 or 0x2 was set. setVariable lets the binding machinery
 * assign the entity by its BR id.
 */
package com.galtetra.app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galtetra.app.BR;
import com.galtetra.app.R;
import com.galtetra.mallentity.CommonUserEntity;
import com.galtetra.ugcentity.HomeUgcContentEntity;
import com.galtetra.view.AvatarView;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class UserInfoBinding extends UserInfoBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is located by id, so all seven slots are found by tag and every tag is
     * cleared below.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent
            , View root
            , Object[] bindings) {
        // Slot order is root 0, avatar 1, expert badge label 2, expert container 3, name label 4,
        // expert name 5, follow button 6.
        super(bindingComponent
                , root
                , 0
                , (AvatarView) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextDrawable) bindings[4]
                , (TextDrawable) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]);
        this.avatarView.setTag(null);
        this.expertContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameDrawable.setTag(null);
        this.expertBadgeDrawable.setTag(null);
        this.expertNameView.setTag(null);
        this.followButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and setUserEntity uses 0x1; executeBindings treats either as
            // a change through mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonUserEntity userEntity = this.userEntity;
        String noTagUrl = null;
        // Nonzero when either an entity change or a full invalidation is pending; the extra bits
        // set below only steer later steps of this same pass.
        long entityChanged = dirtyFlags & 0x3L;
        int isStar;
        String avator;
        String name;
        boolean followed;
        boolean isExpert;
        int followTextColor;
        Drawable followBackground;
        int expertVisibility;
        int nameVisibility;
        String expertName;
        if (entityChanged != 0) {
            HomeUgcContentEntity.UserInfo userInfo;
            // A null entity, or one without user info or expert info, falls back to null strings,
            // isStar 0 and non-expert.
            if (userEntity != null) {
                // read userEntity.userInfo
                userInfo = userEntity.getUserInfo();
                // read userEntity.isStar
                isStar = userEntity.getIsStar();
            } else {
                userInfo = null;
                isStar = 0;
            }
            HomeUgcContentEntity.ExpertInfo expert;
            if (userInfo != null) {
                avator = userInfo.getAvator();
                expert = userInfo.getExpert();
                name = userInfo.getName();
            } else {
                name = null;
                avator = null;
                expert = null;
            }
            // followed means isStar 1 and notFollowed means isStar 0; other values, such as 2, are
            // neither.
            followed = isStar == 1;
            boolean notFollowed = isStar == 0;
            if (entityChanged != 0) {
                // Bit 0x4 means not followed and later gates the choice of not-followed text; bit
                // 0x8 marks followed.
                if (followed) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (notFollowed) {
                    dirtyFlags |= 0x200L | 0x2000L;
                } else {
                    dirtyFlags |= 0x100L | 0x1000L;
                }
            }
            if (expert != null) {
                // read userEntity.userInfo.expert.is_expert
                isExpert = expert.isIs_expert();
                // read userEntity.userInfo.expert.expert_name
                expertName = expert.getExpert_name();
            } else {
                expertName = null;
                isExpert = false;
            }
            // Bit 0x80 marks an expert and later enables the avatar tag URL.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isExpert) {
                    dirtyFlags |= 0x80L | 0x800L | 0x8000L;
                } else {
                    dirtyFlags |= 0x40L | 0x400L | 0x4000L;
                }
            }
            // For example, isStar 0 picks text_15C690 with bg_subscriber, while isStar 1, 2 or any
            // other value picks text_A0A0A0 with bg_subscriber_nor.
            followTextColor = getColorFromResource(this.followButton, notFollowed ? R.color.text_15C690 : R.color.text_A0A0A0);
            followBackground = notFollowed ? AppCompatResources.getDrawable(this.followButton.getContext(), R.drawable.bg_subscriber)
                    : AppCompatResources.getDrawable(this.followButton.getContext(), R.drawable.bg_subscriber_nor);
            // Experts show expertContainer and hide expertBadgeDrawable; non-experts get the
            // reverse.
            expertVisibility = View.GONE;
            nameVisibility = isExpert ? View.GONE : View.VISIBLE;
            if (isExpert) {
                expertVisibility = View.VISIBLE;
            }
        } else {
            // With no change pending these are placeholders, and the write block below is skipped
            // because bindFlag is 0.
            followBackground = null;
            name = null;
            avator = null;
            expertName = null;
            isStar = 0;
            expertVisibility = 0;
            followTextColor = 0;
            nameVisibility = 0;
            isExpert = false;
            followed = false;
        }
        // The tag URL is the mipmap resource id turned into a string. It is non-null only when bit
        // 0x80 was set, which happens only for experts.
        String expertTagUrl = (dirtyFlags & 0x80L) != 0 ? String.valueOf(R.mipmap.ic_icon_v) : null;
        long notFollowedFlag = dirtyFlags & 0x4L;
        String notFollowedText;
        if (notFollowedFlag != 0) {
            // isStar == 2 is shown as a mutual follow
            boolean mutual = isStar == 2;
            if (notFollowedFlag != 0) {
                dirtyFlags |= mutual ? 0x20L : 0x10L;
            }
            // Two fixed labels: the first for isStar 2, the second for every other not-followed
            // value.
            notFollowedText = mutual ? "\u4e92\u76f8\u5173\u6ce8" : "+ \u5173\u6ce8";
        } else {
            notFollowedText = null;
        }
        long bindFlag = dirtyFlags & 0x3L;
        String followText;
        String avatarTagUrl;
        if (bindFlag != 0) {
            // For example, isStar 1 gives the followed label, isStar 2 the label for 2 chosen
            // above, and isStar 0 the other not-followed label. Non-experts get a null tag URL.
            followText = followed ? "\u5df2\u5173\u6ce8" : notFollowedText;
            avatarTagUrl = isExpert ? expertTagUrl : noTagUrl;
        } else {
            avatarTagUrl = null;
            followText = null;
        }
        if (bindFlag != 0) {
            this.avatarView.setAvatarUrl(avator);
            this.avatarView.setTagUrl(avatarTagUrl);
            this.expertContainer.setVisibility(expertVisibility);
            // The same name goes to both nameDrawable and expertBadgeDrawable, and only the
            // latter's visibility changes with expert status.
            TextViewBindingAdapter.setText(this.nameDrawable, name);
            TextViewBindingAdapter.setText(this.expertBadgeDrawable, name);
            this.expertBadgeDrawable.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.expertNameView, expertName);
            ViewBindingAdapter.setBackground(this.followButton, followBackground);
            TextViewBindingAdapter.setText(this.followButton, followText);
            this.followButton.setTextColor(followTextColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.userEntity == variableId) {
            setUserEntity((CommonUserEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setUserEntity(CommonUserEntity UserEntity) {
        // Stores, sets 0x1 under the lock, notifies BR.userEntity observers, then requests the
        // rebind that executeBindings serves.
        this.userEntity = UserEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userEntity);
        super.requestRebind();
    }
}
