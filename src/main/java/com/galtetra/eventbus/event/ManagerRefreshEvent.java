package com.galtetra.eventbus.event;

/**
 * Posted on Rx2Bus when the manager screen's lists (addresses, favourites) should reload.
 */
public class ManagerRefreshEvent {
}
