/*
 * Field-less event that MallRouterProxy's login guards post, 500 ms later, when no token is
 * stored.
 */
package com.galtetra.daddylabbaselibrary.event;

public class GoToLoginEvent {
}
