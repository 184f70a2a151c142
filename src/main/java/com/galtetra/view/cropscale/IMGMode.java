package com.galtetra.view.cropscale;

/**
 * 扩展模式
 */
public enum IMGMode {
    NONE,   //无动作模式
    DOODLE, //涂鸦模式
    MOSAIC, //马赛克模式
    CLIP    //裁剪模式
}
