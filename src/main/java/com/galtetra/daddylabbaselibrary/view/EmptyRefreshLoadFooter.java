/*
 * A SmartRefreshLayout load-more footer built from a fixed layout, with every drag and animation
 * callback left empty. Its constructors can either tint the lin_load container or attach a
 * StateListener. The listener then receives each state change that the layout reports.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galtetra.daddylabbaselibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class EmptyRefreshLoadFooter extends LinearLayout implements RefreshFooter {

    /**
     * Only lin_load's background is set; the color is not stored, so it is applied once at
     * construction.
     */
    public EmptyRefreshLoadFooter(Context context, int color) {
        super(context);
        View view = inflateView(context);
        LinearLayout linLoad = view.findViewById(R.id.lin_load);
        linLoad.setBackgroundColor(color);
    }

    public EmptyRefreshLoadFooter(Context context, StateListener listener) {
        // The three-argument constructor inflates the layout first; the listener is assigned after
        // that returns.
        this(context, null, 0);
        this.listener = listener;
    }

    public EmptyRefreshLoadFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyRefreshLoadFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    private View inflateView(Context context) {
        return inflate(context, R.layout.view_bill_board_footer, this);
    }

    private StateListener listener;

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // 0 means no delay before the footer closes once loading finishes.
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (listener != null) {
            listener.stateChange(refreshLayout, oldState, newState);
        }
    }


    @Override
    public boolean setNoMoreData(boolean success) {
        // Returning false tells the layout that this footer has no no-more-data display, whatever
        // the flag.
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    public interface StateListener {
        void stateChange(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
    }
}
