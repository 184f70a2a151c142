/*
 * Keeps the two check boxes, two image views and popup window supplied when the comment tag popup
 * is built, and on any click passes them with the clicked view to
 * UgcArticleNewActivity.onCommentTagClick, so all handling lives in the activity.
 */
package com.galtetra.ugccontroller.ugcarticle;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Forwards clicks inside the comment tag popup to the activity.
 */
public final class CommentTagClickListener implements View.OnClickListener {
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    public final UgcArticleNewActivity activity;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final PopupWindow popupWindow;

    public CommentTagClickListener(UgcArticleNewActivity activity, CheckBox firstCheckBox, CheckBox secondCheckBox, ImageView firstImageView, ImageView secondImageView, PopupWindow popupWindow) {
        this.activity = activity;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The clicked view goes last, after the captured references; the listener adds no logic or
        // state of its own.
        activity.onCommentTagClick(firstCheckBox, secondCheckBox, firstImageView, secondImageView, popupWindow, v);
    }
}
