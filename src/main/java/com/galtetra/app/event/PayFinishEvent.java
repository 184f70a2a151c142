package com.galtetra.app.event;

/**
 * Posted on Rx2Bus when WeChat hands back any response to WXPayEntryActivity.
 */
public class PayFinishEvent {
}
