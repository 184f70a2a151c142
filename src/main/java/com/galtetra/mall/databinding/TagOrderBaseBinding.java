/*
 * Abstract data-binding base for a coupon card. It exposes a tag container, two text views and a
 * TextDrawable view as public fields, and holds one bindable coupon item whose setter a subclass
 * implements.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.galtetra.mall.entity.CouponListEntity;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class TagOrderBaseBinding extends ViewDataBinding {
  @NonNull
  public final TagContainerLayout tagLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextDrawable badgeDrawable;
  @NonNull
  public final TextView priceText;
  @Bindable
  protected CouponListEntity.CouponItem mItem;

  /**
   * Subclasses pass the four views already cast from their bindings array, so the parameter order
   * here must match the order of the casts there.
   */
  protected TagOrderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagContainerLayout tagLayout, TextView titleText, TextDrawable badgeDrawable,
      TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.badgeDrawable = badgeDrawable;
    this.priceText = priceText;
  }

  public abstract void setItem(@Nullable CouponListEntity.CouponItem item);
}
