/*
 * Abstract base for the address-edit screen binding. It holds final references to the screen's
 * views, set once through the constructor, plus two bindable variables: the address being edited
 * and a click handler. A subclass supplies the setters and decides when those variables reach the
 * views, while callers read the public view fields directly.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;
import com.galtetra.daddylabbaselibrary.entity.AddressEntity;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.wanglu.photoviewerlibrary.TextDrawable;

public abstract class AddressEditBinding extends ViewDataBinding {
  /**
   * Set only through setAddress. The subclass reads it on its next rebind to fill the telephone,
   * name and street fields.
   */
  protected AddressEntity address;
  
  public final EditText etAddress;
  
  public final EditText etRealname;
  
  public final EditText etTel;
  
  public final FrameLayout flDelete;
  
  /**
   * In AddressEditBindingImpl this receives clicks from the district row and both delete views. It
   * may be null, in which case those clicks are dropped.
   */
  protected ViewClickListener handler;
  
  public final LinearLayout llContent;
  
  public final LinearLayout llDistrict;
  
  public final Switch switchDefault;
  
  public final TitleBar titleBar;
  
  public final TextView tvDelete;
  
  public final TextDrawable tvDelete2;
  
  public final TextView tvDistrict;
  
  protected AddressEditBinding(Object bindingComponent, View root, int localFieldCount, EditText etAddress, EditText etRealname, EditText etTel, FrameLayout flDelete, LinearLayout llContent, LinearLayout llDistrict, Switch switchDefault, TitleBar titleBar, TextView tvDelete, TextDrawable tvDelete2, TextView tvDistrict) {
    super(bindingComponent, root, localFieldCount);
    this.etAddress = etAddress;
    this.etRealname = etRealname;
    this.etTel = etTel;
    this.flDelete = flDelete;
    this.llContent = llContent;
    this.llDistrict = llDistrict;
    this.switchDefault = switchDefault;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
    this.tvDelete2 = tvDelete2;
    this.tvDistrict = tvDistrict;
  }
  
  public abstract void setAddress(AddressEntity address);
  
  public abstract void setHandler(ViewClickListener handler);
}
