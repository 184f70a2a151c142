/*
 * Container for nested static event types; only RefreshSaMain carries data, a refreshTop flag.
 */
package com.galtetra.daddylabbaselibrary.event;

public class RxBusBaseEvent {

    public static class RefreshSaMain {
        public boolean refreshTop;

        public RefreshSaMain(boolean refreshTop) {
            this.refreshTop = refreshTop;
        }
    }

    public static class RefreshReportDismissEvent {

    }
}
