package com.galtetra.event.bus;

/**
 * A reload request posted on Rx2Bus to the favourites search.
 */
public class RefreshEvent2 {
}
