package com.galtetra.eventbus.event;

/**
 * Posted on Rx2Bus when messages of a type change; the old Mine tab reloads on types 1 and 3.
 */
public class MessageTypeEvent {
    private final int type;

    public MessageTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
