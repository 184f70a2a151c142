/*
 * Concrete binding for a LinearLayout screen with a title bar, a background view and a recycler,
 * filling the fields declared by TitleRecyclerBinding. It has no variables, so its dirty-flag
 * methods only track whether the initial pass has run.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.mall.R;

public class LinearTitleBinding extends TitleRecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Slot numbers index the array from mapBindings. The constructor reads the title bar from slot
    // 1, the v_bg view from slot 2 as contentView and the recycler from slot 3, so changing a slot
    // here means changing the cast there.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.v_bg, 2);
    sViewsWithIds.put(R.id.rv_content, 3);
  }
  
  private final LinearLayout mboundView0;
  
  private long mDirtyFlags;
  
  public LinearTitleBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root at 0 plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private LinearTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView)bindings[3], (TitleBar)bindings[1], (View)bindings[2]);
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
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
