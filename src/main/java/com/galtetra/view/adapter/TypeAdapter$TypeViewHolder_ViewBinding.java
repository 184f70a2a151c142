/*
 * Copies the seven views of a TypeViewHolder's layout from source into its fields in the
 * constructor. unbind then nulls those fields and drops the holder, and this can succeed only once
 * per binding.
 */
package com.galtetra.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtetra.app.R;

public class TypeAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private TypeAdapter.TypeViewHolder target;

  public TypeAdapter$TypeViewHolder_ViewBinding(TypeAdapter.TypeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found under source or the view is not
    // of the requested type.
    target.imageFirst = Utils.findRequiredViewAsType(source, R.id.image_first, "field 'imageFirst'", ImageView.class);
    target.tvTagFirst = Utils.findRequiredViewAsType(source, R.id.tv_tag_first, "field 'tvTagFirst'", TextView.class);
    target.tvNameFirst = Utils.findRequiredViewAsType(source, R.id.tv_name_first, "field 'tvNameFirst'", TextView.class);
    target.tvCountFirst = Utils.findRequiredViewAsType(source, R.id.tv_count_first, "field 'tvCountFirst'", TextView.class);
    target.tvTitleFirst = Utils.findRequiredViewAsType(source, R.id.tv_title_first, "field 'tvTitleFirst'", TextView.class);
    target.tvContentFirst = Utils.findRequiredViewAsType(source, R.id.tv_content_first, "field 'tvContentFirst'", TextView.class);
    target.imagePlayFirst = Utils.findRequiredViewAsType(source, R.id.image_play_first, "field 'imagePlayFirst'", ImageView.class);
  }

  @Override
  public void unbind() {
    TypeAdapter.TypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.imageFirst = null;
    target.tvTagFirst = null;
    target.tvNameFirst = null;
    target.tvCountFirst = null;
    target.tvTitleFirst = null;
    target.tvContentFirst = null;
    target.imagePlayFirst = null;
  }
}
