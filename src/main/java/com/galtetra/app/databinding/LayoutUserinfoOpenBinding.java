/*
 * Holds the views of the expanded user-page header as public final fields, set once by the
 * protected constructor from the views a generated subclass takes out of the inflated layout. Each
 * argument is stored in the field of the same name, so a subclass must keep the parameter order
 * exactly: nine parameters are TextViews, three are ImageViews and three are LinearLayouts, so
 * swapping two of the same type still compiles and only shows up as the wrong text or image in the
 * wrong place. The click listener is left to the subclass, which stores it through setPresenter.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.ugcview.DisInterceptNestedScrollView;
import com.galtetra.view.AvatarView;
import com.wanglu.photoviewerlibrary.TextDrawable;

/**
 * Binding base of layout_userinfo_open, the expanded header of the user page. Subclasses pass the
 * views in this constructor order.
 */
public abstract class LayoutUserinfoOpenBinding extends ViewDataBinding {
    public final LinearLayout llLabel;
    public final ImageView imgBackOpen;
    public final ImageView imgShareOpen;
    public final AvatarView ivAvatar;
    public final ImageView ivFansChecker;
    public final LinearLayout signatureContainer;
    public final DisInterceptNestedScrollView scrollView;
    public final TextView tvFensi;
    public final TextView tvGuanzhu;
    public final TextView tvEdit;
    public final TextView tvAge;
    public final TextView tvArea;
    public final TextView tvSex;
    public final TextView tvName;
    public final TextView tvExpertName;
    public final TextDrawable tvSignature;
    public final TextView tvLikeNum;
    public final LinearLayout headerContainer;

    /**
     * Null until a subclass stores a listener through setPresenter; nothing in this class reads
     * it.
     */
    protected ViewClickListener presenter;

    protected LayoutUserinfoOpenBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llLabel,
            ImageView imgBackOpen, ImageView imgShareOpen, AvatarView ivAvatar, ImageView ivFansChecker,
            LinearLayout signatureContainer, DisInterceptNestedScrollView scrollView, TextView tvFensi,
            TextView tvGuanzhu, TextView tvEdit, TextView tvAge, TextView tvArea, TextView tvSex, TextView tvName,
            TextView tvExpertName, TextDrawable tvSignature, TextView tvLikeNum, LinearLayout headerContainer) {
        // localFieldCount goes to ViewDataBinding unchanged; it is the number of observable fields
        // the subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.llLabel = llLabel;
        this.imgBackOpen = imgBackOpen;
        this.imgShareOpen = imgShareOpen;
        this.ivAvatar = ivAvatar;
        this.ivFansChecker = ivFansChecker;
        this.signatureContainer = signatureContainer;
        this.scrollView = scrollView;
        this.tvFensi = tvFensi;
        this.tvGuanzhu = tvGuanzhu;
        this.tvEdit = tvEdit;
        this.tvAge = tvAge;
        this.tvArea = tvArea;
        this.tvSex = tvSex;
        this.tvName = tvName;
        this.tvExpertName = tvExpertName;
        this.tvSignature = tvSignature;
        this.tvLikeNum = tvLikeNum;
        this.headerContainer = headerContainer;
    }

    /**
     * The listener that every clickable view of the header reports to.
     */
    public abstract void setPresenter(ViewClickListener presenter);
}
