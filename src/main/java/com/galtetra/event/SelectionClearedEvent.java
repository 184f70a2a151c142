package com.galtetra.event;

/**
 * Posted on Rx2Bus when the items picked for an order were handed on to payment, so the cart
 * clears its selection.
 */
public class SelectionClearedEvent {
}
