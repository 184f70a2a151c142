/*
 * Confirm handler of the delete dialog. It asks the activity to delete the post by the captured
 * entity's id.
 */
package com.galtetra.ugccontroller.dynamic;

import com.galtetra.dialog.DialogUtils;

class DynamicNewActivity$14$1 implements DialogUtils.ConfirmListener {
  final DynamicNewActivity$14 outer;

  DynamicNewActivity$14$1(DynamicNewActivity$14 listener) {
    this.outer = listener;
  }

  @Override
  public void onConfirmClick() {
    this.outer.outer.deleteDynamic(this.outer.dynamicEntity.id);
  }
}
