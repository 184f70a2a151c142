/*
 * Carries a payment outcome as a success flag and an optional how string. The flag is fixed at
 * construction but can be changed later, and how stays null until setHow is called.
 */
package com.galtetra.daddylabbaselibrary.entity;

public class PayResultEvent {

    private String how;

    private boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }

    public String getHow() {
        return how;
    }

    public void setHow(String how) {
        this.how = how;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
