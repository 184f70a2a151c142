package com.galtetra.eventbus.event;

/**
 * Posted on Rx2Bus when the cart's contents changed and a cart screen should reload.
 */
public class CartRefreshEvent {
}
