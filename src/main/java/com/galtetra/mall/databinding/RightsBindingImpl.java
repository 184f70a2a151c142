/*
 * Concrete rights-detail binding that copies a RightsDataEntity's image URL, name, usage
 * description and validity text into the cover and three text views. setRightsData stores the
 * entity and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the
 * bits and rewrites all four views when either is set. The title bar and button are only located
 * by id and are not bound to data.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.entity.RightsDataEntity;

public class RightsBindingImpl extends RightsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Slots 5 and 6 come from ids; slots 0 to 4 are the root and the four data-bound views.
    sViewsWithIds.put(R.id.title_bar, 5);
    sViewsWithIds.put(R.id.tv_btn, 6);
  }
  
  private final RelativeLayout mboundView0;
  
  private long mDirtyFlags;
  
  public RightsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private RightsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RoundedImageView)bindings[2], (TitleBar)bindings[5], (TextView)bindings[6], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[1]);
    this.mDirtyFlags = -1L;
    this.ivCover.setTag(null);
    this.mboundView0 = (RelativeLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.tvUseDesc.setTag(null);
    this.tvValidPeriod.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    RightsDataEntity rightsDataEntity = this.rightsData;
    String imgUrl = null;
    String name;
    String useDesc;
    String validPeriodDesc;
    // With a null entity every value stays null, so the cover gets a null URL and the texts are
    // cleared.
    if ((dirtyFlags & 0x3L) != 0L && rightsDataEntity != null) {
      imgUrl = rightsDataEntity.getImgUrl();
      name = rightsDataEntity.getName();
      useDesc = rightsDataEntity.getUseDesc();
      validPeriodDesc = rightsDataEntity.getValidPeriodDesc();
    } else {
      name = null;
      useDesc = null;
      validPeriodDesc = null;
    } 
    // Example: a fresh binding has flags 0x2, and 0x2 & 0x3 is nonzero. After setRightsData the
    // flags become 0x1, also nonzero, so both paths update all four views together.
    if ((dirtyFlags & 0x3L) != 0L) {
      this.ivCover.setUrl(imgUrl);
      TextViewBindingAdapter.setText(this.tvUseDesc, useDesc);
      TextViewBindingAdapter.setText(this.tvValidPeriod, validPeriodDesc);
      TextViewBindingAdapter.setText(this.tvName, name);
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
      // Any bit inside the 0x3 mask would trigger the update; 2 is the bit kept for full
      // invalidation, distinct from the data bit 0x1.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setRightsData(RightsDataEntity rightsData) {
    this.rightsData = rightsData;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }
}
