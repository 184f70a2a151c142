/*
 * Item decoration that adds a gap to the right of and below each grid cell, 30px by default. The
 * direction is taken from the RecyclerView's layout manager each time offsets are computed. For
 * vertical grids, both the right and bottom insets equal mHorizonSpan. Otherwise only the bottom
 * inset, mVerticalSpan, is set. isLastRaw and isLastColumn classify positions, but each branch in
 * getItemOffsets applies the same offsets as its alternative.
 */
package com.galtetra.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格列表间隔
 */

public class GridItemBillDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int mHorizonSpan;
    private int mVerticalSpan;
    private int mOrientation; //  GridLayoutManager 的方向，

    /**
     * spanCount must be non-zero, because getItemOffsets and the helpers take positions modulo it;
     * 0 throws ArithmeticException.
     */
    public GridItemBillDecoration(int spanCount) {
        mSpanCount = spanCount;
        setDivideParams(30, 30);
        mOrientation = GridLayoutManager.VERTICAL; //默认
    }

    public GridItemBillDecoration(int spanCount, int orientation) {
        mSpanCount = spanCount;
        setDivideParams(30, 30);
        setOrientation(orientation);
    }

    /**
     * Runs the one-argument constructor for the defaults, then overwrites the spans and validates
     * the orientation.
     */
    public GridItemBillDecoration(int spanCount, int orientation, int horizonSpan, int verticalSpan) {
        this(spanCount);
        setDivideParams(horizonSpan, verticalSpan);
        setOrientation(orientation);
    }

    /**
     * 设置重要参数
     * 行方向分隔   列方向的分隔
     */
    public void setDivideParams(int horizonSpan, int verticalSpan) {
        mHorizonSpan = horizonSpan;
        mVerticalSpan = verticalSpan;
    }

    public void setOrientation(int orientation) {
        // Only GridLayoutManager.HORIZONTAL (0) and VERTICAL (1) are accepted.
        if (orientation != GridLayoutManager.HORIZONTAL && orientation != GridLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The parent must already have an adapter; a null adapter throws NullPointerException
        // here.
        int count = parent.getAdapter().getItemCount(); // item count
        int column = position % mSpanCount; // item column
        int column2 = (position + 1) % mSpanCount; // item column

        if (isVertical(parent)) { // 垂直方向
            if (!isLastRaw(parent, position, mSpanCount, count)) // 不是最后一横行
            {
                outRect.set(0, 0, mHorizonSpan, mHorizonSpan);
            } else // 是最后一横行
            {
                outRect.set(0, 0, mHorizonSpan, mHorizonSpan);
            }
        } else { // 水平方向
            if (!isLastColumn(parent, position, mSpanCount, count)) { // 不是最后一列
                outRect.set(0, 0, 0, mVerticalSpan);
            } else { // 最后一列
                outRect.set(0, 0, 0, mVerticalSpan);
            }
        }
    }

    /**
     * 是否为竖直方向
     */
    private boolean isVertical(RecyclerView parent) {
        boolean result = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager, such as LinearLayoutManager, counts as not vertical, so items
        // get only a bottom gap.
        if (layoutManager instanceof GridLayoutManager) {
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            result = orientation == GridLayoutManager.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            result = orientation == StaggeredGridLayoutManager.VERTICAL;
        }
        return result;
    }

    /**
     * 是否是最后一行
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        // Horizontal case: with spanCount 3, position 2 gives (2+1)%3 == 0, so it is reported as
        // the last in its line.
        if (isVertical(parent)) // 竖直方向最后一行
        {
            // pos - pos % spanCount is the first index of the row. With spanCount 3 and 7 items,
            // position 6 gives 6+3=9 ≥ 7 (last row), while position 4 gives 3+3=6 < 7 (not last).
            if (pos - pos % spanCount + spanCount >= childCount)
                return true;
        } else if ((pos + 1) % spanCount == 0) // 水平方向最后一列
            return true;
        return false;
    }

    /**
     * 是否为最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        if (isVertical(parent)) {
            // Vertical grids: the last column holds positions where pos+1 is a multiple of
            // spanCount, such as 2, 5 and 8 with 3 spans.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else {
            // Rounds the count down to a multiple of spanCount. For 7 items and 3 spans it becomes
            // 6, so only position 6 counts. For exactly 6 items it stays 6, so no position
            // qualifies.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)
                return true;
        }
        return false;
    }
}
