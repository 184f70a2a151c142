package com.galtetra.point;

import com.galtetra.daddylabbaselibrary.analytics.EventTracker;

import java.util.Map;

/**
 * Tracking points under the names older screens use; each call is handed to EventTracker, which
 * applies its own event filter.
 */
public class PointUploader {

    public static void track(Map<String, Object> properties, String event) {
        EventTracker.trackObjectMap(properties, event);
    }

    public static void upload(Map<String, Object> properties, String event) {
        EventTracker.trackObjectMap(properties, event);
    }

    /**
     * Properties given as alternating keys and values.
     */
    public static void upload(String event, Object... keysAndValues) {
        EventTracker.trackKeyValues(event, keysAndValues);
    }

    public static void trackClick(String event) {
        EventTracker.trackEvent(event);
    }
}
