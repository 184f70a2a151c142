/*
 * ButterKnife binder for ProductCommentActivity. The constructor finds product_comment_recycle in
 * source and assigns it to mRecyclerView, failing if the view is absent or not a RecyclerView.
 * unbind clears the field and the target, and a second unbind throws.
 */
package com.galtetra.mall.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.mall.R;

public class ProductCommentActivity_ViewBinding implements Unbinder {
    private ProductCommentActivity target;

    public ProductCommentActivity_ViewBinding(ProductCommentActivity activity, View source) {
        this.target = activity;
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_comment_recycle, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductCommentActivity activity = this.target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        activity.mRecyclerView = null;
    }
}
