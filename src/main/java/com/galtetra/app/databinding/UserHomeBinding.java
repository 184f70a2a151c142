/*
 * Holds the views of a user home page: a header with background, avatar and badge images, profile,
 * follow and stats sections, text views for name, counts, intro, location, age, tag and level, and
 * a title bar and tools row. Besides these public view fields, it keeps two bound variables: a
 * click presenter and the user's UserUgcEntity.DataBean. A concrete subclass implements their
 * setters to decide how the values reach the views.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.UserUgcEntity;
import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.daddylabbaselibrary.view.TitleBar;

public abstract class UserHomeBinding extends ViewDataBinding {
    public final ConstraintLayout layoutFollow;
    public final ConstraintLayout layoutInfo;
    public final ConstraintLayout layoutProfile;
    public final ConstraintLayout layoutStats;
    public final LinearLayout llContent;
    public final RelativeLayout rlTools;
    /**
     * The click handler given through setPresenter; it is stored here for the layout's bound
     * expressions to reach.
     */
    protected ViewClickListener presenter;
    public final RoundedImageView ivAvatar;
    public final ImageView ivAvatarBadge;
    public final ImageView ivBackground;
    public final ImageView ivGender;
    public final ImageView ivVip;
    public final RelativeLayout rlHeader;
    public final TitleBar titleBar;
    public final TextView tvAge;
    public final TextView tvFans;
    public final TextView tvFollow;
    public final TextView tvIntro;
    public final TextView tvLevel;
    public final TextView tvLikes;
    public final TextView tvLocation;
    public final TextView tvName;
    public final TextView tvTag;
    /**
     * The user data given through setUserInfo; the page's texts and images are filled from it.
     */
    protected UserUgcEntity.DataBean userInfo;

    public abstract void setPresenter(ViewClickListener viewClickListener);

    public abstract void setUserInfo(UserUgcEntity.DataBean dataBean);

    /**
     * Each view parameter is stored in the field of the same name, and the parameter order differs
     * from the field declaration order, so callers must pass views by position as listed here.
     */
    protected UserHomeBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layoutProfile, ConstraintLayout layoutFollow, ConstraintLayout layoutStats, ImageView ivAvatarBadge, ImageView ivGender, ImageView ivVip, RoundedImageView ivAvatar, ImageView ivBackground, RelativeLayout rlHeader, ConstraintLayout layoutInfo, LinearLayout llContent, RelativeLayout rlTools, TitleBar titleBar, TextView tvName, TextView tvFans, TextView tvFollow, TextView tvLikes, TextView tvIntro, TextView tvLocation, TextView tvAge, TextView tvTag, TextView tvLevel) {
        super(bindingComponent, root, localFieldCount);
        this.layoutProfile = layoutProfile;
        this.layoutFollow = layoutFollow;
        this.layoutStats = layoutStats;
        this.ivAvatarBadge = ivAvatarBadge;
        this.ivGender = ivGender;
        this.ivVip = ivVip;
        this.ivAvatar = ivAvatar;
        this.ivBackground = ivBackground;
        this.rlHeader = rlHeader;
        this.layoutInfo = layoutInfo;
        this.llContent = llContent;
        this.rlTools = rlTools;
        this.titleBar = titleBar;
        this.tvName = tvName;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvLikes = tvLikes;
        this.tvIntro = tvIntro;
        this.tvLocation = tvLocation;
        this.tvAge = tvAge;
        this.tvTag = tvTag;
        this.tvLevel = tvLevel;
    }
}
