/*
 * Holds a highlight list, points, a location, a background color, a radius, a dismissible flag,
 * enter and exit animations and an overlay. It exposes them only through getters, and gathers the
 * tip options of its highlights on demand.
 */
package com.galtetra.daddylabbaselibrary.guide.model;

import android.view.animation.Animation;

import com.galtetra.daddylabbaselibrary.guide.listener.GuideOverlay;

import java.util.ArrayList;
import java.util.List;

public class GuideConfig {
    private List<HighLight> highLights;
    private List<int[]> points;
    private int[] location;
    private int backgroundColor;
    private int radius;
    private boolean dismissible;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private GuideOverlay overlay;

    public boolean isDismissible() {
        return dismissible;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getRadius() {
        return radius;
    }

    public int[] getLocation() {
        return location;
    }

    public GuideOverlay getOverlay() {
        return overlay;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }

    /**
     * Builds a new list on each call, in highlight order, skipping highlights whose options or tip
     * options are null; an empty highlight list gives an empty result, and a null one throws
     * NullPointerException.
     */
    public List<TipOptions> getTipOptions() {
        List<TipOptions> tipOptions = new ArrayList<>();
        for (int i = 0; i < highLights.size(); i++) {
            HighLightOptions options = highLights.get(i).getOptions();
            if (options != null && options.tipOptions != null) {
                tipOptions.add(options.tipOptions);
            }
        }
        return tipOptions;
    }

    public List<int[]> getPoints() {
        return points;
    }

}
