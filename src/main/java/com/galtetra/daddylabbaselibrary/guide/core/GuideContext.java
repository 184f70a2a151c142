package com.galtetra.daddylabbaselibrary.guide.core;

/**
 * The running guide that a tip view is created for (TipOptions.createView); the model calls
 * nothing on it.
 */
public interface GuideContext {
}
