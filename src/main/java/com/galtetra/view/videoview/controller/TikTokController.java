/*
 * Bare controller with no layout of its own and the mobile network warning switched off, so
 * playback continues without a prompt.
 */
package com.galtetra.view.videoview.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {
    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // Zero means no layout resource is supplied.
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        //4g网络提示
        return false;
    }

}
