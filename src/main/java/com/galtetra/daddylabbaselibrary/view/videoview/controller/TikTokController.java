/*
 * A bare player controller with layout id 0 that answers false whenever it is asked whether to
 * show a network warning.
 */
package com.galtetra.daddylabbaselibrary.view.videoview.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * 全屏控制器
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean showNetWarning() {
        // Fixed false, whatever the network state.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
