/*
 * Abstract binding exposing eleven buttons of a button panel and a protected click handler for a
 * subclass to wire. The constructor stores each view once, and the fields never change afterwards.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.base.ViewClickListener;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  public final Button btnEight;
  
  public final Button btnEleven;
  
  public final Button btnFive;
  
  public final Button btnFour;
  
  public final Button btnNine;
  
  public final Button btnOne;
  
  public final Button btnSeven;
  
  public final Button btnSix;
  
  public final Button btnTen;
  
  public final Button btnThree;
  
  protected ViewClickListener handler;
  
  public final Button btnTwo;
  
  /**
   * Views arrive in the order btnOne to btnEleven, which differs from the field declaration order,
   * so a subclass must pass them in this parameter order.
   */
  protected ButtonPanelBinding(Object bindingComponent, View root, int localFieldCount, Button btnOne, Button btnTwo, Button btnThree, Button btnFour, Button btnFive, Button btnSix, Button btnSeven, Button btnEight, Button btnNine, Button btnTen, Button btnEleven) {
    super(bindingComponent, root, localFieldCount);
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.btnThree = btnThree;
    this.btnFour = btnFour;
    this.btnFive = btnFive;
    this.btnSix = btnSix;
    this.btnSeven = btnSeven;
    this.btnEight = btnEight;
    this.btnNine = btnNine;
    this.btnTen = btnTen;
    this.btnEleven = btnEleven;
  }
  
  public abstract void setHandler(ViewClickListener handler);
}
