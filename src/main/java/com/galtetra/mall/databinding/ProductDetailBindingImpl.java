/*
 * Concrete binding for the product-detail layout. It locates fifteen views by id, from the detail
 * recycler and top tab bar to the cart and buy actions at the bottom, and hands them to
 * ProductDetailBinding's fields. No variables are declared, so no view is updated from data, and
 * the dirty flag only records whether the initial pass has run.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.mall.R;
import com.google.android.material.tabs.TabLayout;

public class ProductDetailBindingImpl extends ProductDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Each id gets a slot in the array from mapBindings, with the root LinearLayout at slot 0. The
    // constructor picks views by these slot numbers, so a changed number here must be matched in
    // the casts there.
    sViewsWithIds.put(R.id.rv_good_detail_content, 1);
    sViewsWithIds.put(R.id.lin_top_title, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tab_type, 4);
    sViewsWithIds.put(R.id.iv_share, 5);
    sViewsWithIds.put(R.id.iv_report, 6);
    sViewsWithIds.put(R.id.iv_to_top, 7);
    sViewsWithIds.put(R.id.lin_bottom, 8);
    sViewsWithIds.put(R.id.tv_customer_service, 9);
    sViewsWithIds.put(R.id.tv_mall_home, 10);
    sViewsWithIds.put(R.id.fl_shopping_cart, 11);
    sViewsWithIds.put(R.id.tv_shopping_cart, 12);
    sViewsWithIds.put(R.id.tv_cart_count, 13);
    sViewsWithIds.put(R.id.tv_add_shopping_cart, 14);
    sViewsWithIds.put(R.id.tv_buy, 15);
  }
  
  private final LinearLayout mboundView0;
  
  private long mDirtyFlags;
  
  public ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: the root plus the fifteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  
  private ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parameter order of ProductDetailBinding, not slot order; for example,
    // slot 11, the cart frame, is passed first.
    super(bindingComponent, root, 0, (FrameLayout)bindings[11], (ImageView)bindings[3], (ImageView)bindings[6], (ImageView)bindings[5], (ImageView)bindings[7], (LinearLayout)bindings[8], (LinearLayout)bindings[2], (RecyclerView)bindings[1], (TabLayout)bindings[4], (TextView)bindings[14], (TextView)bindings[15], (TextView)bindings[13], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[12]);
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag ends the pending state that invalidateAll started; there is nothing else
      // to apply.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
