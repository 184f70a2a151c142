/*
 * Concrete binding for that single-container layout. It declares no variables, so executeBindings
 * only clears the dirty flag and hasPendingBindings reports whether invalidateAll has run since.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBindingImpl extends FrameBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * No id map is needed: the container is the root itself, found by mapBindings in slot 0 of a
   * one-slot array.
   */
  private static final SparseIntArray sViewsWithIds = null;
  
  private long mDirtyFlags;
  
  public FrameBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  
  private FrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout)bindings[0]);
    this.mDirtyFlags = -1L;
    this.flContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is all that ends the pending state started by invalidateAll.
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
