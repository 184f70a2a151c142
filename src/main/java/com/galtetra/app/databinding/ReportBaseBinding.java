/*
 * Holds the report screen's title bar and its feedback, reason and target text views as public
 * fields for screen code to reach directly.
 */
package com.galtetra.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.view.TitleBar;

public abstract class ReportBaseBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final TextView tvFeedBack;
    public final TextView tvReason;
    public final TextView tvTarget;

    /**
     * Each view parameter is stored in the field of the same name.
     */
    protected ReportBaseBinding(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar, TextView tvFeedBack, TextView tvReason, TextView tvTarget) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.tvFeedBack = tvFeedBack;
        this.tvReason = tvReason;
        this.tvTarget = tvTarget;
    }
}
