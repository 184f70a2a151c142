package com.galtetra.eventbus.event;

/**
 * Asks the tab with this index to reload; posted on Rx2Bus.
 */
public class TabEvent {

    private final int index;

    public TabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
