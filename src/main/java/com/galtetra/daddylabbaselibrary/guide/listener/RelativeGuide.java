package com.galtetra.daddylabbaselibrary.guide.listener;

/**
 * A guide view placed relative to a highlighted area (HighLightOptions.relativeGuide); the model
 * calls nothing on it.
 */
public interface RelativeGuide {
}
