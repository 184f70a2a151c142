package com.galtetra.daddylabbaselibrary.event;

/**
 * Asks the main page to show one of its tabs (index 1 or 2).
 */
public class HomeEvent {
    private final int index;

    public HomeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
