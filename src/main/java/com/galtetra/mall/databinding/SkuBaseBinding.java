/*
 * Declares the SKU dialog's views as public final fields and fills each one once in the
 * constructor. A subclass that inflates the layout must pass in every view when it is built, and
 * callers then read the fields directly. This class keeps no binding state beyond what
 * ViewDataBinding holds, and it sets no text or listeners.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.mall.view.sku.view.SkuSelectScrollView;

/**
 * Views of the SKU dialog (mall_dialog_sku_select), as SkuSelectDialog uses them.
 */
public abstract class SkuBaseBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned exactly once in the constructor, so a view can't be replaced
   * later; a different view needs a new binding instance.
   */
  public final TextView decreaseButton;
  public final TextView increaseButton;
  public final TextView confirmButton;
  public final EditText quantityInput;
  public final ImageView closeButton;
  public final ImageView skuImage;
  public final LinearLayout bottomLayout;
  public final LinearLayout quantityLayout;
  public final SkuSelectScrollView skuSelectView;
  public final TextView activityText;
  public final TextView addCartButton;
  public final TextView stockText;
  public final TextView selectionText;
  public final TextView quantityText;
  public final TextView quantityLabel;
  public final TextView priceText;
  public final TextView tagText;

  /**
   * Eleven of the seventeen parameters are TextView, so passing two of them in the wrong order
   * still compiles yet puts, for example, the price view into stockText; callers must keep this
   * exact argument order.
   */
  protected SkuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView decreaseButton, TextView increaseButton, TextView confirmButton, EditText quantityInput,
      ImageView closeButton, ImageView skuImage, LinearLayout bottomLayout, LinearLayout quantityLayout,
      SkuSelectScrollView skuSelectView, TextView activityText, TextView addCartButton, TextView stockText,
      TextView selectionText, TextView quantityText, TextView quantityLabel, TextView priceText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.confirmButton = confirmButton;
    this.quantityInput = quantityInput;
    this.closeButton = closeButton;
    this.skuImage = skuImage;
    this.bottomLayout = bottomLayout;
    this.quantityLayout = quantityLayout;
    this.skuSelectView = skuSelectView;
    this.activityText = activityText;
    this.addCartButton = addCartButton;
    this.stockText = stockText;
    this.selectionText = selectionText;
    this.quantityText = quantityText;
    this.quantityLabel = quantityLabel;
    this.priceText = priceText;
    this.tagText = tagText;
  }
}
