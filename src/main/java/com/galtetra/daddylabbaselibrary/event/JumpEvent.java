package com.galtetra.daddylabbaselibrary.event;

/**
 * Posted by SplashActivity when the app is already running: the launch's data string, for the
 * main page to open once (hasJump marks it handled).
 */
public class JumpEvent {
    private final String params;
    private boolean hasJump;

    public JumpEvent(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    public boolean isHasJump() {
        return hasJump;
    }

    public void setHasJump(boolean hasJump) {
        this.hasJump = hasJump;
    }
}
