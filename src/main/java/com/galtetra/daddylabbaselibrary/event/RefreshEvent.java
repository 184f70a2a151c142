package com.galtetra.daddylabbaselibrary.event;

/**
 * Asks pages to reload; type tells which (3 after a login, for example).
 */
public class RefreshEvent {
    private final int type;
    private int topicId;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }
}
