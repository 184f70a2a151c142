package com.galtetra.daddylabbaselibrary.guide.listener;

/**
 * The overlay a guide configuration shows (GuideConfig.getOverlay); the model calls nothing on it.
 */
public interface GuideOverlay {
}
