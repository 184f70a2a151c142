/*
 * Confirm handler of the unfollow dialog. On confirm it sends a star request with false for the
 * post's author and hands the result to DynamicNewActivity$13$1$1, which updates the button.
 */
package com.galtetra.ugccontroller.dynamic;

import com.galtetra.httphelper.MineRetrofitHelper;
import com.galtetra.dialog.DialogUtils;

class DynamicNewActivity$13$1 implements DialogUtils.ConfirmListener {
  final DynamicNewActivity$13 outer;

  DynamicNewActivity$13$1(DynamicNewActivity$13 listener) {
    this.outer = listener;
  }

  @Override
  public void onConfirmClick() {
    MineRetrofitHelper.star(this.outer.outer.mContext, this.outer.dynamicEntity.user_id, false, new DynamicNewActivity$13$1$1(this));
  }
}
