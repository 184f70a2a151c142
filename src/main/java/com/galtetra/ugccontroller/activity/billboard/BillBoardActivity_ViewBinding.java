/*
 * Fills the six view fields of BillBoardActivity by looking up their ids under a root view, and
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as that
 * root. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and the
 * field-name string is used in that error message.
 */
package com.galtetra.ugccontroller.activity.billboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;
import com.google.android.material.appbar.AppBarLayout;

public class BillBoardActivity_ViewBinding implements Unbinder {
    private BillBoardActivity target;

    public BillBoardActivity_ViewBinding(BillBoardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BillBoardActivity_ViewBinding(BillBoardActivity target, View source) {
        this.target = target;

        target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
        target.imgBackOpen = Utils.findRequiredViewAsType(source, R.id.img_back_open, "field 'imgBackOpen'", ImageView.class);
        target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
        target.imgBackOpenHo = Utils.findRequiredViewAsType(source, R.id.img_back_open_ho, "field 'imgBackOpenHo'", ImageView.class);
    }

    @Override
    public void unbind() {
        BillBoardActivity target = this.target;
        // Clearing target on the first call makes a second unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.imgBackOpen = null;
        target.tvToolbar = null;
        target.mRecyclerView = null;
        target.imageBg = null;
        target.imgBackOpenHo = null;
    }
}
