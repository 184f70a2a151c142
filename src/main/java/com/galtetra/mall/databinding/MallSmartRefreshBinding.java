/*
 * Concrete binding for a list page with a title bar, a refresh layout, a recycler and an
 * empty-content panel, filling the fields of BaseListPageBinding. Its one bound view, the
 * FrameLayout container, gets a click listener that forwards to mPresenter. setPresenter stores
 * the presenter and sets bit 0x1, while invalidateAll sets bit 0x2. Only bit 0x2 makes
 * executeBindings attach the listener.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.aspect.click.ClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallSmartRefreshBinding extends BaseListPageBinding implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Slots 2 to 6 come from ids. Slot 0 is the root and slot 1 the container, both found by
    // mapBindings as bound views.
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.mall_smartrefresh, 3);
    sViewsWithIds.put(R.id.rv_content, 4);
    sViewsWithIds.put(R.id.ll_no_content, 5);
    sViewsWithIds.put(R.id.text, 6);
  }
  
  private final RelativeLayout mboundView0;
  
  private final View.OnClickListener mCallback2;
  
  private long mDirtyFlags;
  
  public MallSmartRefreshBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private MallSmartRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout)bindings[1], (LinearLayout)bindings[5], (SmartRefreshLayout)bindings[3], (RecyclerView)bindings[4], (TextView)bindings[6], (TitleBar)bindings[2]);
    this.mDirtyFlags = -1L;
    this.flContainer.setTag(null);
    this.mboundView0 = (RelativeLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The id 1 is passed back to onItemClick, which ignores it because this layout has a single
    // click source.
    this.mCallback2 = new ClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ViewClickListener presenter = this.mPresenter;
    // Example: after setPresenter alone the flags are 0x1, and 0x1 & 0x2 is zero, so the listener
    // is not reattached. It needs no reattaching, because onItemClick reads mPresenter when the
    // click happens.
    if ((dirtyFlags & 0x2L) != 0L)
      this.flContainer.setOnClickListener(this.mCallback2); 
  }
  
  @Override
  public final void onItemClick(int sourceId, View view) {
    // A null presenter drops the click.
    sourceId = 0;
    ViewClickListener viewClickListener = this.mPresenter;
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
  public void setPresenter(ViewClickListener presenter) {
    this.mPresenter = presenter;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    // Listeners of BR.handler are notified when the presenter changes.
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
}
