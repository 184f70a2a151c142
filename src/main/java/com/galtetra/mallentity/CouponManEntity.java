/*
 * Lets one list adapter mix header rows and coupon rows by reporting a view type from the header
 * flag and coupon id.
 */
package com.galtetra.mallentity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CouponManEntity implements MultiItemEntity {

  public CouponManEntity() {
  }

  public CouponManEntity(boolean ishead) {
    this.ishead = ishead;
  }

  public boolean ishead = false;
  public int coupon_id;
  public int coupon_reduction;
  public double coupon_discount;
  public String coupon_type;
  public String coupon_name;
  public String coupon_scope;
  public int coupon_num;
  public String coupon_prompt;

  // 1: header row, 2: coupon row, 3: row without a coupon
  @Override
  public int getItemType() {
    if (ishead) return 1;
    // A header wins first; otherwise coupon_id 7 gives 2 and coupon_id 0 gives 3.
    if (coupon_id != 0 || ishead) return 2;
    return 3;
  }
}
