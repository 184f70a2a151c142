package com.galtetra.aop.permission.listener;

/**
 * The positive button of a RationaleDialog.
 */
public interface DialogClickListener {
    void onClick();
}
