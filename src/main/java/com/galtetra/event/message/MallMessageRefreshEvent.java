package com.galtetra.event.message;

/**
 * Posted on Rx2Bus when the mall message list should reload.
 */
public class MallMessageRefreshEvent {
}
