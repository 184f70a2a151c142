/*
 * A SmartRefreshLayout header that only shows an inflated layout with a title and does nothing on
 * drag, release or finish. It moves with the content, closes without delay, and forwards state
 * changes to a StateListener when one is present.
 */
package com.galtetra.daddylabbaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetra.daddylabbaselibrary.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class EmptyRefreshHeader extends LinearLayout implements RefreshHeader {

    private TextView titleView;

    /**
     * Only this constructor looks up tv_title; inflate with this as root returns this layout, so
     * findViewById searches the inflated content.
     */
    public EmptyRefreshHeader(Context context, String title) {
        super(context);
        View view = inflateView(context);
        titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
    }

    public void setTitle(String title) {
        // titleView stays null for instances built from XML through the AttributeSet constructors,
        // so the call does nothing there.
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    public EmptyRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    private View inflateView(Context context) {
        return inflate(context, R.layout.view_good_classify_header, this);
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

    /**
     * Returning 0 lets the layout close the header as soon as refreshing ends.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The state change is dropped when no listener is present.
        if (listener != null) {
            listener.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public interface StateListener {
        void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
    }
}
