/*
 * An abstract ViewDataBinding for a task row: the constructor takes the row's two images, its
 * divider line and its four texts and keeps them as public final fields, so callers set them
 * directly without view lookups.
 */
package com.galtetra.sampleinspect.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of one task row of the officer's task list.
 */
public abstract class JobItemBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView ivJob;
    public final android.widget.ImageView ivJoin;
    public final android.view.View lineBottom;
    public final android.widget.TextView tvJobGet;
    public final android.widget.TextView tvJobReward;
    public final android.widget.TextView tvJobRule;
    public final android.widget.TextView tvJobTitle;

    protected JobItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivJob
        , android.widget.ImageView ivJoin
        , android.view.View lineBottom
        , android.widget.TextView tvJobGet
        , android.widget.TextView tvJobReward
        , android.widget.TextView tvJobRule
        , android.widget.TextView tvJobTitle
        ) {
        // The superclass call comes first, as Java requires; then each view is stored once, in the
        // constructor's argument order.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivJob = ivJob;
        this.ivJoin = ivJoin;
        this.lineBottom = lineBottom;
        this.tvJobGet = tvJobGet;
        this.tvJobReward = tvJobReward;
        this.tvJobRule = tvJobRule;
        this.tvJobTitle = tvJobTitle;
    }
}
