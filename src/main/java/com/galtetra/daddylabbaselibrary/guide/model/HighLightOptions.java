/*
 * Mutable holder for a click listener, a relative guide and tip options; GuideConfig.getTipOptions
 * skips highlights whose tipOptions is null.
 */
package com.galtetra.daddylabbaselibrary.guide.model;

import android.view.View;

import com.galtetra.daddylabbaselibrary.guide.listener.RelativeGuide;

public class HighLightOptions {

    public View.OnClickListener clickListener;
    public RelativeGuide relativeGuide;
    public TipOptions tipOptions;
}
