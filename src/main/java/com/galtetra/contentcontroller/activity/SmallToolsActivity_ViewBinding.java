/*
 * Binds SmallToolsActivity.mRecyclerView to the R.id.rv view under the given root view, and nulls
 * it again in unbind. The activity reference is cleared on the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.galtetra.contentcontroller.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class SmallToolsActivity_ViewBinding implements Unbinder {

    private SmallToolsActivity activity;

    public SmallToolsActivity_ViewBinding(SmallToolsActivity activity, View view) {
        this.activity = activity;
        // The description string names the field in the error thrown when rv is absent or not a
        // RecyclerView.
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SmallToolsActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mRecyclerView = null;
    }
}
