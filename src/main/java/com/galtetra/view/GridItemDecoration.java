/*
 * Item decoration that places a gap to the right of and below every grid cell, 20px by default.
 * getItemOffsets reads the direction from the RecyclerView's GridLayoutManager or
 * StaggeredGridLayoutManager, not from mOrientation. Vertical grids get right and bottom insets of
 * mHorizonSpan. All other layouts get only a bottom inset of mVerticalSpan. Within each direction,
 * the last-row and last-column checks select branches that set identical offsets.
 */
package com.galtetra.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int mHorizonSpan;
    private int mVerticalSpan;
    private int mOrientation; //  GridLayoutManager 的方向，

    /**
     * Every later modulo divides by spanCount, so it has to be at least 1.
     */
    public GridItemDecoration(int spanCount) {
        mSpanCount = spanCount;
        setDivideParams(20, 20);
        mOrientation = GridLayoutManager.VERTICAL; //默认
    }

    public GridItemDecoration(int spanCount, int orientation) {
        mSpanCount = spanCount;
        setDivideParams(20, 20);
        setOrientation(orientation);
    }

    /**
     * Chains to the one-argument constructor, then replaces its 20px defaults and checks the
     * orientation.
     */
    public GridItemDecoration(int spanCount, int orientation, int horizonSpan, int verticalSpan) {
        this(spanCount);
        setDivideParams(horizonSpan, verticalSpan);
        setOrientation(orientation);
    }

    /**
     * 设置横向与纵向分隔
     */
    public void setDivideParams(int horizonSpan, int verticalSpan) {
        mHorizonSpan = horizonSpan;
        mVerticalSpan = verticalSpan;
    }

    public void setOrientation(int orientation) {
        // Anything other than 0 (HORIZONTAL) or 1 (VERTICAL) is rejected with
        // IllegalArgumentException.
        if (orientation != GridLayoutManager.HORIZONTAL && orientation != GridLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes the adapter is set; the call throws NullPointerException if it is not.
        int count = parent.getAdapter().getItemCount(); // item count
        int column = position % mSpanCount; // item column
        int column2 = (position + 1) % mSpanCount; // item column

        if (isVertical(parent)) { // 垂直方向
            if (!isLastRaw(parent, position, mSpanCount, count)) // 不是最后一层
            {
                outRect.set(0, 0, mHorizonSpan, mHorizonSpan);
            }
            else // 是最后一层
            {
                outRect.set(0, 0, mHorizonSpan,mHorizonSpan);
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
        // A layout manager that is neither grid type leaves result false, and the item is treated
        // as horizontal.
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
        // Horizontal grids take the other branch: with spanCount 4, positions 3, 7 and 11 return
        // true.
        if (isVertical(parent)) // 竖直方向最后一行
        {
            // The row starts at pos - pos % spanCount. With spanCount 4 and 10 items, position 9
            // gives 8+4=12 ≥ 10 (last row), while position 5 gives 4+4=8 < 10 (not last).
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
            // With 4 spans, positions 3, 7 and 11 end their rows.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else {
            // The count is truncated to whole groups of spanCount. For 10 items and 4 spans this
            // gives 8, so positions 8 and 9 are last; for 8 items nothing is.
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)
                return true;
        }
        return false;
    }
}
