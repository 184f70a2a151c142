/*
 * Holds a table from each BaseQuickAdapter.AnimationType ordinal to a number from 1 to 5, filled
 * once when the class loads. Any constant not listed below keeps the array default of 0.
 */
package com.chad.library.adapter.base;

public final class AnimationSwitchMap {
    /**
     * The array is sized by values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType = new int[BaseQuickAdapter.AnimationType.values().length];

    static {
        // Each write lands at its constant's ordinal, so the mapping stays right even if the enum
        // order changes.
        $SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.AlphaIn.ordinal()] = 1;
        $SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.ScaleIn.ordinal()] = 2;
        $SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.SlideInBottom.ordinal()] = 3;
        $SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.SlideInLeft.ordinal()] = 4;
        $SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType[BaseQuickAdapter.AnimationType.SlideInRight.ordinal()] = 5;
    }
}
