/*
 * Has no fields, so its class alone is the whole message.
 */
package com.galtetra.daddylabbaselibrary.event;

public class GetTokenEvent {
}
