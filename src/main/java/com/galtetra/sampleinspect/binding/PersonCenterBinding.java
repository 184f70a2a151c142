/*
 * Exposes seventeen views of one layout as public final fields: a ConstraintLayout, a FrameLayout,
 * five ImageViews, two LinearLayouts, a ProgressBar, two TextViews and five TextDrawable views.
 * The protected constructor receives them in one fixed order and assigns each once, so the
 * references stay the same for the binding's lifetime. PersonCenterFragmentBinding supplies them
 * from its mapped layout.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PersonCenterBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout consPersonInfo;
    public final android.widget.FrameLayout fraHead;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivIntegralMall;
    public final android.widget.ImageView ivRank;
    public final android.widget.ImageView ivRankTitle;
    public final android.widget.ImageView ivRights;
    public final android.widget.LinearLayout linIntegralMall;
    public final android.widget.LinearLayout linMyRights;
    public final android.widget.ProgressBar progressbarRate;
    public final android.widget.TextView tvExperience;
    public final com.galtetra.daddylabbaselibrary.view.TextDrawable tvIntegral;
    public final com.galtetra.daddylabbaselibrary.view.TextDrawable tvJobCenter;
    public final com.galtetra.daddylabbaselibrary.view.TextDrawable tvName;
    public final com.galtetra.daddylabbaselibrary.view.TextDrawable tvRankNum;
    public final android.widget.TextView tvRankRule;
    public final com.galtetra.daddylabbaselibrary.view.TextDrawable tvSpecialCenter;

    /**
     * Parameters are in alphabetical order of field name, not slot order;
     * PersonCenterFragmentBinding passes slots 1, 9, 10, 14, 2, 3, 16, 13, 15, 5, 7, 4, 17, 11, 6,
     * 8, 12. Swapping two arguments of the same type, such as two ImageViews, still compiles but
     * puts views in the wrong fields.
     */
    protected PersonCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout consPersonInfo
        , android.widget.FrameLayout fraHead
        , android.widget.ImageView ivAvatar
        , android.widget.ImageView ivIntegralMall
        , android.widget.ImageView ivRank
        , android.widget.ImageView ivRankTitle
        , android.widget.ImageView ivRights
        , android.widget.LinearLayout linIntegralMall
        , android.widget.LinearLayout linMyRights
        , android.widget.ProgressBar progressbarRate
        , android.widget.TextView tvExperience
        , com.galtetra.daddylabbaselibrary.view.TextDrawable tvIntegral
        , com.galtetra.daddylabbaselibrary.view.TextDrawable tvJobCenter
        , com.galtetra.daddylabbaselibrary.view.TextDrawable tvName
        , com.galtetra.daddylabbaselibrary.view.TextDrawable tvRankNum
        , android.widget.TextView tvRankRule
        , com.galtetra.daddylabbaselibrary.view.TextDrawable tvSpecialCenter
        ) {
        // Hands the component, root and field count to ViewDataBinding before any field is set;
        // the subclass passes 0 as the field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.consPersonInfo = consPersonInfo;
        this.fraHead = fraHead;
        this.ivAvatar = ivAvatar;
        this.ivIntegralMall = ivIntegralMall;
        this.ivRank = ivRank;
        this.ivRankTitle = ivRankTitle;
        this.ivRights = ivRights;
        this.linIntegralMall = linIntegralMall;
        this.linMyRights = linMyRights;
        this.progressbarRate = progressbarRate;
        this.tvExperience = tvExperience;
        this.tvIntegral = tvIntegral;
        this.tvJobCenter = tvJobCenter;
        this.tvName = tvName;
        this.tvRankNum = tvRankNum;
        this.tvRankRule = tvRankRule;
        this.tvSpecialCenter = tvSpecialCenter;
    }

}
