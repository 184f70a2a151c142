/*
 * Abstract binding for the goods evaluation block: it holds the root and user-evaluation layouts,
 * a divider, a comment-total view and a nested RatingBaseBinding for the included rating layout.
 * The constructor stores these and registers the nested binding with this one.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class GoodsEvaluateBaseBinding extends ViewDataBinding {
  @NonNull
  public final RatingBaseBinding includedEvaluate;

  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final LinearLayout linUserEvaluate;

  @NonNull
  public final View line2;

  @NonNull
  public final TextDrawable tvCommentTotal;

  protected GoodsEvaluateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBaseBinding includedEvaluate, LinearLayout linRoot, LinearLayout linUserEvaluate,
      View line2, TextDrawable tvCommentTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedEvaluate = includedEvaluate;
    // Registers this object as the containing binding of the included rating binding, so the two
    // are bound as parent and child.
    setContainedBinding(this.includedEvaluate);
    this.linRoot = linRoot;
    this.linUserEvaluate = linUserEvaluate;
    this.line2 = line2;
    this.tvCommentTotal = tvCommentTotal;
  }
}
