/*
 * Binds the comment activity's single RecyclerView into its field and clears it on unbind; a
 * missing id makes the constructor throw IllegalStateException, and a second unbind throws because
 * target was nulled by the first.
 */
package com.galtetra.mallcontroller.addtional;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class ProductCommentActivity_ViewBinding implements Unbinder {
  private ProductCommentActivity target;

  public ProductCommentActivity_ViewBinding(ProductCommentActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_comment_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
