/*
 * Base binding type for a card layout with a rounded image and three text views, holding the
 * RightsDataEntity that RightsCardBinding shows in them.
 */
package com.galtetra.mall.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtetra.daddylabbaselibrary.view.RoundedImageView;
import com.galtetra.mall.entity.RightsDataEntity;

public abstract class RightsCardBaseBinding extends ViewDataBinding {
  public final RoundedImageView ivImage;

  public final TextView tvCardStatus;

  public final TextView tvValidPeriod;

  public final TextView tvName;

  /**
   * Null until setRightsData is called; RightsCardBinding then writes null to all four views.
   */
  protected RightsDataEntity rightsData;

  protected RightsCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivImage, TextView tvCardStatus, TextView tvValidPeriod, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvCardStatus = tvCardStatus;
    this.tvValidPeriod = tvValidPeriod;
    this.tvName = tvName;
  }

  public abstract void setRightsData(RightsDataEntity rightsData);
}
