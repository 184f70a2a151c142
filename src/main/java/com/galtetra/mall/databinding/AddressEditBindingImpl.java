/*
 * Concrete binding for the address-edit layout that copies an AddressEntity into three text fields
 * and routes three clicks to a ViewClickListener. Each setter stores its variable, sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears the bits and touches
 * only the views whose bits are set. Bit 0x1 marks the handler, 0x2 the address and 0x4 a full
 * invalidation. The three ClickListener objects call back into onItemClick with their own id,
 * which reads the handler at click time, so changing the handler needs no rebind.
 */
package com.galtetra.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.AddressEntity;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.mall.BR;
import com.galtetra.mall.R;
import com.galtetra.mall.aspect.click.ClickListener;
import com.wanglu.photoviewerlibrary.TextDrawable;

public class AddressEditBindingImpl extends AddressEditBinding implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    // Views found by resource id go into slots 7 to 11 of the array from mapBindings, while slots
    // 0 to 6 hold the root and the bound views. The private constructor reads both groups by these
    // indices, so a changed number here must be matched in its casts.
    sViewsWithIds.put(R.id.title_bar, 7);
    sViewsWithIds.put(R.id.ll_content, 8);
    sViewsWithIds.put(R.id.tv_district, 9);
    sViewsWithIds.put(R.id.switch_default, 10);
    sViewsWithIds.put(R.id.tv_delete_address, 11);
  }
  
  private final RelativeLayout mboundView0;
  
  private final View.OnClickListener mCallback1;
  
  private final View.OnClickListener mCallback2;
  
  private final View.OnClickListener mCallback3;
  
  private long mDirtyFlags;
  
  public AddressEditBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twelve slots, 0 to 11, matching the highest index the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  
  private AddressEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (EditText)bindings[4], (EditText)bindings[1], (EditText)bindings[2], (FrameLayout)bindings[5], (LinearLayout)bindings[8], (LinearLayout)bindings[3], (Switch)bindings[10], (TitleBar)bindings[7], (TextView)bindings[6], (TextDrawable)bindings[11], (TextView)bindings[9]);
    // The -1 does not last: invalidateAll at the end of the constructor replaces it with 4.
    this.mDirtyFlags = -1L;
    // Clears the tags that mapBindings used to find these views; the root gets its own tag through
    // setRootTag.
    this.etAddress.setTag(null);
    this.etRealname.setTag(null);
    this.etTel.setTag(null);
    this.flDelete.setTag(null);
    this.mboundView0 = (RelativeLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.llDistrict.setTag(null);
    this.tvDelete.setTag(null);
    setRootTag(root);
    // Each listener carries the id that onItemClick switches on: 1 for the district row, 2 for the
    // delete frame and 3 for the delete text, as wired in executeBindings.
    this.mCallback2 = new ClickListener(this, 2);
    this.mCallback3 = new ClickListener(this, 3);
    this.mCallback1 = new ClickListener(this, 1);
    // Marks everything dirty so the first pass fills the fields and attaches the listeners.
    invalidateAll();
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the flags under the lock means a setter running during this pass sets its
    // bit on the fresh value and gets another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    ViewClickListener viewClickListener = this.handler;
    AddressEntity addressEntity = this.address;
    String address = null;
    String realname;
    String tel;
    // Address fields are read only when bit 0x2 or 0x4 is set. With a null address all three
    // strings stay null, so the fields are cleared rather than left holding old text.
    if ((dirtyFlags & 0x6L) != 0L && addressEntity != null) {
      tel = addressEntity.getTel();
      realname = addressEntity.getRealname();
      address = addressEntity.getAddress();
    } else {
      tel = null;
      realname = null;
    } 
    // Example: after setAddress alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so the texts
    // are rewritten. After setHandler alone the flags are 0x1, which misses both masks, so the
    // pass changes nothing.
    if ((dirtyFlags & 0x6L) != 0L) {
      TextViewBindingAdapter.setText(this.etAddress, address);
      TextViewBindingAdapter.setText(this.etRealname, realname);
      TextViewBindingAdapter.setText(this.etTel, tel);
    } 
    // Only invalidateAll sets 0x4, so listeners are attached on the first pass and after later
    // full invalidations, never on address or handler changes.
    if ((dirtyFlags & 0x4L) != 0L) {
      this.flDelete.setOnClickListener(this.mCallback2);
      this.llDistrict.setOnClickListener(this.mCallback1);
      this.tvDelete.setOnClickListener(this.mCallback3);
    } 
  }
  
  @Override
  public final void onItemClick(int sourceId, View view) {
    ViewClickListener viewClickListener;
    // Ids 1, 2 and 3 all forward the clicked view to the current handler, so the handler must tell
    // the views apart by the view it receives. Any other id, or a null handler, drops the click.
    switch (sourceId) {
      default:
        return;
      case 3:
        sourceId = 0;
        viewClickListener = this.handler;
        if (viewClickListener != null)
          sourceId = 1; 
        if (sourceId != 0)
          viewClickListener.onClick(view); 
        return;
      case 2:
        sourceId = 0;
        viewClickListener = this.handler;
        if (viewClickListener != null)
          sourceId = 1; 
        if (sourceId != 0)
          viewClickListener.onClick(view); 
        return;
      case 1:
        break;
    } 
    sourceId = 0;
    viewClickListener = this.handler;
    if (viewClickListener != null)
      sourceId = 1; 
    if (sourceId != 0)
      viewClickListener.onClick(view); 
  }
  
  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, that is, between a setter or invalidateAll and the next
    // executeBindings.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than or-ing is enough because 0x4 alone passes both masks in
      // executeBindings.
      this.mDirtyFlags = 4L;
    } 
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // BR.data maps to the address and BR.handler to the click handler. A value of the wrong type
    // fails the cast with ClassCastException, and any other id returns false so the caller knows
    // it was not consumed.
    if (BR.data == variableId) {
      setAddress((AddressEntity)variable);
    } else if (BR.handler == variableId) {
      setHandler((ViewClickListener)variable);
    } else {
      return false;
    } 
    return true;
  }
  
  @Override
  public void setAddress(AddressEntity address) {
    this.address = address;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    // Notifies under BR.data, the same id setVariable accepts for the address.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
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
