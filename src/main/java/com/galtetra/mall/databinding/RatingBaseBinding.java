/*
 * Abstract data-binding base that exposes the four views of a rating row: an avatar image, a
 * rating bar, a name text and a comment text. The views arrive already cast from a subclass's
 * mapped bindings array. It declares no bindable variables, and its views are public so that code
 * outside the binding can fill them.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.ratingbar.AndRatingBar;

public abstract class RatingBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final AndRatingBar ratingBar;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView commentText;

  protected RatingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, AndRatingBar ratingBar, TextView nameText, TextView commentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.ratingBar = ratingBar;
    this.nameText = nameText;
    this.commentText = commentText;
  }
}
