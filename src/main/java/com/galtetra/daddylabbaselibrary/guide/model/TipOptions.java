/*
 * Inflates a tip layout and positions it beside a highlight by setting FrameLayout gravity and
 * margins. createView inflates layoutId and calls the onInflated and onViewCreated hooks. It then
 * derives margins from the highlight rectangle and the requested gravity, and lets
 * onMarginsComputed adjust them before they are applied. createView is final, so subclasses change
 * behaviour only through the three protected hooks.
 */
package com.galtetra.daddylabbaselibrary.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galtetra.daddylabbaselibrary.guide.core.GuideContext;
import com.galtetra.daddylabbaselibrary.guide.util.GuideLogger;

public class TipOptions {

    public int layoutId;//布局Id

    /**
     * 布局相对于高亮控件的位置
     * {@link Gravity#TOP}
     * {@link Gravity#BOTTOM}
     * {@link Gravity#LEFT}
     * {@link Gravity#RIGHT}
     */
    public int gravity;

    private int offsetX;//额外再水平方向上的偏移量
    public int offsetY;//额外再垂直方向上的偏移量

    /**
     * Must be set before createView, since computeMargins reads its rectangle relative to the root
     * view.
     */
    public HighLight highLight;
    /**
     * 布局创建完成后调用
     *
     * @param tipView
     */
    @Deprecated
    protected void onInflated(View tipView) {
    }

    /**
     * 该方法是 {@link TipOptions#onInflated(View)}的替代方法。一般情况下会调用该方法。
     *
     * @param tipView      创建的提示语父布局View
     */
    protected void onViewCreated(View tipView, GuideContext guideContext) {
    }

    /**
     * 提示语布局的边距计算完成后调用，可用于改变它的边距和重心
     * @param marginInfo
     * @param rootView
     * @param tipView
     */
    protected void onMarginsComputed(MarginInfo marginInfo, ViewGroup rootView, View tipView) {
    }

    /**
     * rootView must hand out FrameLayout.LayoutParams, or the cast below throws
     * ClassCastException.
     */
    public final View createView(ViewGroup rootView, GuideContext guideContext) {
        // Inflating against rootView without attaching gives the tip layout params from rootView
        // while leaving it outside the hierarchy; the caller adds it.
        View tipView = LayoutInflater.from(rootView.getContext()).inflate(layoutId, rootView, false);
        onInflated(tipView);
        onViewCreated(tipView, guideContext);
        ViewGroup.LayoutParams p = tipView.getLayoutParams();
        FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) p);
        MarginInfo marginInfo = computeMargins(gravity, rootView, tipView);
        GuideLogger.debug(marginInfo.toString());
        // Runs after computation but before the values are copied, so changes a subclass makes to
        // marginInfo here take effect.
        onMarginsComputed(marginInfo, rootView, tipView);
        lp.gravity = marginInfo.gravity;
        // Computed margins add to any margins from the layout XML instead of replacing them;
        // gravity, by contrast, is overwritten.
        lp.leftMargin += marginInfo.leftMargin;
        lp.topMargin += marginInfo.topMargin;
        lp.rightMargin += marginInfo.rightMargin;
        lp.bottomMargin += marginInfo.bottomMargin;
        tipView.setLayoutParams(lp);
        return tipView;
    }

    /**
     * Zero-filled MarginInfo for any gravity other than the four cases; for RIGHT and BOTTOM,
     * gravity also stays 0.
     */
    private MarginInfo computeMargins(int gravity, ViewGroup parent, View child) {
        MarginInfo marginInfo = new MarginInfo();
        RectF relativeRect = highLight.getHighlightRect(parent);
        switch (gravity) {
            case Gravity.LEFT:
                marginInfo.gravity = Gravity.RIGHT;
                // Anchors the tip to the right edge so its right side meets the highlight's left:
                // width 1080, left 600, offsetY 0 gives rightMargin 480.
                marginInfo.rightMargin = (int) (parent.getWidth() - relativeRect.left + offsetY);
                marginInfo.topMargin = (int) (relativeRect.top);
                break;
            case Gravity.TOP:
                marginInfo.gravity = Gravity.BOTTOM;
                // Anchors to the bottom so the tip ends at the highlight's top: height 1920, top
                // 500, offsetY 0 gives bottomMargin 1420.
                marginInfo.bottomMargin = (int) (parent.getHeight() - relativeRect.top + offsetY);
                marginInfo.leftMargin = (int) (relativeRect.left + offsetX);
                break;
            case Gravity.RIGHT:
                marginInfo.leftMargin = (int) (relativeRect.right + offsetY);
                marginInfo.topMargin = (int) (relativeRect.top);
                break;
            case Gravity.BOTTOM:
                // Places the tip under the highlight: bottom 300, left 40, offsetY 20, offsetX 10
                // give topMargin 320 and leftMargin 50.
                marginInfo.topMargin = (int) (relativeRect.bottom + offsetY);
                marginInfo.leftMargin = (int) (relativeRect.left + offsetX);
                break;
        }
        return marginInfo;
    }

    /**
     * 布局边距和重心信息
     */
    public static class MarginInfo {

        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;

        @Override
        public String toString() {
            return "MarginInfo{" +
                    "leftMargin=" + leftMargin +
                    ", topMargin=" + topMargin +
                    ", rightMargin=" + rightMargin +
                    ", bottomMargin=" + bottomMargin +
                    ", gravity=" + gravity +
                    '}';
        }
    }

}
