/*
 * Concrete submit-layout binding that turns taps on the total-count text into calls on the
 * handler. setHandler stores the handler and sets bit 0x1, while invalidateAll sets bit 0x2. Only
 * bit 0x2 makes executeBindings attach the click listener. The listener calls onItemClick, which
 * looks up the handler when the tap happens.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.aspect.click.ClickListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class RelativeSubmitBindingImpl extends RelativeSubmitBinding implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Id-mapped views take slots 3 to 6. Slots 0 to 2 are the root RelativeLayout, the total-count
    // text and an inner LinearLayout, which mapBindings finds as bound views.
    sViewsWithIds.put(R.id.rl_submit, 3);
    sViewsWithIds.put(R.id.tv_total_count, 4);
    sViewsWithIds.put(R.id.tv_total_money, 5);
    sViewsWithIds.put(R.id.recycleview, 6);
  }
  
  private final LinearLayout mboundView1;
  
  private final RelativeLayout mboundView0;
  
  private final View.OnClickListener mCallback1;
  
  private long mDirtyFlags;
  
  public RelativeSubmitBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private RelativeSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // tvTotalCount is taken from bound slot 1 and is the view that later receives the listener;
    // the other two text fields come from id slots 4 and 5.
    super(bindingComponent, root, 0, (RecyclerView)bindings[6], (RelativeLayout)bindings[3], (TextView)bindings[1], (TextView)bindings[4], (TextDrawable)bindings[5]);
    this.mDirtyFlags = -1L;
    this.mboundView0 = (RelativeLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout)bindings[2];
    this.mboundView1.setTag(null);
    this.tvTotalCount.setTag(null);
    setRootTag(root);
    // The id 1 is ignored by onItemClick, since this layout has a single click source.
    this.mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ViewClickListener viewClickListener = this.handler;
    // A handler change alone leaves the flags at 0x1, which this mask misses. The listener set on
    // the first pass already reads the new handler.
    if ((dirtyFlags & 0x2L) != 0L)
      this.tvTotalCount.setOnClickListener(this.mCallback1); 
  }
  
  @Override
  public final void onItemClick(int sourceId, View view) {
    // With a null handler the tap is dropped.
    sourceId = 0;
    ViewClickListener viewClickListener = this.handler;
    if (viewClickListener != null)
      sourceId = 1; 
    if (sourceId != 0)
      viewClickListener.onClick(view); 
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
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setHandler(ViewClickListener handler) {
    this.handler = handler;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
}
