/*
 * Fills IconViewHolder's iconImage and iconText fields with the icon_image and icon_text views
 * found under the item view, and clears them again on unbind.
 */
package com.galtetra.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class IconAdapter$IconViewHolder_ViewBinding implements Unbinder {
    private IconAdapter.IconViewHolder target;

    public IconAdapter$IconViewHolder_ViewBinding(IconAdapter.IconViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when a view is missing or has the wrong type, so the item
        // layout must contain both ids.
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'iconImage'", ImageView.class);
        target.iconText = Utils.findRequiredViewAsType(source, R.id.icon_text, "field 'iconText'", TextView.class);
    }

    @Override
    public void unbind() {
        IconAdapter.IconViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconImage = null;
        target.iconText = null;
    }
}
