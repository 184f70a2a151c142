/*
 * Filters analytics events by name and turns their properties into a JSONObject. Every method
 * returns at once unless the event is one of the three names in ALLOWED_EVENTS. The map variants
 * copy each entry, trackKeyValues reads its arguments as key and value pairs, and trackEvent
 * starts an empty property object.
 */
package com.galtetra.daddylabbaselibrary.analytics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    private static final Set<String> ALLOWED_EVENTS = new HashSet<>(Arrays.asList(
            "CMS_ArticleDetailsView",
            "CMS_ActivePageView",
            "CMS_ToolClick"
    ));

    public static void trackStringMap(Map<String, String> map, String event) {
        // A null event also stops here, since contains(null) is false for this set.
        if (!ALLOWED_EVENTS.contains(event)) return;
        if (map == null || event == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : map.keySet()) {
                jsonObject.put(key, map.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void trackKeyValues(String event, Object... params) {
        if (!ALLOWED_EVENTS.contains(event)) return;

        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < params.length; i++) {
                // Arguments alternate key, value, and the extra i++ steps by two: ("a", 1, "b")
                // gives {"a":1} and drops "b", which has no value. Each key position must hold a
                // String, or the cast throws a ClassCastException that the catch does not handle.
                String key = (String) params[i];
                if ((i + 1) < params.length) {
                    jsonObject.put(key, params[i + 1]);
                }
                i++;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void trackObjectMap(Map<String, Object> map, String event) {
        if (!ALLOWED_EVENTS.contains(event)) return;
        if (map == null || event == null) return;

        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : map.keySet()) {
                jsonObject.put(key, map.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void trackEvent(String event) {
        if (!ALLOWED_EVENTS.contains(event)) return;

        JSONObject properties = new JSONObject();

    }


}
