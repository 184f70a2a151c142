package com.galtetra.bus.event;

/**
 * Posted on Rx2Bus once a payment result is known, so that screens showing the order close or
 * reload.
 */
public class OrderRefreshEvent {
}
