/*
 * Connects CommentSuccessActivity's recycler view field to the comment_continue_recycle view under
 * the given root and fails if that view is missing; unbind releases the field again.
 */
package com.galtetra.mallcontroller.scomment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class CommentSuccessActivity_ViewBinding implements Unbinder {
    private CommentSuccessActivity target;

    public CommentSuccessActivity_ViewBinding(CommentSuccessActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_continue_recycle, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommentSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes a second unbind call throw instead of silently running twice.
        this.target = null;

        target.mRecyclerView = null;
    }
}
