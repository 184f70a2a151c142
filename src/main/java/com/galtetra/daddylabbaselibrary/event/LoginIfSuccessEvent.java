package com.galtetra.daddylabbaselibrary.event;

/**
 * Posted when a login screen closes: whether it was closed, and whether the login succeeded.
 */
public class LoginIfSuccessEvent {
    private final boolean closed;
    private final boolean success;

    public LoginIfSuccessEvent(boolean closed, boolean success) {
        this.closed = closed;
        this.success = success;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isSuccess() {
        return success;
    }
}
