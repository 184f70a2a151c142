/*
 * Called when the confirm button of a PermissionDialog is clicked.
 */
package com.luck.picture.lib.permission.listener;

public interface ConfirmListener {
    /**
     * 点击确定按钮
     */
    public void onClick();
}
