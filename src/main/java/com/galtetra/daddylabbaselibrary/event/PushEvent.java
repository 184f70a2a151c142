package com.galtetra.daddylabbaselibrary.event;

/**
 * A push payload (JSON text) for the main page to route.
 */
public class PushEvent {
    private final String data;

    public PushEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
