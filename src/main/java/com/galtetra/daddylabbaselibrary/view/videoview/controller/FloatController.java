/*
 * A gesture controller with layout id 0 that, during view setup, adds a completion view and an
 * error view after the base controller's own setup.
 */
package com.galtetra.daddylabbaselibrary.view.videoview.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videoplayer.controller.GestureVideoController;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * 悬浮窗播放控制器
 */
public class FloatController extends GestureVideoController {

    public FloatController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both components are added after super.initView(), so they join whatever the base setup
        // already created.
        addControlComponent(new CompleteView(getContext()));
        addControlComponent(new ErrorView(getContext()));
    }
}
