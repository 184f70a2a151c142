package com.galtetra.bus.event;

/**
 * Posted on Rx2Bus when the signed-in account changes; state 0 means logged out.
 */
public class AccountChangeEvent {
    private final int state;

    public AccountChangeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
