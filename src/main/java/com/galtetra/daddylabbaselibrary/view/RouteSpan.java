/*
 * Clickable text span that hands its path to DeepLinkRouter with the context given at construction
 * when tapped, and draws its text in one fixed color.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galtetra.daddylabbaselibrary.utils.DeepLinkRouter;

public class RouteSpan extends ClickableSpan {

    private String path;
    private Context context;

    public RouteSpan(String path, Context context) {
        this.path = path;
        this.context = context;
    }


    @Override
    public void onClick(View widget) {
        DeepLinkRouter.route(context, path, "路由");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set, and super.updateDrawState isn't called, so the underline
        // ClickableSpan normally draws is left off.
        ds.setColor(Color.parseColor("#FF415A97"));
    }
}
