package com.galtetra.ugccontroller.dynamic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Forwards each click to the activity's onHotOptionClicked. It passes
 * the clicked view plus the two check boxes, two images and popup fixed at construction.
 */
public final class DynamicNewActivityCommentTagClickListener implements View.OnClickListener {

    public final DynamicNewActivity activity;

    public final CheckBox checkBox;

    public final CheckBox checkBox2;

    public final ImageView imageView;

    public final ImageView imageView2;

    public final PopupWindow popupWindow;

    public DynamicNewActivityCommentTagClickListener(DynamicNewActivity dynamicNewActivity, CheckBox checkBox, CheckBox checkBox2, ImageView imageView, ImageView imageView2, PopupWindow popupWindow) {
        this.activity = dynamicNewActivity;
        this.checkBox = checkBox;
        this.checkBox2 = checkBox2;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onHotOptionClicked(this.checkBox, this.checkBox2, this.imageView, this.imageView2, this.popupWindow, view);
    }
}
