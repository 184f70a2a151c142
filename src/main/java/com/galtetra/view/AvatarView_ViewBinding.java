/*
 * ButterKnife binding for AvatarView. The constructor finds the two required ImageViews by id in
 * the source view and writes them into the target's package-private fields. unbind nulls both
 * fields and detaches the target.
 */
package com.galtetra.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class AvatarView_ViewBinding implements Unbinder {
    private AvatarView target;

    public AvatarView_ViewBinding(AvatarView target) {
        this(target, target);
    }

    public AvatarView_ViewBinding(AvatarView target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivAvatar'", ImageView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    }

    @Override
    public void unbind() {
        AvatarView target = this.target;
        // Because target is cleared below, a second unbind call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.ivTag = null;
    }
}
