package com.galtetra.eventbus.event;

/**
 * Posted on Rx2Bus to ask the old Mine tab to reload its list when refresh is true.
 */
public class RefreshEvent {
    private final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
