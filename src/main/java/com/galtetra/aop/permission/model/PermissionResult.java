package com.galtetra.aop.permission.model;

/**
 * Handed to a method marked with DeniedHandler when a request is denied.
 */
public class PermissionResult {
    private int requestCode;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
