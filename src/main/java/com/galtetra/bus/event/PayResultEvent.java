package com.galtetra.bus.event;

/**
 * Posted on Rx2Bus after an order changed (paid, cancelled, received, reviewed): the order list
 * tab whose index equals {@link #getIndex()} reloads from its first page.
 */
public class PayResultEvent {

    private final int index;

    public PayResultEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
