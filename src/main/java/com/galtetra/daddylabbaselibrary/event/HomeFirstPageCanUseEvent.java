/*
 * Carries no data, so a receiver matches it by class alone.
 */
package com.galtetra.daddylabbaselibrary.event;

public class HomeFirstPageCanUseEvent {
}
