/*
 * Abstract binding for a rights-detail screen with a cover image, a title bar, an action button
 * and three text views, plus a protected RightsDataEntity that a subclass copies into them.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.daddylabbaselibrary.view.TitleBar;
import com.galtetra.mall.entity.RightsDataEntity;

public abstract class RightsBinding extends ViewDataBinding {
  protected RightsDataEntity rightsData;
  
  public final RoundedImageView ivCover;
  
  public final TitleBar titleBar;
  
  public final TextView tvBtn;
  
  public final TextView tvName;
  
  public final TextView tvUseDesc;
  
  public final TextView tvValidPeriod;
  
  /**
   * Parameters come in a different order from the field declarations, so subclasses must match
   * this order, not the fields'.
   */
  protected RightsBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView ivCover, TitleBar titleBar, TextView tvBtn, TextView tvUseDesc, TextView tvValidPeriod, TextView tvName) {
    super(bindingComponent, root, localFieldCount);
    this.ivCover = ivCover;
    this.titleBar = titleBar;
    this.tvBtn = tvBtn;
    this.tvUseDesc = tvUseDesc;
    this.tvValidPeriod = tvValidPeriod;
    this.tvName = tvName;
  }
  
  public abstract void setRightsData(RightsDataEntity rightsData);
}
